/*
 * Holds shared state for print-screen RecyclerView adapters: a context set at construction, then a
 * jump bean, response data of the type parameter, a tag and a fragment, each stored by its own
 * setter for subclasses to read; subclasses must also implement setPrintView.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;

public abstract class BaseRecyclerViewAdapter<IPrintResponseData> extends RecyclerView.Adapter {
    Context context;
    Fragment fragments;
    PrintJumpBean printJumpBean;
    String tag;
    IPrintResponseData responseData;

    /**
     * Package-private, so only adapters in this package can extend this class.
     */
    BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(PrintJumpBean printJumpBean) {
        this.printJumpBean = printJumpBean;
    }

    public void setRequestData(IPrintResponseData responseData) {
        this.responseData = responseData;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFragmentView(Fragment fragment) {
        this.fragments = fragment;
    }

    public abstract void setPrintView(TextView isPrintTxt);

}
