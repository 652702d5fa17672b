/*
 * Shows the parts of one repair order inside an OfferAndTurnToRepair activity, and lets the user
 * delete a part or edit it in a dialog. onCreateView reads the order number, id and check status
 * from the host activity. getProjectList then loads the parts through ReceptionRequest, passes the
 * total cost back to the activity and binds an OfferPartAdapter whose delete and row callbacks
 * come back to this fragment. Each callback checks the check status and menu rights before it
 * opens a dialog. A confirmed delete or save calls ReceptionRequest again and reloads the list.
 * offerListBean is the shared state: every dialog looks up its part in that bean's part list by
 * the adapter position.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter.OfferPartAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Serves as the adapter's Callback, so delete taps and row taps arrive with an index into the part
 * list of the offerListBean that the adapter was built from.
 */
public class OfferPartFragment extends Fragment implements OfferPartAdapter.Callback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; //RecyclerView控件
    @BindView(R.id.addProject)
    TextView addProject; //添加项目
    /**
     * Copied from the host activity once, in onCreateView, and not read again on resume; a check
     * status of 2 blocks every edit and delete.
     */
    private int repairID, iCheckStatus;
    private String repairNo;

    /**
     * Null until the first non-null response and replaced on each later one; the callbacks check
     * for null before they index into it.
     */
    private OfferAndTurnToRepairBean offerListBean;
    /**
     * Rebuilt from scratch on each load that returns parts, rather than updated in place.
     */
    private OfferPartAdapter PartAdapter;

    private AlertDialog alertDialog;
    /**
     * One list reused by every repair-type popup; each response clears it and refills it, so the
     * indices the popup returns match the newest data.
     */
    private List<GetPublicTypeList.DataBean> getPublicTypeLists = new ArrayList<>(); //维修类型集合
    /**
     * Set from the part's stored flag each time the edit dialog opens, so the initial true is only
     * seen if a save runs before that.
     */
    private boolean isTheLock = true;   //是否锁定价格  默认是锁定的
    /**
     * Shared by every edit dialog; it is reset from the part when a dialog opens and sent as the
     * part kind on save.
     */
    private String PartKind = ""; //零件类型

    /**
     * Kept in a field so the back button and the save callback can dismiss the dialog; each edit
     * opens a new one and replaces the reference.
     */
    private AlertDialog partsAlertDialog;//零件编辑弹框

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The host must be OfferAndTurnToRepair, or the cast throws ClassCastException; the order
        // number, id and check status all come from it.
        OfferAndTurnToRepair activity = (OfferAndTurnToRepair) getActivity();
        repairNo = activity.getRepairNo();
        repairID = activity.getRepairID();
        iCheckStatus = activity.getiCheckStatus();

        // On first display both this call and the one in onResume run, so the list is requested
        // twice.
        getProjectList(); //获取零件项目
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment becomes visible again, so changes made on other screens
        // show up.
        getProjectList();
    }

    public void getProjectList() {
        // Passes the fragment tag, order id and number; a null response is ignored, which leaves
        // the current list and cost unchanged.
        ReceptionRequest.getInstance().ConsumptionAddServiceList(getActivity(), getTag(), repairID, repairNo, false, new ReceptionRequest.CallBackOfferAndTurnToRepair() {
            @Override
            public void response(OfferAndTurnToRepairBean offerAndTurnToRepairBean) {
                if (offerAndTurnToRepairBean != null) {
                    offerListBean = offerAndTurnToRepairBean;
                    OfferAndTurnToRepair activity = (OfferAndTurnToRepair) getActivity();
                    // The response can arrive after the fragment is detached, so the cost is
                    // pushed to the activity only while one is attached.
                    if(activity!=null) activity.getCost(offerListBean.getSumCost());

                    // A non-empty list hides the placeholder and binds a new adapter. A null or
                    // empty list shows the placeholder and removes the adapter, so the row of a
                    // just-deleted last part disappears.
                    if (offerListBean.getPartList() != null && offerListBean.getPartList().size() > 0) {
                        addProject.setVisibility(View.GONE);

                        // If the activity is gone or finishing, no adapter is built, though the
                        // placeholder has already been hidden.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        PartAdapter = new OfferPartAdapter(getActivity(), offerListBean.getPartList(), OfferPartFragment.this);
                        recyclerView.setAdapter(PartAdapter);
                        PartAdapter.notifyDataSetChanged();
                    } else {
                        addProject.setVisibility(View.VISIBLE);
                        addProject.setText("还未添加零件");
                        recyclerView.setAdapter(null);
                    }
                }
            }
        });
    }

    @Override
    public void PartDeleteClick(int position) {
        // Checks run in this order: check status not 2, either inspection right, a loaded
        // non-empty list, then either delete right. A missing list fails with no message. A part
        // with statementID 5 and kind 套餐 gets the package warning (type 1); statementID 5 with any
        // other kind, or statementID 0, gets the plain prompt (type 0).
        if (iCheckStatus != 2) {
            if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                if (offerListBean != null && offerListBean.getPartList() != null && offerListBean.getPartList().size() > 0) {
                    if (RequestDictionaries.getInstance().getMenuRight("200803") || RequestDictionaries.getInstance().getMenuRight("20100103")) {
                        if(offerListBean.getPartList().get(position).getStatementID()>0  && "套餐".equals(offerListBean.getPartList().get(position).getStatementKind())){
                            //套餐
                            submitMakeSureDialog(position,1);
                        }else{
                            submitMakeSureDialog(position,0);
                        }
                    } else {
                        Toast.makeText(getActivity(), "您没有删除权限", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * type chooses the message: 0 is the plain prompt and 1 warns that the whole package goes too;
     * any other value leaves the layout's own text.
     */
    private void submitMakeSureDialog(final int position,int type) {
        alertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> alertDialog.dismiss())
                .create();

        ImageView imageView = alertDialog.getView(R.id.cancel_image_view);   //关闭
        imageView.setOnClickListener(v -> alertDialog.dismiss());

        TextView title = alertDialog.getView(R.id.titlename);
        TextView information = alertDialog.getView(R.id.shehequeren);

        // The part's ids and kind are read from offerListBean when the confirm button is tapped,
        // not when the dialog opened. The dialog closes right after the request is sent, without
        // waiting for its result.
        information.setOnClickListener(v -> {
            ReceptionRequest.getInstance().ConsumptionAddServiceDeletePartItem("",
                    repairNo,
                    offerListBean.getPartList().get(position).getUsePartID(),
                    offerListBean.getPartList().get(position).getStatementID(),
                    offerListBean.getPartList().get(position).getStatementKind(),
                    new ReceptionRequest.CallBackCloseVerifyReceipt() {
                        @Override
                        public void response(String s) {
                            // The toast needs an attached activity, but the list reload runs
                            // either way; onError does nothing, so after a failure the list stays
                            // as it was.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            }
                            getProjectList();
                        }

                        @Override
                        public void onError() {
                        }
                    });
            alertDialog.dismiss();
        });

        title.setText("删除确认");
        TextView deteleneirong = alertDialog.getView(R.id.deteleneirong);
        if(type==0) {
            deteleneirong.setText("您确定要删除此零件吗?");
        }else if(type ==1){
            deteleneirong.setText("当前是套餐零件，一旦删除，所对应的套餐或套餐其他项目，零件都将被删除,确定要删除吗？");
        }
        alertDialog.show();
    }

    @Override
    public void PartitemClick(int position) {
        // Uses the same checks and order as a delete, except that the last step needs either edit
        // right.
        if (iCheckStatus != 2) {
            if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                if (offerListBean != null && offerListBean.getPartList() != null && offerListBean.getPartList().size() > 0) {
                    if (RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                        PartstDialog(position);
                    } else {
                        Toast.makeText(getActivity(), "您没有编辑权限", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 编辑零件
     * @param position 位置
     */
    private void PartstDialog(final int position) {
        partsAlertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.offer_parts_item_popwindow)
                .fullWidth()
                .setOnclickListener(R.id.returnBack, view -> partsAlertDialog.dismiss())
                .fullWidth()
                .fullhight()
                .create();

        // Each kind button's listener runs on both check and uncheck, so PartKind briefly holds
        // whichever button changed last.
        final RadioButton warranty = partsAlertDialog.getView(R.id.warranty); //保修
        warranty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PartKind = "保修";
            }
        });

        final RadioButton insurance = partsAlertDialog.getView(R.id.insurance); //保险
        insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PartKind = "保险";
            }
        });

        final RadioButton rework = partsAlertDialog.getView(R.id.rework); //返工
        rework.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PartKind = "返工";
            }
        });

        final RadioButton free = partsAlertDialog.getView(R.id.free); //免费
        free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PartKind = "免费";
            }
        });

        TextView partsName = partsAlertDialog.getView(R.id.partsName);
        partsName.setText(offerListBean.getPartList().get(position).getPartName() + "-零件编辑");

        final RadioButton makeEmpty = partsAlertDialog.getView(R.id.makeEmpty); //清空
        makeEmpty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PartKind = "";
            }
        });

        // A stored kind outside these five values leaves no button checked. In that case the
        // confirm step sends the stored kind, which PartKind takes here.
        PartKind = offerListBean.getPartList().get(position).getPartKind();
        // Calling setChecked here runs that button's listener, which writes the same kind that was
        // just copied from the part.
        if (offerListBean.getPartList().get(position).getPartKind().equals("保修")) {
            warranty.setChecked(true);
        } else if (offerListBean.getPartList().get(position).getPartKind().equals("保险")) {
            insurance.setChecked(true);
        } else if (offerListBean.getPartList().get(position).getPartKind().equals("返工")) {
            rework.setChecked(true);
        } else if (offerListBean.getPartList().get(position).getPartKind().equals("免费")) {
            free.setChecked(true);
        } else if (offerListBean.getPartList().get(position).getPartKind().equals("")) {
            makeEmpty.setChecked(true);
        }

        final EditText partsNumber = partsAlertDialog.getView(R.id.partsNumber); //零件数量
        // Quantity and unit price are shown after CommonUtils.keepTwoDecimal2; the amount is
        // worked out from these shown texts, not from the raw values.
        partsNumber.setText(CommonUtils.keepTwoDecimal2(offerListBean.getPartList().get(position).getPartQty()) + "");

        final EditText partsTheUnitPrice = partsAlertDialog.getView(R.id.partsTheUnitPrice); //单价
        partsTheUnitPrice.setText(CommonUtils.keepTwoDecimal2(offerListBean.getPartList().get(position).getPartPrice()) + "");

        final TextView partsPrice = partsAlertDialog.getView(R.id.partsPrice); //金额
        // Sets the starting amount, e.g. quantity 2 and price 15.5 give 31.
        if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
            double price = Double.valueOf(partsNumber.getText().toString()) * Double.valueOf(partsTheUnitPrice.getText().toString());   //零件数量乘以零件单价
            partsPrice.setText(CommonUtils.keepTwoDecimal2(price) + "");
        }


        partsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int befor, int count) {
                // Three guards: a lone dot is cleared, a second dot removes the last character
                // (1.2. becomes 1.2), and more than two decimals are cut. For 3.456 the dot is at
                // index 1, so 5-1-1=3 is over 2 and the text becomes 3.45. Each setText runs this
                // watcher again on the corrected text.
                if (s.length() == 1 && s.toString().equals(".")) {    //防止出现第一个就是  .
                    partsNumber.setText("");
                }

                if (partsNumber.getText().toString().indexOf(".") >= 0) {    //防止输入多个点
                    if (partsNumber.getText().toString().indexOf(".", partsNumber.getText().toString().indexOf(".") + 1) > 0) {
                        partsNumber.setText(partsNumber.getText().toString().substring(0, partsNumber.getText().toString().length() - 1));
                        partsNumber.setSelection(partsNumber.getText().toString().length());
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) { //设置  截取后面两位小数
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        partsNumber.setText(s);
                        partsNumber.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The amount is recomputed only when both fields hold text. It is cleared only
                // when the quantity is empty; an empty price leaves the last amount showing until
                // the price watcher clears it.
                if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
                    double price = Double.valueOf(partsTheUnitPrice.getText().toString()) * Double.valueOf(partsNumber.getText().toString());   //零件数量乘以零件单价
                    partsPrice.setText(CommonUtils.keepTwoDecimal2(price) + "");

                } else if ("".equals(partsNumber.getText().toString())) {
                    partsPrice.setText("");
                }
            }
        });

        partsTheUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The same three guards as the quantity field, applied to the unit price.
                if (s.length() == 1 && s.toString().equals(".")) {    //防止出现第一个就是  .
                    partsTheUnitPrice.setText("");
                }

                if (partsTheUnitPrice.getText().toString().indexOf(".") >= 0) {    //防止输入多个点
                    if (partsTheUnitPrice.getText().toString().indexOf(".", partsTheUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                        partsTheUnitPrice.setText(partsTheUnitPrice.getText().toString().substring(0, partsTheUnitPrice.getText().toString().length() - 1));
                        partsTheUnitPrice.setSelection(partsTheUnitPrice.getText().toString().length());
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) { //设置  截取后面两位小数
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        partsTheUnitPrice.setText(s);
                        partsTheUnitPrice.setSelection(s.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the quantity watcher, but clears the amount when the price is empty.
                if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
                    double price = Double.valueOf(partsTheUnitPrice.getText().toString()) * Double.valueOf(partsNumber.getText().toString());   //零件数量乘以零件单价
                    partsPrice.setText(CommonUtils.keepTwoDecimal2(price) + "");

                } else if ("".equals(partsTheUnitPrice.getText().toString())) {
                    partsPrice.setText("");
                }
            }
        });

        final TextView partsMaintenanceTypes = partsAlertDialog.getView(R.id.partsMaintenanceTypes); //维修类型
        partsMaintenanceTypes.setText(offerListBean.getPartList().get(position).getFixType());  //前进赋予当前维修类型

        ImageButton maintenanceTypesClick = partsAlertDialog.getView(R.id.maintenanceTypesClick);  //维修类型
        maintenanceTypesClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the type list on every tap. Only the first returned entry's data is
                // used, so the response must hold at least one entry.
                ReceptionRequest.getInstance().publicGetTypeList("", 39, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> getPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {//先判断是否有数据，true清除，重新加载请求
                            getPublicTypeLists.clear();
                        }
                        getPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(getActivity(), getPublicTypeLists, partsMaintenanceTypes, partsMaintenanceTypes, new Tools.GetPublicTypeListCackBall() {
                            @Override
                            public void CallBack(int position) {
                                // Here position is the index picked in the popup, which hides the
                                // part position of the dialog, and it indexes getPublicTypeLists.
                                partsMaintenanceTypes.setText(getPublicTypeLists.get(position).getName());
                            }
                        });
                    }
                });
            }
        });

        final EditText remark = partsAlertDialog.getView(R.id.remark); //备注
        remark.setText(offerListBean.getPartList().get(position).getRemarks());

        final SwitchButton switchButton = partsAlertDialog.getView(R.id.switch_button); //锁定开关
        // isTheLock starts from the part's stored flag and then changes only through this
        // listener, and it is sent as the lock flag on save.
        // Status 0 means unlocked; any other status means locked.
        switchButton.setOnSwitchListener(() -> {
            if (switchButton.getCurrentStatus() == 0) {
                isTheLock = false;
            } else {
                isTheLock = true;
            }
        });
        // Set after the listener is attached, so the part's stored flag is the starting value even
        // if opening or closing the switch fires no callback.
        isTheLock = offerListBean.getPartList().get(position).isLockPrice();
        if (offerListBean.getPartList().get(position).isLockPrice()) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }

        // A locked package part freezes quantity, price and the switch. A locked part linked in
        // any other way freezes only the price and the switch, while an unlocked linked part has
        // all three enabled. Parts with statementID 0 keep the layout's defaults.
        if ((offerListBean.getPartList().get(position).getStatementID() > 0) && (offerListBean.getPartList().get(position).getStatementKind().equals("套餐"))) {
            //套餐带出的零件锁价时，数量和单价都不能修改
            if (offerListBean.getPartList().get(position).isLockPrice()) {
                partsNumber.setFocusableInTouchMode(false);   //数量不能修改
                partsTheUnitPrice.setFocusableInTouchMode(false); //单价不能修改
                switchButton.closeCheck(false);  //按钮不能操作
            }
        } else if ((offerListBean.getPartList().get(position).getStatementID() > 0) && (!offerListBean.getPartList().get(position).getStatementKind().equals("套餐"))) {
            //其他关联带出的零件锁价时，单价不能修改
            if (offerListBean.getPartList().get(position).isLockPrice()) {
                partsTheUnitPrice.setFocusableInTouchMode(false);
                switchButton.closeCheck(false);
            } else {
                partsNumber.setFocusableInTouchMode(true);
                partsTheUnitPrice.setFocusableInTouchMode(true);
                switchButton.openCheck(true);
            }
        }

        TextView makeSure = partsAlertDialog.getView(R.id.makeSure); //确定
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Quantity is checked before price, so only the first failing field is reported; a
                // value such as 0 or 0.00 counts as not above 0.
                if (partsNumber.length() == 0 || Double.valueOf(partsNumber.getText().toString()) <= 0) {
                    Toast.makeText(getActivity(), "数量必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                } else if (partsTheUnitPrice.length() == 0 || Double.valueOf(partsTheUnitPrice.getText().toString()) <= 0) {
                    Toast.makeText(getActivity(), "单价必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                } else {
                    // The kind is taken from the checked button at save time, so stray values left
                    // by the toggle listeners are overwritten. If no button is checked, the
                    // part's stored kind, set when the dialog opened, stays.
                    if (warranty.isChecked()) {   //保修
                        PartKind = "保修";
                    } else if (insurance.isChecked()) { //保险
                        PartKind = "保险";
                    } else if (rework.isChecked()) {  //返工
                        PartKind = "返工";
                    } else if (free.isChecked()) { //免费
                        PartKind = "免费";
                    } else if (makeEmpty.isChecked()) {  //清空
                        PartKind = "";
                    }

                    // Sends the part's stored ids, number and name along with the typed quantity
                    // and price, the shown repair type, isTheLock, PartKind and the remark.
                    ReceptionRequest.getInstance().ConsumptionAddServiceEditorPartItem(getActivity(),
                            "",
                            repairNo,
                            offerListBean.getPartList().get(position).getUsePartID(),
                            offerListBean.getPartList().get(position).getPartInno(),
                            offerListBean.getPartList().get(position).getPartNo(),
                            offerListBean.getPartList().get(position).getPartName(),
                            Double.valueOf(partsNumber.getText().toString()),
                            Double.valueOf(partsTheUnitPrice.getText().toString()),
                            partsMaintenanceTypes.getText().toString(),
                            isTheLock,
                            PartKind,
                            remark.getText().toString(),
                            new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                @Override
                                public void response(String s) {
                                    // Only a successful save reloads the list and closes the
                                    // dialog; onError does nothing, so the dialog stays open with
                                    // the user's input for another try.
                                    getProjectList();
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                    }
                                    partsAlertDialog.dismiss();
                                }

                                @Override
                                public void onError() {
                                }
                            });
                }

            }
        });

        // Every listener above is attached before show, so the first user input already runs the
        // guards and the amount calculation.
        partsAlertDialog.show();
    }

}
