/*
 * Shows one row per arrears detail: the vendor name plus receivable, payable and arrears amounts
 * after fixed labels. Each row also drives a reconcile action. Clicks on "view" go to the host
 * through Callback. Clicks on "reconcile" first check a menu right, then post an encrypted
 * create-statement request built from the row's vendor number and ID string plus stored login
 * values. The decrypted reply picks the next step: errNum 0 opens the reconciliation screen, 1
 * shows the error as a toast, and 2 asks the user to confirm in a dialog before opening it.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statementaccount.CheckTheReconciliation;
import project.sirui.newsrapp.statementaccount.bean.CreateStatementsBean;
import project.sirui.newsrapp.statementaccount.bean.GetArrearsListBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Display Unsettled
 */
public class UnsettledAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Row data is null until setData runs, and getItemCount counts that as zero rows. The list is
     * kept as passed, not copied.
     */
    private List<GetArrearsListBean.Detail> beans;
    /**
     * Receiver for "view" clicks; ProjectItemClick calls it with no null check, so it must be
     * non-null.
     */
    private Callback mCallback;
    public UnsettledAdapter(Context context, Callback mCallback) {
        this.context = context;
        this.mCallback = mCallback;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.unsettled_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * item Click
     * @param bean
     */
    private void ProjectItemClick(GetArrearsListBean.Detail bean) {
        mCallback.ProjectItemClick(bean);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's ViewHolder is bound; any other holder type is left as it is.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GetArrearsListBean.Detail bean = beans.get(position);
            // A null entry skips all setup, so a recycled holder keeps its previous texts and
            // click listeners.
            if (bean != null) {
                viewHolder.itemName.setText(bean.getVendorName());
                //应收
                viewHolder.itemGet.setText(String.format("应收:%s",CommonUtils.keepTwoDecimal2(bean.getReceCurr())));
                //应付
                viewHolder.itemTo.setText(String.format("应付:%s",CommonUtils.keepTwoDecimal2(bean.getPayCurr())));
                //欠款
                viewHolder.itemOwe.setText(String.format("欠款:%s",CommonUtils.keepTwoDecimal2(bean.getArrear())));
                //查看
                viewHolder.itemLookOver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProjectItemClick(bean);
                    }
                });
                //Reconcile
                viewHolder.itemToCheckFor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The create-statement request is sent only if menu right "53701" is
                        // granted; otherwise a no-permission toast is shown and nothing is posted.
                        if (RequestDictionaries.getInstance().getMenuRight("53701")) {
                            /*有权限*/
                            requestData(bean.getDZVendorInno(),bean.getRecePayPKIDs());
                        } else {
                            /*对不起，您没有此权限!*/
                            CommonUtils.showToast(context, "对不起，您没有此权限!");
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData or after setData(null), so an empty adapter never reads beans.
        return beans != null ? beans.size() : 0;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller must
     * trigger a refresh afterwards.
     */
    public void setData(List<GetArrearsListBean.Detail> datas) {
        this.beans = datas;
    }

    /**
     * 发请求，创建对账单
     * @param DZVendorInno
     * @param RecePayPKIDs
     */
    private void requestData(int DZVendorInno, String RecePayPKIDs) {
        // The JSON body is turned into a string, encrypted, and posted to CreateStatements under
        // the tag "UnsettledAdapter"; only onResponse is handled here.
        RequestUtils.requestPost("UnsettledAdapter", "CreateStatements", AesActivity.encrypt(getJson(DZVendorInno, RecePayPKIDs).toString()), new StringCallback() {
            @Override
            public void onResponse(String results, int id) {
                String json = AesActivity.decrypt(results);
                CreateStatementsBean bean = new Gson().fromJson(json,new TypeToken<CreateStatementsBean>(){}.getType());
                // A reply that parses to null, or an errNum other than 0, 1 or 2, leads to no
                // visible action.
                if (bean != null) {
                    int errNum = bean.getErrNum();
                    if ( errNum== 0){
                        toNextPage(bean,DZVendorInno);
                    }else if (1 == errNum){
                        CommonUtils.showToast(context,bean.getErrorMsg());
                    }else if (2 == errNum){
                        // errNum 2 carries a message that needs confirmation; the statement page
                        // opens only if the user answers "是" in the dialog.
                        showDialog(bean,DZVendorInno);
                    }
                }
            }

        });
    }

    /**
     * 显示dialog
     * @param bean
     */
    private void showDialog(CreateStatementsBean bean, int DZVendorInno) {
        // The "否" text and the close icon only dismiss the dialog. "是" dismisses it and then opens
        // the next page with the same reply bean. The body shows the server's errorMsg under the
        // title "提示".
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView mTextView = (TextView) dialog.getView(R.id.shehequxiao);
        mTextView.setText("否");
        mTextView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        ImageView mCancel = (ImageView) dialog.getView(R.id.cancel_image_view);
        mCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView mEvict = (TextView) dialog.getView(R.id.titlename);
        TextView mOccupation = (TextView) dialog.getView(R.id.shehequeren);
        mOccupation.setText("是");
        mOccupation.setOnClickListener(v -> {
            dialog.dismiss();
            toNextPage(bean,DZVendorInno);
        });
        mEvict.setText("提示");
        TextView mCollect = (TextView) dialog.getView(R.id.deteleneirong);
        mCollect.setText(bean.getErrorMsg());
        dialog.show();
    }

    /**
     * 跳转到下一页
     * @param bean
     * @param DZVendorInno
     */
    private void toNextPage(CreateStatementsBean bean,int DZVendorInno) {
        // Opens CheckTheReconciliation in "ToCheckFor" mode. PurchaseID comes from the server
        // reply and DZVendorInno from the clicked row.
        Intent i = new Intent(context, CheckTheReconciliation.class);
        i.putExtra("Reconciliation","ToCheckFor");
        i.putExtra("PurchaseID",bean.getPurchaseID());
        i.putExtra("DZVendorInno",DZVendorInno);
        context.startActivity(i);
    }

    /**
     * 创建对账单所需参数
     * @param DZVendorInno
     * @param RecePayPKIDs
     * @return
     */
    private JSONObject getJson(int DZVendorInno, String RecePayPKIDs) {
        // Login fields come from SharedPreferences and default to "" when unset. Operator repeats
        // the stored UserName. A JSONException is only printed, so a partly filled object is still
        // returned and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DZVendorInno",DZVendorInno);
            jsonObject.put("RecePayPKIDs",RecePayPKIDs);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context,"ZTName",""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context,"CorpID",""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context,"LoginID",""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context,"UserName",""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context,"UserName",""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context,"PhoneMac",""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Implemented by the host to react to a row's "view" click with that row's detail.
     */
    public interface Callback {
        void ProjectItemClick(GetArrearsListBean.Detail bean);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching binding
     * class, so they are valid once construction finishes.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //名字
        @BindView(R.id.item_name)
        TextView itemName;
        //查看
        @BindView(R.id.item_look_over)
        TextView itemLookOver;
        //对账
        @BindView(R.id.item_to_check_for)
        TextView itemToCheckFor;
        //应收
        @BindView(R.id.item_get)
        TextView itemGet;
        //应付
        @BindView(R.id.item_to)
        TextView itemTo;
        //欠款
        @BindView(R.id.item_owe)
        TextView itemOwe;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
