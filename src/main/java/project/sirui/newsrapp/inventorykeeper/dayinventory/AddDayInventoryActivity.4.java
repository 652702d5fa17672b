package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for one day-inventory document. Most actions check a menu right first. They then check
 * that the user is the document's getOperator() or is in getSAgenters(). They also check that
 * status is not 1, which the toasts treat as submitted.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {

   private TextView tvBack;

   private TextView startScan;

   //添加
   private ImageButton addImageButton;

   //刷新
   private ImageButton refreshButton;

   private ImageButton editButton;

   private ImageButton inScanButton;

   //删除
   private ImageButton deleteButton;

   //打印
   private ImageButton printButton;

   //搜索图标
   private ImageView storageInSearch;

   private TextView recall;

   private TextView submit;

   private RelativeLayout moving_order_layout;

   private TextView addPart;

   private LinearLayout rqHeadLinearLayout;

   private LinearLayout rqSearchLinearLayout;

   private TextView saleup;

   private TextView saledown;

   private TextView depot;

   private TextView search;

   private AppBarLayout appBarLayout;

   private ExpandableListView expandableListView;

   private TextView scanCheck;

   private boolean autoOpenScan;

   private SearchBean searchBean;

   /**
    * Element 0 is the document header that every action reads.
    */
   private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
   private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();

   private Gson gson = new Gson();

   private LinearLayout wareListSize;
   private RadioButton scanWareButton;
   private RadioButton scanPartsButton;
   private LinearLayout scanWareLayout;
   private LinearLayout partsWareLayout;
   private TextView firstWareText;
   private EditText scanNumber;
   private CheckBox scanSelect;
   private TextView scanNumberTxt;
   private ClearEditText scanContent;

   /**
    * Set to 1 each time scanning starts.
    */
   private int checkType = 1;

   private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();

   //刷新类型  1:手动刷新
   private int refreshType = 0;

   private boolean isScan = false;

   @Override
   protected void initData() {

      firstWareText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Writing to scanContent here does not re-enter this watcher, because it listens on
            // firstWareText only.
            String content = scanContent.getText().toString();
            // Only lines starting with "货位:" are rewritten to carry the new location, e.g.
            // "货位:A1\r\n数量:2" with location B2 becomes "货位:B2\r\n数量:2". The final trim drops the
            // trailing "\r\n" appended after the last line.
            if (!"".equals(content) && content.contains("货位")) {
               // Lines joined by a bare "\n" are not split, so they stay together as one line.
               String[] split = content.split("\r\n");
               StringBuilder stringBuilder = new StringBuilder();
               for (String s1 : split) {
                  if (s1.startsWith("货位:")) {
                     s1 = "货位:" + s.toString();
                  }
                  String ss = s1 + "\r\n";
                  stringBuilder.append(ss);
               }
               String str = stringBuilder.toString();
               scanContent.setText(str.trim());
            }
         }

         @Override
         public void afterTextChanged(Editable s) {

         }
      });

      // Part-scan mode resets the count to "1" and clears both inputs. It also hides the location
      // layout and moves focus to scanContent.
      scanPartsButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            scanSelect.setChecked(true);
            scanNumberTxt.setText("1");
            scanContent.setText("");
            scanContent.requestFocus();
            scanNumber.setText("");
            scanNumber.setVisibility(View.GONE);
            firstWareText.setText("");
            wareListSize.setVisibility(View.GONE);
            scanWareLayout.setVisibility(View.GONE);
            partsWareLayout.setVisibility(View.VISIBLE);
         }
      });
      // Location-scan mode makes the same resets, but moves focus to firstWareText.
      scanWareButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            scanSelect.setChecked(true);
            scanNumberTxt.setText("1");
            scanContent.setText("");
            scanNumber.setText("");
            scanNumber.setVisibility(View.GONE);
            firstWareText.setText("");
            firstWareText.requestFocus();
            wareListSize.setVisibility(View.GONE);
            scanWareLayout.setVisibility(View.VISIBLE);
            partsWareLayout.setVisibility(View.GONE);
         }
      });

      //展开订单信息
      moving_order_layout.setOnClickListener(v -> {
         // isShown is false if any ancestor is hidden, so in that case this click opens the header
         // rather than closing it.
         if (rqHeadLinearLayout.isShown()) { //页面打开
            rqHeadLinearLayout.setVisibility(View.GONE);
            // The saleup and saledown arrows always show the opposite states.
            saledown.setVisibility(View.VISIBLE);
            saleup.setVisibility(View.GONE);
         } else {//页面关闭
            rqHeadLinearLayout.setVisibility(View.VISIBLE);
            saledown.setVisibility(View.GONE);
            saleup.setVisibility(View.VISIBLE);
         }
      });

      storageInSearch.setOnClickListener(view -> {
         if (rqSearchLinearLayout.isShown()) { //页面打开,关闭
            rqSearchLinearLayout.setVisibility(View.GONE);
         } else {
            rqSearchLinearLayout.setVisibility(View.VISIBLE);
         }

         // The cast requires appBarLayout's parent to be a CoordinatorLayout, or it throws
         // ClassCastException.
         CoordinatorLayout.LayoutParams layoutParams =
                 (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

         CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

         if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            // An offset of 0 re-expands a collapsed app bar, so the toggled search panel is
            // visible.
            if (topAndBottomOffset != 0) {
               appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
         }

      });

      printButton.setOnClickListener(v -> {
         // Printing does nothing without a loaded document. The ids are taken from the first
         // element.
         if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            PrintJumpBean printJumpBean = new PrintJumpBean();
            printJumpBean.setType("DayCheckOrder");
            printJumpBean.setPurchaseID(dayClearScanBeans.get(0).getPurchaseID());
            printJumpBean.setPurchaseNo(dayClearScanBeans.get(0).getPurchaseNo());
            printJumpBean.setWhichTab("EntranceFirst");
            printJumpBean.setQty(0);
            //打印
            if (RequestDictionaries.getInstance().getMenuRight("41804")) {
               MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Home_View_Middle_Quotation");
               Intent done = new Intent(AddDayInventoryActivity.this, PrintSettingActivity.class);
               done.putExtra("TabName", "AllPage");
               done.putExtra("PrintData", printJumpBean);
               AddDayInventoryActivity.this.startActivity(done);
            } else {
               MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Home_View_Middle_Quotation");
               Intent done = new Intent(AddDayInventoryActivity.this, PrintSettingActivity.class);
               done.putExtra("TabName", "Barcode");
               done.putExtra("PrintData", printJumpBean);
               AddDayInventoryActivity.this.startActivity(done);
            }
         }
      });

      search.setOnClickListener(v -> {
         MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Search");
         scanAccumulation();
      });

      refreshButton.setOnClickListener(v -> {
         // refreshType 1 marks this refresh as manual. The button is left unclickable after the
         // request starts, and this handler never re-enables it.
         refreshType = 1;
         MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Refresh");
         getTakeStockData();
         refreshButton.setClickable(false);
      });

      addImageButton.setOnClickListener(v -> {
         if (RequestDictionaries.getInstance().getMenuRight("41801")) {
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Advanced_Add");
            Intent intent = new Intent();
            intent.setClass(AddDayInventoryActivity.this, NewAddRqPd.class);
            AddDayInventoryActivity.this.startActivity(intent);

         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
         }

      });

      tvBack.setOnClickListener(v -> finish());

      startScan.setOnClickListener(v -> {
         // Set before any permission check, so it stays true even if scanning is refused.
         isScan = true;
         CoordinatorLayout.LayoutParams layoutParams =
                 (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
         CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
         if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
               appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
         }

         // Empty string when no UserName is stored.
         String o = SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString();
         // True when the list is null or empty, or when the user is neither getOperator() nor in
         // getSAgenters().
         if ((!(dayClearScanBeans != null && dayClearScanBeans.size() > 0 && dayClearScanBeans.get(0).getOperator().equals(o))) && (!(dayClearScanBeans != null && dayClearScanBeans.size() > 0 && dayClearScanBeans.get(0).getSAgenters().contains(o)))) {
            // Inside this branch only a null list starts scanning. An empty list, or a document
            // the user does not own, shows not_operator_and_agenter2.
            if (dayClearScanBeans == null) {
               if (RequestDictionaries.getInstance().getMenuRight("41802")) {
                  //扫描
                  MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Scan");
                  if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                     if (dayClearScanBeans.get(0).getStatus() == 1) {
                        Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                     } else {
                        startScan.setVisibility(View.INVISIBLE);
                        inScanButton.setVisibility(View.VISIBLE);
                        checkType = 1;
                        addQrCodeList.clear();
                        openScanning();
                     }
                  } else {
                     startScan.setVisibility(View.INVISIBLE);
                     inScanButton.setVisibility(View.VISIBLE);
                     checkType = 1;
                     addQrCodeList.clear();
                     openScanning();
                  }
               } else {
                  Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
               }
            } else {
               CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
            }
         } else {
            // Owner path: status 1 blocks scanning. Otherwise scanning restarts with checkType 1
            // and an empty addQrCodeList.
            if (RequestDictionaries.getInstance().getMenuRight("41802")) {
               //扫描
               MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Scan");
               if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                  if (dayClearScanBeans.get(0).getStatus() == 1) {
                     Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                  } else {
                     startScan.setVisibility(View.INVISIBLE);
                     inScanButton.setVisibility(View.VISIBLE);
                     checkType = 1;
                     addQrCodeList.clear();
                     openScanning();
                  }
               } else {
                  startScan.setVisibility(View.INVISIBLE);
                  inScanButton.setVisibility(View.VISIBLE);
                  checkType = 1;
                  addQrCodeList.clear();
                  openScanning();
               }
            } else {
               Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
         }
      });

      // Deleting needs the right, a loaded document whose status is not 1, and at least one detail
      // row. An empty document list also shows the no-permission toast.
      deleteButton.setOnClickListener(v -> {
         if (RequestDictionaries.getInstance().getMenuRight("41803")) {
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
               if (dayClearScanBeans.get(0).getStatus() == 1) {
                  Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
               } else {
                  if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                     deleteAll();
                  } else {
                     Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能删除", Toast.LENGTH_SHORT).show();
                  }
               }

            } else {
               Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
         }


      });

      // Review checks only the right and detail rows, not the owner or the status.
      scanCheck.setOnClickListener(v -> {
         if (RequestDictionaries.getInstance().getMenuRight("41806")) {
            if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
               checkOkDialog();
            } else {
               Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能审核", Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您无权限审核单据", Toast.LENGTH_SHORT).show();
         }

      });

      // Submit reads dayClearScanBeans.get(0) after checking only detail rows. It relies on a
      // document being loaded whenever detail rows exist.
      submit.setOnClickListener(v -> {
         //提交
         if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
            if ((dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) || (dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString()))) {
               submitDialog();
            } else {
               CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能提交", Toast.LENGTH_SHORT).show();
         }

      });

      // Recall has the same precondition as submit: detail rows imply a loaded document.
      recall.setOnClickListener(v -> {
         //撤回
         if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
            if ((dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) || (dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString()))) {
               recallOkDialog();
            } else {
               CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能撤回", Toast.LENGTH_SHORT).show();
         }

      });

      // Only getOperator() may edit the responsible person; being in getSAgenters() is not enough.
      // An empty list does nothing.
      editButton.setOnClickListener(view -> {
         if (RequestDictionaries.getInstance().getMenuRight("41802")) {
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
               if (dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) {
                  //编辑责任人
                  if (dayClearScanBeans.get(0).getStatus() == 1) {
                     Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
                  } else {
                     showResponsiblePerson(view);
                  }
               } else {
                  Toast.makeText(AddDayInventoryActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
               }
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
         }

      });

      addPart.setOnClickListener(v -> {
         // Both rights are required.
         if (RequestDictionaries.getInstance().getMenuRight("41802") && RequestDictionaries.getInstance().getMenuRight("41816")) {
            String o = SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString();
            //制单人或者经办人可添加配件
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0 && (dayClearScanBeans.get(0).getOperator().equals(o) || dayClearScanBeans.get(0).getSAgenters().contains(o))) {
               if (dayClearScanBeans.get(0).getStatus() == 1) {
                  Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
               } else {
                  //跳转到配件查询界面
                  MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Add_Parts");
                  Intent intent = new Intent();
                  intent.setClass(AddDayInventoryActivity.this, CheckActivity.class);
                  intent.putExtra("Deport", depot.getText().toString());
                  intent.putExtra("dayClearCheck", "dayClearCheck");
                  // The Gson round trip gives CheckActivity a separate copy, so setDetail(null)
                  // clears details only on that copy and not on the displayed header at index 0.
                  DayClearScanBean cloneBean = null;
                  if (dayClearScanBeans != null) {
                     Gson gson = new Gson();
                     cloneBean = gson.fromJson(gson.toJson(dayClearScanBeans.get(0)), DayClearScanBean.class);
                  }
                  if (cloneBean != null) {
                     cloneBean.setDetail(null);
                  }

                  intent.putExtra("RiqingBean", cloneBean);
                  AddDayInventoryActivity.this.startActivity(intent);
               }
            } else {
               // Only a null list reaches this path. A header is built from the search filters,
               // and this screen finishes after starting CheckActivity. An empty list shows the
               // toast below.
               if (dayClearScanBeans == null) {
                  //跳转到配件查询界面
                  MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Add_Parts");
                  Intent intent = new Intent();
                  intent.setClass(AddDayInventoryActivity.this, CheckActivity.class);
                  intent.putExtra("Deport", depot.getText().toString());
                  intent.putExtra("dayClearCheck", "dayClearCheck");
                  DayClearScanBean cloneBean = new DayClearScanBean();
                  if (searchBean != null) {
                     cloneBean.setPurchaseDate(searchBean.getStartdata());
                     cloneBean.setIODate(searchBean.getEnddata());
                     cloneBean.setDepot(searchBean.getCangku());
                     cloneBean.setSAgenters(searchBean.getJingbanren());
                     cloneBean.setRemarks(searchBean.getRemarks());
                  }

                  intent.putExtra("RiqingBean", cloneBean);

                  AddDayInventoryActivity.this.startActivity(intent);
                  finish();
               } else {
                  showToast("您不是制单人也不是经办人不能操作");
               }
            }
         } else {
            showToast("您没有此权限不能此操作");
         }

      });

      // Any row click dims the window before the popup opens.
      expandableListView.setOnItemClickListener((parent, view, position, id) -> {
         Tools.makeWindowDark(AddDayInventoryActivity.this);
         searchShowPopupWindow();
      });

      requestIsStrictMode();

      // Runs the start-scan handler with all its checks. This must stay after the listeners are
      // set, or the click has no handler.
      if (autoOpenScan) {
         startScan.performClick();
      }
   }

}
