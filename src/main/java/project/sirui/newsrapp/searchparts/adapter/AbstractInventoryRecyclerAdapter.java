/*
 * Base for the inventory result adapters. It holds the context, the response data, the jump data
 * and a request tag set by the owner, and it passes refresh requests to the owning
 * InventoryGoodsFragment. It reads the A016 and A008 parameters through RequestOutPutStorage and
 * caches each value in a field. It also has empty hooks for PDA keys, unsubmitted pages and
 * activity results; subclasses must implement setPrintView.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.searchparts.bean.InventoryJumpBean;
import project.sirui.newsrapp.searchparts.bean.InventoryResponseBean;
import project.sirui.newsrapp.searchparts.fragment.InventoryGoodsFragment;

public abstract class AbstractInventoryRecyclerAdapter extends RecyclerView.Adapter {

    public final Context context;
    public InventoryResponseBean requestData;//接口请求的数据
    InventoryJumpBean jumpBean;
    /**
     * Request tag passed to RequestOutPutStorage when parameters are read, so set it through
     * setTag before calling the parameter getters.
     */
    String tag;
    private InventoryGoodsFragment parent;
    private String a016Parameter;
    private String a008Parameter;

    AbstractInventoryRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setRequestData(InventoryResponseBean requestData) {
        this.requestData = requestData;
    }

    public void setOriginJumpData(InventoryJumpBean jumpBean) {
        this.jumpBean = jumpBean;
    }

    /**
     * Does nothing until setParent has been called.
     */
    void refreshData() {
        if (parent != null)
            parent.refreshData();
    }

    public void setParent(InventoryGoodsFragment parent) {
        this.parent = parent;
    }

    /**
     * Returns whatever the field holds when getParameter returns. The callback stores the
     * parameter value whenever it runs, and setA016Parameter can preset the field.
     */
    public String getA016Parameter() {
        RequestOutPutStorage.getInstance().getParameter(tag, "A016", "1", bean -> a016Parameter = bean.getParaValue());
        return a016Parameter;
    }

    public String getA008Parameter() {
        RequestOutPutStorage.getInstance().getParameter(tag, "A008", "1", bean -> a008Parameter = bean.getParaValue());
        return a008Parameter;
    }

    public void setA008Parameter(String a008Parameter) {
        this.a008Parameter = a008Parameter;
    }

    public void setA016Parameter(String a016Parameter) {
        this.a016Parameter = a016Parameter;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void setPdaListener(String key) {
    }

    public void dealUnSubmitPage(int btn, boolean isSave) {

    }

    public void setActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public abstract void setPrintView(TextView printView);

}
