/*
 * Drives one screen that creates, shows, edits and deletes a repair case, switching between add,
 * view and edit modes held in mType. onCreate reads the mode and id from the intent, binds views
 * and listeners, builds an image grid and a file list, then either fetches a new case number (add)
 * or loads the stored case (view). Saving posts the form fields; for a new case the server reply
 * becomes mId, and the held images, then files, are uploaded before the case is reloaded.
 * mRepairCaseInfo, mCarCode and mTypeCode hold the last loaded or chosen values, which isHasDiff
 * compares against the form when the user leaves.
 */
package project.sirui.newsrapp.repaircase.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.dfragment.PictureDFragment;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.deliver.adapter.DeliverRegisterFormImageAdapter;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;
import project.sirui.newsrapp.partsdetail.http.ImageUploadUtil;
import project.sirui.newsrapp.repaircase.adapter.CaseFileAdapter;
import project.sirui.newsrapp.repaircase.bean.RepairCaseInfo;
import project.sirui.newsrapp.repaircase.bean.TreeCarType;
import project.sirui.newsrapp.utils.PictureViewer;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.FileUtils;
import project.sirui.newsrapp.utils.tool.ValidUtils;

/**
 * Describe:维修案例-新增/编辑案例
 *
 */
public class AddEditCaseActivity extends BaseActivity {

    /**
     * Intent extra keys read by getIntentData; TYPE carries one of the TYPE_ constants and
     * INTENT_ID the case primary key.
     */
    public static final String TYPE = "type";
    public static final String INTENT_ID = "intent_id";

    /**
     * Screen modes. TYPE_EDIT is private, so callers outside this class have no constant for it;
     * this screen enters edit mode from the more menu through setViewEditStatus.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_CHECK = 1;// 查看详情
    private static final int TYPE_EDIT = 2;// 修改

    /**
     * Current mode, rewritten by setViewEditStatus; most handlers branch on it to choose between
     * editing the local lists (add) and calling the server at once (view and edit).
     */
    private int mType;
    /**
     * Server primary key of the case; stays 0 in add mode until a save returns the new id.
     */
    private int mId;
    /**
     * Baseline that isHasDiff compares the form with: the last loaded case, or in add mode a fresh
     * object holding only the generated case number. Null until one of those requests succeeds.
     */
    private RepairCaseInfo mRepairCaseInfo;

    // header
    private TextView tv_back, tv_title, tv_save, tv_share, tv_more;

    private ClearEditText et_case_no;// 案例编号
    private ClearEditText et_case_title;// 案例标题
    private TextView tv_category;// 分类
    private ClearEditText et_year;// 年款
    private ImageView iv_year;// 年款查询
    private ClearEditText et_vin;// VIN码
    private ClearEditText et_fault_desc;// 故障描述
    private ClearEditText et_core_content;//初步故障排查
    private ClearEditText et_care_content;//故障查因
    private ClearEditText et_advise_content;//维修建议
    private ClearEditText et_repair_method;// 维修方法
    private ClearEditText et_remark;// 备注
    private TextView tv_remark_count;

    private RecyclerView recycler_view_image, recycler_view_file;
    private TextView tv_add_file;

    // time by
    private LinearLayout ll_time_by;
    private TextView tv_create_time, tv_create_by;// 创建时间、创建人
    private TextView tv_update_time, tv_update_by;// 最后编辑时间、最后编辑人

    /**
     * Category codes chosen in CategoryActivity or loaded from the case; shown together in
     * tv_category and sent both on save and on the model-year lookup.
     */
    private String mCarCode;
    private String mTypeCode;

    /**
     * Capped at 10 entries; in add mode it holds local paths until the first save uploads them.
     */
    private DeliverRegisterFormImageAdapter mImageAdapter;// 案例图片数据
    private CaseFileAdapter mFileAdapter;// 案例文件

    /**
     * Labels of the more popup; their positions 0 and 1 are what showMorePopView branches on.
     */
    private final String[] orderStatus = {"编辑", "删除"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the adapters are built, and both come before initDatas, because
        // setViewEditStatus touches the adapters and tv_add_file.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_case);
        getIntentData();
        initViews();
        initListeners();
        initRecyclerViewImage();
        initRecyclerViewFile();
        initDatas();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when the form differs from the baseline; with no change, edit
        // mode falls back to view mode and the other modes close.
        if (isHasDiff()) {
            showDiffDialog();
        } else {
            dispatchFinishActivity();
        }
    }

    private void getIntentData() {
        // Missing extras default to add mode and id 0.
        mType = getIntent().getIntExtra(TYPE, TYPE_ADD);
        mId = getIntent().getIntExtra(INTENT_ID, 0);
    }

    private void initViews() {
        // header
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_save = findViewById(R.id.tv_save);
        tv_share = findViewById(R.id.tv_share);
        tv_more = findViewById(R.id.tv_more);

        et_case_no = findViewById(R.id.et_case_no);
        et_case_title = findViewById(R.id.et_case_title);
        tv_category = findViewById(R.id.tv_category);
        et_year = findViewById(R.id.et_year);
        iv_year = findViewById(R.id.iv_year);
        et_vin = findViewById(R.id.et_vin);
        et_fault_desc = findViewById(R.id.et_fault_desc);
        et_core_content = findViewById(R.id.et_core_content);
        et_care_content = findViewById(R.id.et_care_content);
        et_advise_content = findViewById(R.id.et_advise_content);
        et_repair_method = findViewById(R.id.et_repair_method);
        et_remark = findViewById(R.id.et_remark);
        tv_remark_count = findViewById(R.id.tv_remark_count);

        recycler_view_image = findViewById(R.id.recycler_view_image);
        recycler_view_file = findViewById(R.id.recycler_view_file);
        tv_add_file = findViewById(R.id.tv_add_file);

        // time by
        ll_time_by = findViewById(R.id.ll_time_by);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_create_by = findViewById(R.id.tv_create_by);
        tv_update_time = findViewById(R.id.tv_update_time);
        tv_update_by = findViewById(R.id.tv_update_by);
    }

    private void initListeners() {
        // Routed through onBackPressed so the header back button gets the same unsaved-change
        // check as the system back key.
        tv_back.setOnClickListener(view -> onBackPressed());
        tv_save.setOnClickListener(view -> {
            // Nothing is sent unless the four required fields are filled.
            if (isPassValid()) httpSaveRepairCaseInfo();
        });
        tv_share.setOnClickListener(view -> {
            // The case id is packed by buildWx into the query parameter of the share page, and
            // that page is handed to the share helper with a fixed description.
            ParamsBuilder params = ParamsBuilder.create();
            params.put("PKID", mId);
            String url = params.buildWx();
            UMWeb web = new UMWeb("http://case-share.example/RepairCase/RepairCaseInfo.aspx?Parameter=" + url);
            web.setDescription("维修案例");
            BusinessUtils.shareWxWeb(this, tag, web);
        });
        tv_more.setOnClickListener(view -> showMorePopView(tv_more));

        // 分类
        tv_category.setOnClickListener(view -> {
            // The chosen carCode and typeCode come back in onActivityResult under CASE_CATEGORY.
            Intent intent = new Intent(this, CategoryActivity.class);
            startActivityForResult(intent, Constants.RequestCode.CASE_CATEGORY);
        });

        // 年款查询
        iv_year.setOnClickListener(view -> httpGetTypeOfYearList());

        // 添加文件
        tv_add_file.setOnClickListener(view -> CommonUtils.givePermission(this, o -> {
            // Runs only after the storage read permission is granted; the picked document returns
            // under the FILE request code.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");//任意类型，再由 MIME_TYPES 限定为 Word 文档
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/msword"});
            startActivityForResult(intent, Constants.RequestCode.FILE);
            showToast("请在搜索中输入文件后缀「.doc」，进行搜索！");
        }, Manifest.permission.READ_EXTERNAL_STORAGE));

        // Keeps the remark counter in step with every change, including setText when a case is
        // loaded.
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setRemarkCount();
            }
        });
    }

    private void initRecyclerViewImage() {
        // Five images per row.
        recycler_view_image.setLayoutManager(new GridLayoutManager(this, 5));
        mImageAdapter = new DeliverRegisterFormImageAdapter();
        mImageAdapter.setMaxCount(10);
        mImageAdapter.setData(new ArrayList<>());
        recycler_view_image.setAdapter(mImageAdapter);
        // The tapped entry decides the action: the placeholder path "sr_add_image" opens the
        // picture chooser, any other image opens the viewer, and the delete icon removes locally
        // in add mode but goes through the server otherwise, with type 2 marking images.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            String path = mImageAdapter.getData().get(position);
            if (id == R.id.iv_image) {
                // 添加图片
                if ("sr_add_image".equals(path)) {
                    showPictureDialog();
                } else {
                    PictureViewer.create(mImageAdapter.getRealImageData())
                            .setCurrentItem(position)
                            .start(this);
                }
            } else if (id == R.id.iv_delete) {
                if (mType == TYPE_ADD) {
                    mImageAdapter.remove(position);
                } else {
                    httpDeleteImage(path, position, 2);
                }
            }
        });
    }

    private void initRecyclerViewFile() {
        recycler_view_file.setLayoutManager(new LinearLayoutManager(this));
        mFileAdapter = new CaseFileAdapter();
        recycler_view_file.setAdapter(mFileAdapter);
        // Delete follows the same split as images: add mode edits the list and rechecks the
        // five-file limit, other modes send type 3 to the server.
        mFileAdapter.setOnItemChildClickListener((a, view, position) -> {
            String path = mFileAdapter.getData().get(position);
            final int id = view.getId();
            if (id == R.id.tv_file_name) {
                // Files are not opened on the device; tapping the name only shows a hint to view
                // them on a computer.
                showToast("请在电脑端查看！");
            } else if (id == R.id.iv_delete) {
                if (mType == TYPE_ADD) {
                    mFileAdapter.getData().remove(position);
                    mFileAdapter.notifyDataSetChanged();
                    setAddFileViewVisibilityByMaxNumber();
                } else {
                    httpDeleteImage(path, position, 3);
                }
            }
        });
    }

    private void initDatas() {
        // Add mode asks the server for a new case number and view mode loads the case by mId; no
        // request is made here for any other mode.
        setViewEditStatus(mType);
        if (mType == TYPE_ADD) {
            httpGetRepairCaseNo();
        } else if (mType == TYPE_CHECK) {
            httpGetRepairCaseInfo();
        }
    }

    /**
     * 设置编辑的状态展示
     *
     * @param type 类型    0 新增， 1 查看详情, 2 修改
     */
    private void setViewEditStatus(int type) {
        // The mode is stored first so that setAddFileViewVisibilityByMaxNumber, which reads mType,
        // sees the new value.
        mType = type;
        // Add and edit are both editable and only view is read-only. The creator and editor footer
        // is hidden only in add mode, where no record exists yet; share and more appear only in
        // view mode, save only while editable.
        boolean isEdit = type == TYPE_ADD || type == TYPE_EDIT;
        if (type == TYPE_ADD) {
            tv_title.setText("新增案例");
        } else if (type == TYPE_CHECK) {
            tv_title.setText("案例详情");
        } else if (type == TYPE_EDIT) {
            tv_title.setText("编辑案例");
        }
        ll_time_by.setVisibility(type == TYPE_ADD ? View.GONE : View.VISIBLE);
        tv_save.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_share.setVisibility(type == TYPE_CHECK ? View.VISIBLE : View.GONE);
        tv_more.setVisibility(type == TYPE_CHECK ? View.VISIBLE : View.GONE);
        // Every input, including the category picker, is enabled or disabled together; the year
        // lookup icon is hidden instead.
        BusinessUtils.setViewEnabled(isEdit, et_case_no, et_case_title, tv_category, et_year, et_vin, et_fault_desc,
                et_core_content, et_care_content, et_advise_content, et_repair_method, et_remark);
        // The image plus tile and the file rows' edit state follow the mode, and both adapters are
        // redrawn to apply it.
        mImageAdapter.setVisiblePlus(isEdit);
        mImageAdapter.notifyDataSetChanged();
        mFileAdapter.setEditEnabled(isEdit);
        mFileAdapter.notifyDataSetChanged();
        if (isEdit) {
            setAddFileViewVisibilityByMaxNumber();
        } else {
            tv_add_file.setVisibility(View.GONE);
        }

        // edit view
        iv_year.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The right arrow on the category row is drawn only while it can be tapped; 0 clears that
        // drawable.
        tv_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, isEdit ? R.drawable.ic_arrow_right : 0, 0);
    }

    private void setAddFileViewVisibilityByMaxNumber() {
        // The add-file button shows only while editable and with fewer than five files; e.g. with
        // 4 files it stays, adding the fifth hides it, and a deletion brings it back.
        boolean isEdit = mType == TYPE_ADD || mType == TYPE_EDIT;
        tv_add_file.setVisibility(!isEdit || mFileAdapter.getData().size() >= 5 ? View.GONE : View.VISIBLE);
    }

    // 设置备注数量
    private void setRemarkCount() {
        // Counts the trimmed text, so leading and trailing spaces are left out; e.g. "  ab " shows
        // 2/500. This only displays the count.
        String remark = et_remark.getText().toString().trim();
        tv_remark_count.setText(String.format(Locale.getDefault(), "%s/500", remark.length()));
    }

    private void showPictureDialog() {
        // In add mode the picked path stays local until save; otherwise it is uploaded at once
        // against mId, and the grid grows only when the upload reports back its URL.
        PictureDFragment.newInstance()
                .setOnPictureListener((dFragment, type, path) -> {
                    if (mType == TYPE_ADD) {
                        mImageAdapter.addData(path);
                        mImageAdapter.notifyDataSetChanged();
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(path);
                        httpImageUploadAll(list, mId, 2);
                    }
                })
                .show(getSupportFragmentManager());
    }

    // 更多：编辑、删除
    private void showMorePopView(TextView view) {
        // The popup is torn down before acting. Each choice is gated by a menu-right check on its
        // own code; without the right only a toast is shown.
        BottomPopView.getInstance().bottomPopupWindow(this, orderStatus, view, (view1, b, position, count, popupWindow) -> {
            BottomPopView.getInstance().onDestroy();
            if (position == 0) {
                if (RequestDictionaries.getInstance().getMenuRight("11003502")) {
                    setViewEditStatus(TYPE_EDIT);
                } else
                    showToast("您没有此权限不能操作！");
            } else if (position == 1) {
                if (RequestDictionaries.getInstance().getMenuRight("11003503")) {
                    showDeleteDialog();
                } else {
                    showToast("您没有此权限不能操作！");
                }
            }
        });
    }

    // 关闭当前页面
    private void dispatchFinishActivity() {
        // Leaving edit mode returns to view mode and reloads the stored case, so unsaved form
        // changes are dropped; add and view modes close the screen.
        if (mType == TYPE_EDIT) {
            setViewEditStatus(TYPE_CHECK);
            httpGetRepairCaseInfo();
        } else {
            finish();
        }
    }

    // 显示 编辑放弃
    private void showDiffDialog() {
        // Cancel takes the normal leave path and so drops the changes. Confirm closes the dialog
        // and saves only if validation passes; otherwise the toast names the missing field and the
        // user stays on the form.
        final AlertDialog myDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView cancel_image_view = myDialog.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(view -> myDialog.dismiss());
        ((TextView) myDialog.getView(R.id.titlename)).setText("提示信息");
        TextView deteleneirong = myDialog.getView(R.id.deteleneirong);
        // The question names a new case in add mode and an edited case in any other mode.
        if (mType == TYPE_ADD) {
            deteleneirong.setText("是否保存新增案例？");
        } else {
            deteleneirong.setText("是否保存编辑后的案例？");
        }
        TextView shehequxiao = myDialog.getView(R.id.shehequxiao);// 取消
        shehequxiao.setText("取消");
        TextView shehequeren = myDialog.getView(R.id.shehequeren);// 确认
        shehequeren.setText("确定");

        shehequxiao.setOnClickListener(v -> {
            myDialog.dismiss();
            dispatchFinishActivity();
        });
        shehequeren.setOnClickListener(v -> {
            myDialog.dismiss();
            if (isPassValid())
                httpSaveRepairCaseInfo();
        });
        myDialog.show();
    }

    private void showDeleteDialog() {
        // Deleting needs explicit confirmation; only the confirm button sends the request, and the
        // close icon and cancel just dismiss.
        final AlertDialog myDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView cancel_image_view = myDialog.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(view -> myDialog.dismiss());
        ((TextView) myDialog.getView(R.id.titlename)).setText("提示信息");
        TextView deteleneirong = myDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定删除此案例吗？");
        TextView shehequxiao = myDialog.getView(R.id.shehequxiao);// 取消
        shehequxiao.setText("取消");
        TextView shehequeren = myDialog.getView(R.id.shehequeren);// 确认
        shehequeren.setText("确定");

        shehequxiao.setOnClickListener(v -> myDialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            myDialog.dismiss();
            httpDeleteRepairCaseInfo();
        });
        myDialog.show();
    }

    // 保存时验证
    private boolean isPassValid() {
        // Required fields are checked in order and the first empty one stops the check, so only
        // one toast appears; e.g. with both title and category empty only the title is reported.
        // Unlike the others, the category text is not trimmed.
        String caseNo = et_case_no.getText().toString().trim();
        String caseTitle = et_case_title.getText().toString().trim();
        String category = tv_category.getText().toString();
        String faultDesc = et_fault_desc.getText().toString().trim();
        if (TextUtils.isEmpty(caseNo)) {
            showToast("请输入案例编码！");
            return false;
        } else if (TextUtils.isEmpty(caseTitle)) {
            showToast("请输入案例标题！");
            return false;
        } else if (TextUtils.isEmpty(category)) {
            showToast("请选择分类！");
            return false;
        } else if (TextUtils.isEmpty(faultDesc)) {
            showToast("请输入故障说明！");
            return false;
        }
        return true;
    }

    // 验证是否需要保存
    private boolean isHasDiff() {
        // View mode never has unsaved changes.
        if (mType == TYPE_CHECK) return false;
        String caseNo = et_case_no.getText().toString().trim();
        String caseTitle = et_case_title.getText().toString().trim();
        String category = tv_category.getText().toString().trim();
        // The year is read untrimmed, unlike the other fields, so spaces typed around it count as
        // a change.
        String typeOfYear = et_year.getText().toString();
        String vin = et_vin.getText().toString().trim();
        String faultDesc = et_fault_desc.getText().toString().trim();
        String coreContent = et_core_content.getText().toString().trim();
        String careContent = et_care_content.getText().toString().trim();
        String adviseContent = et_advise_content.getText().toString().trim();
        String repairMethod = et_repair_method.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        // Without a baseline an empty RepairCaseInfo is used, so any filled field counts as a
        // change; each stored value is compared with its form value through ValidUtils.equals.
        RepairCaseInfo info = mRepairCaseInfo != null ? mRepairCaseInfo : new RepairCaseInfo();
        boolean isUpdate = !ValidUtils.equals(info.getCaseNo(), caseNo) ||
                !ValidUtils.equals(info.getCaseTitle(), caseTitle) ||
                !ValidUtils.equals(info.getCarCode(), mCarCode) ||
                !ValidUtils.equals(info.getTypeCode(), mTypeCode) ||
                !ValidUtils.equals(info.getTypeOfYear(), typeOfYear) ||
                !ValidUtils.equals(info.getVin(), vin) ||
                !ValidUtils.equals(info.getFaultDesc(), faultDesc) ||
                !ValidUtils.equals(info.getCoreContent(), coreContent) ||
                !ValidUtils.equals(info.getCareContent(), careContent) ||
                !ValidUtils.equals(info.getAdviseContent(), adviseContent) ||
                !ValidUtils.equals(info.getRepairMethod(), repairMethod) ||
                !ValidUtils.equals(info.getRemarks(), remark);
        // Images and files count only in add mode, because in the other modes they are sent to the
        // server as soon as they are added or removed.
        boolean isAdd = mType == TYPE_ADD && (mImageAdapter.getRealImageData().size() > 0 || mFileAdapter.getData().size() > 0);
        return isUpdate || isAdd;
    }

    /* Http */
    private ParamsBuilder getSaveRepairCaseInfoParams() {
        // Builds the save request from trimmed form text plus the held category codes; PKID is
        // mId, which is 0 for a new case.
        String caseNo = et_case_no.getText().toString().trim();
        String caseTitle = et_case_title.getText().toString().trim();
        String typeOfYear = et_year.getText().toString().trim();
        String vin = et_vin.getText().toString().trim();
        String faultDesc = et_fault_desc.getText().toString().trim();
        String coreContent = et_core_content.getText().toString().trim();
        String careContent = et_care_content.getText().toString().trim();
        String adviseContent = et_advise_content.getText().toString().trim();
        String repairMethod = et_repair_method.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        ParamsBuilder params = ParamsBuilder.create();
        params.put("PKID", mId);
        params.put("CaseNo", caseNo);
        params.put("CaseTitle", caseTitle);
        params.put("CarCode", mCarCode);
        params.put("TypeCode", mTypeCode);
        params.put("TypeOfYear", typeOfYear);
        params.put("VIN", vin);
        params.put("FaultDesc", faultDesc);
        params.put("CoreContent", coreContent);
        params.put("CareContent", careContent);
        params.put("AdviseContent", adviseContent);
        params.put("RepairMethod", repairMethod);
        params.put("Remarks", remark);
        return params;
    }

    private void httpSaveRepairCaseInfo() {
        String params = getSaveRepairCaseInfoParams().build();
        RequestUtils.requestPost(tag, "SaveRepairCaseInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int responseCode) {
                // The opening screen gets RESULT_OK after every successful save, whatever the
                // mode.
                showToast("保存成功！");
                setResult(Activity.RESULT_OK);
                // For a new case the response body is parsed as the new id, the screen switches to
                // view mode, and uploads are chained: images (type 2), then files (type 3), then a
                // reload. Each step starts from the previous one's onNext, so an empty list still
                // advances because the helper calls onNext(null) itself.
                if (mType == TYPE_ADD) {
                    mId = Integer.parseInt(response);
                    setViewEditStatus(TYPE_CHECK);
                    httpImageUploadAll(mImageAdapter.getRealImageData(), mId, 2, new CustomSubscribe<ImageBean>() {
                        @Override
                        public void onNext(ImageBean bean) {
                            httpImageUploadAll(mFileAdapter.getData(), mId, 3, new CustomSubscribe<ImageBean>() {
                                @Override
                                public void onNext(ImageBean bean) {
                                    httpGetRepairCaseInfo();
                                }
                            });
                        }
                    });
                } else {
                    // Edit returns to view mode; edit and view both then reload the stored case.
                    if (mType == TYPE_EDIT)
                        setViewEditStatus(TYPE_CHECK);
                    httpGetRepairCaseInfo();
                }
            }
        });
    }

    /**
     * Used for single uploads outside add mode. The returned URL field may hold several
     * comma-separated entries; empty pieces are skipped, images go into the grid as server data,
     * and files join the list after formatting with the five-file limit rechecked.
     */
    private void httpImageUploadAll(List<String> path, int partInno, int type) {
        httpImageUploadAll(path, partInno, type, new CustomSubscribe<ImageBean>() {
            @Override
            public void onNext(ImageBean bean) {
                if (bean != null && bean.getUrl() != null) {
                    String[] split = bean.getUrl().split(",");
                    for (String url : split) {
                        if (!TextUtils.isEmpty(url)) {
                            if (type == 2) {
                                mImageAdapter.addHttpData(url);
                                mImageAdapter.notifyDataSetChanged();
                            } else if (type == 3) {
                                mFileAdapter.getData().add(CommonUtils.formatUrlString(url));
                                mFileAdapter.notifyDataSetChanged();
                                setAddFileViewVisibilityByMaxNumber();
                            }
                        }
                    }
                }
            }
        });
    }

    private void httpImageUploadAll(List<String> path, int partInno, int type, CustomSubscribe<ImageBean> callback) {
        // Wraps each path in a NewUrlBean and uploads them in one call tagged with the case id and
        // type. With an empty list no request is sent and onNext(null) is called directly, so
        // chained callers still continue.
        List<NewUrlBean> picList = new ArrayList<>();
        for (String url : path) {
            NewUrlBean bean = new NewUrlBean();
            bean.setsPartImageUrl(url);
            picList.add(bean);
        }
        if (picList.size() > 0) {
            ImageUploadUtil.getInstance().imageUpLoadAll(this, picList, partInno, type)
                    .subscribe(callback);
        } else {
            callback.onNext(null);
        }
    }

    private void httpDeleteImage(String path, final int position, final int type) {
        // item keeps the uncut entry so it can be found in the list after the request returns.
        final String item = path;
        ParamsBuilder params = ParamsBuilder.create();
        params.put("PartInno", mId);
        // A full URL is cut down to the part starting at "Image" before sending; e.g. a URL whose
        // path holds Image/a.jpg is sent as Image/a.jpg. Other values are sent unchanged.
        if (path.contains("http") && path.contains("Image"))
            path = path.substring(path.indexOf("Image"));
        params.put("PartImageUrl", path);
        params.put("Type", type);
        String param = params.build();
        // The tapped entry is removed only after the server reports success, wherever it is by
        // then. onError is empty, so on failure the row stays.
        RequestUtils.requestPost(tag, "DeleteImage", param, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int responseCode) {
                if (type == 2) {
                    // If the entry is no longer present, indexOf returns -1 and nothing is
                    // removed.
                    int index = mImageAdapter.getData().indexOf(item);
                    if (index >= 0) mImageAdapter.remove(index);
                } else if (type == 3) {
                    // remove(Object) drops only the first equal path, so of two identical file
                    // entries one stays.
                    mFileAdapter.getData().remove(item);
                    mFileAdapter.notifyDataSetChanged();
                    setAddFileViewVisibilityByMaxNumber();
                }
            }

            @Override
            public void onError(int responseCode, String errorMeg) {
            }
        });
    }

    private void httpGetTypeOfYearList() {
        // The lookup needs the category codes, so an empty category row stops it with a hint.
        if (TextUtils.isEmpty(tv_category.getText().toString().trim())) {
            showToast("请先选择分类!");
            return;
        }
        ParamsBuilder params = ParamsBuilder.create();
        params.put("CarCode", mCarCode);
        params.put("TypeCode", mTypeCode);
        String param = params.build();
        RequestUtils.requestGet(tag, "GetTypeOfYearList", param, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int responseCode) {
                // The reply is parsed as a JSON array of TreeCarType; an empty array shows a
                // no-data toast instead of the dialog.
                List<TreeCarType> list = new Gson().fromJson(response, new TypeToken<List<TreeCarType>>() {
                }.getType());
                if (list.size() == 0) {
                    showToast("没有查到数据");
                } else {
                    showYearDialog(list);
                }
            }
        });
    }

    private void showYearDialog(List<TreeCarType> list) {
        // Each row shows the item's show name, and picking a row copies that same name into the
        // year field.
        new BaseRecycleDialog<TreeCarType>(this)
                .setData(list)
                .setOnItemViewListener((adapter, view, position) -> view.setText(list.get(position).getShowName()))
                .setOnItemClickListener((adapter, view, position) -> et_year.setText(list.get(position).getShowName()))
                .show();
    }

    // 获取维修案例编号
    private void httpGetRepairCaseNo() {
        // The request carries no parameters.
        ParamsBuilder params = ParamsBuilder.create();
        String param = params.build();
        RequestUtils.requestGet(tag, "GetRepairCaseNo", param, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int responseCode) {
                if (response != null) {
                    // Every double quote is stripped, so a reply written as a JSON string shows
                    // without its quotes.
                    response = response.replaceAll("\"", "");
                }
                et_case_no.setText(response);
                // 创建新的info对象备用
                mRepairCaseInfo = new RepairCaseInfo();
                // The baseline holds only the number, so isHasDiff reports no change until the
                // user edits something beyond the generated number.
                mRepairCaseInfo.setCaseNo(response);
            }
        });
    }

    // 获取案例详情
    private void httpGetRepairCaseInfo() {
        ParamsBuilder params = ParamsBuilder.create();
        params.put("PKID", mId);
        String param = params.build();
        showDialog();
        RequestUtils.requestGet(tag, "GetRepairCaseInfo", param, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int responseCode) {
                // Only the first element of the returned array is used.
                List<RepairCaseInfo> list = new Gson().fromJson(response, new TypeToken<List<RepairCaseInfo>>() {
                }.getType());
                RepairCaseInfo info = list.get(0);
                mRepairCaseInfo = info;
                et_case_no.setText(info.getCaseNo());
                et_case_title.setText(info.getCaseTitle());
                mCarCode = info.getCarCode();
                mTypeCode = info.getTypeCode();
                // The category row shows both codes joined by 、, the same format onActivityResult
                // uses.
                tv_category.setText(String.format(Locale.getDefault(), "%s、%s", mCarCode, mTypeCode));
                et_year.setText(info.getTypeOfYear());
                et_vin.setText(info.getVin());
                et_fault_desc.setText(info.getFaultDesc());
                et_core_content.setText(info.getCoreContent());
                et_care_content.setText(info.getCareContent());
                et_advise_content.setText(info.getAdviseContent());
                et_repair_method.setText(info.getRepairMethod());
                et_remark.setText(info.getRemarks());

                // time by
                tv_create_time.setText(CommonUtils.formatDate(info.getCreateDate()));
                tv_create_by.setText(info.getCreater());
                // A last-edit date starting with year 0001 is treated as empty and blanked before
                // formatting.
                if (info.getLastEditDate().startsWith("0001"))
                    info.setLastEditDate("");
                tv_update_time.setText(CommonUtils.formatDate(info.getLastEditDate()));
                tv_update_by.setText(info.getLastEditOperator());

                // 图片处理
                mImageAdapter.setData(new ArrayList<>());
                // Both lists are rebuilt from scratch on every load, so a reload after an upload
                // or delete replaces the local state with the server's.
                if (!TextUtils.isEmpty(info.getImageUrl())) {
                    String[] split = info.getImageUrl().split(",");
                    for (String url : split) {
                        mImageAdapter.addHttpData(url);
                    }
                }
                mImageAdapter.notifyDataSetChanged();

                // 文件处理
                mFileAdapter.getData().clear();
                // Stored file names are joined to the base web API URL, so the list holds full
                // addresses.
                if (!TextUtils.isEmpty(info.getFileUrl())) {
                    String url = UrlRequestInterface.getWapiUrl();
                    String[] split = info.getFileUrl().split(",");
                    for (String f : split) {
                        mFileAdapter.getData().add(url + f);
                    }
                }
                mFileAdapter.notifyDataSetChanged();
                // Rechecks the five-file limit for the add button after the reload.
                setAddFileViewVisibilityByMaxNumber();
            }
        });
    }

    private void httpDeleteRepairCaseInfo() {
        ParamsBuilder params = ParamsBuilder.create();
        // On success the opening screen gets RESULT_OK and this screen closes.
        params.put("PKID", mId);
        String param = params.build();
        RequestUtils.requestPost(tag, "DeleteRepairCaseInfo", param, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int responseCode) {
                showToast("删除成功！");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.FILE:
                    if (data == null) return;
                    Uri uri = data.getData();
                    if (uri == null) return;
                    // The document URI is turned into a file path; in add mode it is held locally
                    // until save, otherwise uploaded at once as type 3.
                    String path = FileUtils.getFilePathByUri(uri);
                    if (mType == TYPE_ADD) {
                        mFileAdapter.getData().add(path);
                        mFileAdapter.notifyDataSetChanged();
                        setAddFileViewVisibilityByMaxNumber();
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(path);
                        httpImageUploadAll(list, mId, 3);
                    }
                    break;
                case Constants.RequestCode.CASE_CATEGORY:
                    if (data == null) return;
                    // Replaces both category codes and the row text; the year field keeps its
                    // value.
                    mCarCode = data.getStringExtra("carCode");
                    mTypeCode = data.getStringExtra("typeCode");
                    tv_category.setText(String.format(Locale.getDefault(), "%s、%s", mCarCode, mTypeCode));
                    break;
            }
        }
    }
}
