package project.sirui.newsrapp.inventorykeeper.storagein;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for editing a stock-in document. Its confirmation dialogs are built from the shehedialog
 * layout and share the alertDialog4 and dialogSubmit fields.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    private TextView addPopPartsProperty;
    private TextView editorInStorageDeport;
    private AlertDialog alertDialog1;
    /**
     * Reassigned by every confirmation dialog. The dismiss lambdas read the field, not a captured
     * local, so they always close the dialog that was built most recently.
     */
    private AlertDialog alertDialog4;
    private TextView dialogSubmit;
    private TextView newAddSureButton;
    private TextView inStorageBeginScan;
    /**
     * Filled asynchronously by requestIsStrictMode. It stays null until the reply arrives, and
     * null is treated the same as any value other than "1".
     */
    private String paraValue;
    private EditText popNumber;
    private EditText popRemark;
    private int allEnterType = 0;
    /**
     * Source for the per-line entry dialog. The submit and audit checks read
     * keepEditorInsideInStorageList instead.
     */
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private AutoCompleteTextView popWare;
    private List<EditorStorageInListBean.DetailBean> keepEditorInsideInStorageList = new ArrayList<>();
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    private WarePropertyUtils warePropertyUtils;
    private List<WareProperty> warePropertyList=new ArrayList<>();
    private interface Callback{
        void callback();
    }

    /**
     * The confirm button becomes unclickable after recallOk so a second tap cannot send the recall
     * again.
     */
    private void recallMakeSureDialog() {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();

        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });

        TextView textView = alertDialog4.getView(R.id.titlename);
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            recallOk();
            dialogSubmit.setClickable(false);
        });
        textView.setText("撤回确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要撤回此单据吗");
        alertDialog4.show();
    }

    private void deleteAllDialog() {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();

        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            deleteAllOk();
            dialogSubmit.setClickable(false);
        });
        TextView textView = alertDialog4.getView(R.id.titlename);
        textView.setText("删除确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要删除此单据吗");
        alertDialog4.show();
    }
    //明细删除所有此方法
    private void deleteAllMakeSureDialog(int position) {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });
        TextView textView = alertDialog4.getView(R.id.titlename);
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            groupDeleteAllOk(position);
        });
        textView.setText("删除确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 自定义提交的弹窗
     */
    private void submitMakeSureDialog() {

        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();

        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });
        TextView textView = alertDialog4.getView(R.id.titlename);
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            // Gate: when the stored UserName is not found in the first header's sAgenters, at
            // least one line must carry a nonzero ZRQty or TRQty. editorInStorageList must hold at
            // least one header here.
            if (!editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                // Returns at the first line with a nonzero quantity. The refusal toast only
                // appears after the last index has been checked. With an empty list the loop body
                // never runs: nothing is submitted, no toast is shown and the dialog stays open.
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    if (keepEditorInsideInStorageList.get(i).getZRQty() != 0.0 || keepEditorInsideInStorageList.get(i).getTRQty() != 0.0) {
                        submitOk();
                        // Both the confirm button and the scan button are disabled after
                        // submitting, so neither can start a second action while submitOk is in
                        // progress.
                        dialogSubmit.setClickable(false);
                        inStorageBeginScan.setClickable(false);
                        return;
                    }
                    if (i == keepEditorInsideInStorageList.size() - 1) {
                        Toast.makeText(AddStorageInActivity.this, "自入数全部为0,不能提交！", Toast.LENGTH_SHORT).show();
                        // On refusal both buttons are re-enabled so the user can correct the
                        // quantities and try again.
                        dialogSubmit.setClickable(true);
                        inStorageBeginScan.setClickable(true);
                        alertDialog4.dismiss();
                        return;
                    }
                }
            } else {
                submitOk();
                dialogSubmit.setClickable(false);
                inStorageBeginScan.setClickable(false);
            }
        });
        textView.setText("提交确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要提交此单据吗");
        alertDialog4.show();
    }
    /**
     * 审核alertDialog
     */
    private void auditMakeSureDialog() {

        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(V -> {
            alertDialog4.dismiss();
        });
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            if (!editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    if (keepEditorInsideInStorageList.get(i).getZRQty() != 0.0 || keepEditorInsideInStorageList.get(i).getTRQty() != 0.0) {
                        // The button is disabled only once the partial-entry prompt (if shown) has
                        // been confirmed. Cancelling that prompt leaves it usable.
                        showAudit2Dialog(v1 -> {
                            dialogSubmit.setClickable(false);
                            auditOk();
                        });
                        return;
                    }
                    if (i == keepEditorInsideInStorageList.size() - 1) {
                        Toast.makeText(AddStorageInActivity.this, "自入数全部为0,不能提交！", Toast.LENGTH_SHORT).show();
                        alertDialog4.dismiss();
                        return;
                    }
                }
            } else {
                showAudit2Dialog(v1 -> {
                    dialogSubmit.setClickable(false);
                    auditOk();
                });
            }
        });

        alertDialog4.show();
    }

    // Asks for confirmation first when any line is entered below its expected quantity
    private void showAudit2Dialog(View.OnClickListener listener) {
        boolean b = false;
        for (EditorStorageInListBean.DetailBean detailBean : keepEditorInsideInStorageList) {
            if (detailBean.getZRQty() + detailBean.getTRQty() < detailBean.getCanQty()) {
                b = true;
                break;
            }
        }
        if (b) {
            AlertDialog dialog = new AlertDialog.Builder(AddStorageInActivity.this)
                    .setContentView(R.layout.shehedialog)
                    .fullWidth().create();
            TextView titlename = (TextView) dialog.getView(R.id.titlename);
            TextView deteleneirong = (TextView) dialog.getView(R.id.deteleneirong);
            ImageView cancelImageView = (ImageView) dialog.getView(R.id.cancel_image_view);
            TextView quxiao = (TextView) dialog.getView(R.id.shehequxiao);
            TextView queren = (TextView) dialog.getView(R.id.shehequeren);
            titlename.setText("提示信息");
            deteleneirong.setText("入库数量小于应入库数量，是否为部分入库?");
            cancelImageView.setOnClickListener(v1 -> dialog.dismiss());
            quxiao.setOnClickListener(v12 -> dialog.dismiss());
            queren.setOnClickListener(v13 -> {
                dialog.dismiss();
                listener.onClick(v13);
            });
            dialog.show();
        } else {
            // No prompt is needed, so the listener runs at once and receives a null View.
            listener.onClick(null);
        }
    }

    /**
     * 获取最新参数
     */
    private void requestIsStrictMode() {
        // The callback only stores the value. Validation that runs before it arrives sees
        // paraValue as null.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", result -> paraValue = result.getParaValue());
    }


    private WareBeanUtils wareBeanUtils;

    /**
     * position must be a valid index into editorInsideInStorageList. The size checks below only
     * guard against an empty list, not against an out-of-range position.
     */
    private void dialogNewAddGss(final int position) {
        alertDialog1 = new AlertDialog.Builder(AddStorageInActivity.this)
                .setContentView(R.layout.bjrkmingxi)
                .fullWidth()
                .fullhight()
                .create();

        popNumber = (EditText) alertDialog1.findViewById(R.id.popshuliang);
        popRemark = (EditText) alertDialog1.findViewById(R.id.popbeizhu);
        popWare = alertDialog1.<AutoCompleteTextView>getView(R.id.pophuowei);
        addPopPartsProperty = alertDialog1.<TextView>getView(R.id.xinzengpoppeijianxingzhi);
        TextView popbianma = alertDialog1.<TextView>getView(R.id.popbianma);
        TextView textView = alertDialog1.<TextView>getView(R.id.tv_produce_code);
        TextView bjPopName = alertDialog1.<TextView>getView(R.id.popname);
        TextView poppinpai = alertDialog1.<TextView>getView(R.id.poppinpai);
        ImageButton peijianxingzhidianji = alertDialog1.<ImageButton>getView(R.id.peijianxingzhidianji);
        TextView popchandi = alertDialog1.<TextView>getView(R.id.popchandi);

        if (editorInsideInStorageList.size() > 0) {
            popNumber.setText(CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(position).getZRQty()));
            popRemark.setText(editorInsideInStorageList.get(position).getBillsRemarks());
        }
        if (editorInsideInStorageList.size() > 0) {
            popchandi.setText(editorInsideInStorageList.get(position).getFactory());
        }
        if (editorInsideInStorageList.size() > 0) {
            poppinpai.setText(editorInsideInStorageList.get(position).getBrand());
        }
        if (editorInsideInStorageList.size() > 0) {
            bjPopName.setText(editorInsideInStorageList.get(position).getNameC());
        }
        if (editorInsideInStorageList.size() > 0) {
            popbianma.setText(editorInsideInStorageList.get(position).getPartNo());
        }
        if (editorInsideInStorageList.size() > 0) {
            textView.setText(editorInsideInStorageList.get(position).getPartNoA());
        }
        if (editorInsideInStorageList.size() > 0) {
            addPopPartsProperty.setText(editorInsideInStorageList.get(position).getSWareProperty());
        }
        if (editorInsideInStorageList.size() > 0) {
            // This prefill happens before the TextWatcher is attached, so it does not open the
            // ware suggestion popup.
            popWare.setText(editorInsideInStorageList.get(position).getWare());
        }
        //点击配件性质按钮
        peijianxingzhidianji.setOnClickListener(v -> {
                    warePropertyList=warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(AddStorageInActivity.this,"ZTName", "").toString());
                    warePorPopupWindow();
                }
        );

        alertDialog1.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            alertDialog1.dismiss();
            Tools.makeWindowLight(AddStorageInActivity.this);
        });

        alertDialog1.setOnclickListener(R.id.rukumingxihuoweidianji, v -> {
        });

        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any popup left over from the previous keystroke is closed first, so even the
                // early returns below leave no stale list on screen.
                BottomPopView.getInstance().onDestroy();
                // Ware suggestions are filtered by part property, so none are offered until a
                // property is chosen.
                if ("".equals(addPopPartsProperty.getText().toString())) {
                    showToast("配件性质不能为空");
                    return;
                }
                String contents = charSequence.toString();
                if ("".equals(contents)) {
                    return;
                }
                final List<String> partList = new ArrayList<String>();
                if (wareBeanUtils == null) {
                    wareBeanUtils = new WareBeanUtils();
                }
                // The query is scoped to the depot text, the chosen property and the stored
                // ZTName. Null rows are skipped, and only wares containing the typed text are
                // kept.
                List<WareBean> wareBeanList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(contents, editorInStorageDeport.getText().toString(), addPopPartsProperty.getText().toString(),
                        (String) SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", ""));

                for (int t = 0; t < wareBeanList.size(); t++) {
                    WareBean wareBean = wareBeanList.get(t);
                    if(wareBean != null){
                        String ware = wareBean.getWare();
                        if (ware.contains(contents)) {
                            partList.add(ware);
                        }
                    }
                }
                if (partList.size() == 0) {
                    BottomPopView.getInstance().onDestroy();
                    CommonUtils.showToast(AddStorageInActivity.this, R.string.no_content);
                    return;
                }
                final String[] ss = new String[partList.size()];
                BottomPopView.getInstance().bottomPopupWindow(AddStorageInActivity.this, partList.toArray(ss), popWare,
                    (parent, view, position1, id, window) -> {
                        // setText fires this watcher again, so the lookup re-runs with the chosen
                        // ware before the tapped window is dismissed.
                        popWare.setText(ss[position1]);
                        if(window != null){
                            window.dismiss();
                        }
                    });
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        alertDialog1.show();
        newAddSureButton = alertDialog1.<TextView>getView(R.id.rkxzdialogqueding);
        newAddSureButton.setOnClickListener(v -> {
            // Type 2 lines follow their own rules. They end with a final check that rejects any
            // positive amount whatever DisBuy says, and they never require a ware.
            if (editorInsideInStorageList.get(position).getTypeID() == 2) {
                // Only empty text is caught here. Text that fails to parse, such as "-", leaves
                // number at 0 and passes the sign checks below.
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sign follows DisBuy: lines marked "入" accept only zero or positive amounts, all
                // others only zero or negative.
                if ("入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number < 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number > 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                double number = 0;
                try {
                    number = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                // Magnitudes are compared so the limit works for negative quantities too. For
                // example, CanQty -5, TRQty -2, ZRQty 0 and input -4 give 4 + 2 + 0 = 6 > 5, so
                // the entry is rejected.
                if (Math.abs(number) + Math.abs(editorInsideInStorageList.get(position).getTRQty()) + Math.abs(editorInsideInStorageList.get(position).getZRQty()) > Math.abs(editorInsideInStorageList.get(position).getCanQty())) {
                    Toast.makeText(AddStorageInActivity.this, "输入数量不能大于应入数！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                double number1 = 0;
                try {
                    number1 = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (number1 > 0) {
                    Toast.makeText(AddStorageInActivity.this, "退货数不能大于0！", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number < 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number > 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                double number2 = 0;
                try {
                    number2 = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (Math.abs(number2) + Math.abs(editorInsideInStorageList.get(position).getTRQty()) + Math.abs(editorInsideInStorageList.get(position).getZRQty()) > Math.abs(editorInsideInStorageList.get(position).getCanQty())) {
                    Toast.makeText(AddStorageInActivity.this, "输入数量不能大于应入数！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }

                // For "完好" a ware is required only when paraValue is "1". For any other property a
                // ware is always required.
                if ("完好".equals(addPopPartsProperty.getText().toString())) {
                    if ("1".equals(paraValue)) {
                        if ("".equals(popWare.getText().toString())) {
                            Toast.makeText(AddStorageInActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    if ("".equals(popWare.getText().toString())) {
                        Toast.makeText(AddStorageInActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // Reached only after every check for the line's type has passed. The button is then
            // disabled to stop newAddProduceId from running twice for one confirmation.
            allEnterType = 1;
            newAddProduceId(position, allEnterType);
            Tools.makeWindowLight(AddStorageInActivity.this);
            newAddSureButton.setClickable(false);
        });
    }
}
