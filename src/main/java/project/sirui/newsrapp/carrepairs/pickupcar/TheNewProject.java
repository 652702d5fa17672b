/*
 * Lets the user enter a new service item for a repair order and submit it through
 * ReceptionRequest. onCreate reads the repair number and hour price from the Intent, asks the
 * server for a suggested item number and for the category list, then attaches the text watchers.
 * The category list fills newAddProjectTypeLists, which both the bottom dialog and the typed-text
 * search read; either path sets JobTypeNo, which save requires. The hours and price watchers limit
 * input to one dot and two decimals and keep operatingCosts equal to their product. Clicks on the
 * radio buttons and the switch set the three flags sent with the save.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.ProjectTypeAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.NewAddProjectTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class TheNewProject extends BaseActivity {

    @BindView(R.id.cjBack)
    TextView cjBack;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.saveButton)
    TextView saveButton;
    @BindView(R.id.projectNumber)
    EditText projectNumber;
    @BindView(R.id.projectName)
    EditText projectName;
    @BindView(R.id.projectKind)
    RelativeLayout projectKind;
    @BindView(R.id.workingHours)
    EditText workingHours;
    @BindView(R.id.theUnitPrice)
    EditText theUnitPrice;
    @BindView(R.id.operatingCosts)
    TextView operatingCosts;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.abnormal)
    RadioButton abnormal;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;
    @BindView(R.id.projectKindText)
    AutoCompleteTextView projectKindText;
    @BindView(R.id.makeFree)
    RadioButton makeFree;

    /**
     * Raw response from getProjectNumber, kept before its quote marks are removed for display.
     */
    private String ProjectNumber;
    /**
     * Taken from the Intent and passed straight to the save request; nothing else on this screen
     * reads or changes it.
     */
    private String WorkHourPrice;
    private List<CheckBean> checkBeanList = new ArrayList<>();

    /**
     * 维保
     */
    private boolean isMaintenance = false;
    /**
     * 外包
     */
    private boolean isOutsourcing = false;
    /**
     * 工时打折
     */
    private boolean isDiscount = false;
    /**
     * Filled only by getProjectTypeList's callback. Until that arrives the category row click does
     * nothing and typed category text matches nothing.
     */
    private List<NewAddProjectTypeList> newAddProjectTypeLists = new ArrayList<>();
    /**
     * Repair order the new item is added to; read from the "RepairNo" extra and sent unchanged on
     * save.
     */
    private String repairNo = "";
    /**
     * Category number sent on save. It is set when the category text equals a loaded category
     * name, whether picked in typeDialog, in the search popup or typed, and is empty otherwise.
     */
    private String JobTypeNo = "";
    /**
     * Rebuilt on each category row click in typeDialog; its item listener and its cancel button
     * dismiss it.
     */
    private AlertDialog typeLetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.the_new_project_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        switchButton.closeButton();
        repairNo = intent.getStringExtra("RepairNo");
        WorkHourPrice = intent.getStringExtra("WorkHourPrice");
        getProjectNumber();
        getProjectTypeList();
        initSetData();

    }

    /**
     * Handles the seven clickable views that TheNewProject_ViewBinding wires to this method.
     */
    @OnClick({R.id.cjBack, R.id.saveButton, R.id.projectKind, R.id.normal, R.id.abnormal, R.id.switch_button, R.id.makeFree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjBack:
                finish();
                break;
            case R.id.saveButton:
                // Checks run in order and stop at the first failure with a toast: number, name,
                // category, then hours.
                if (projectNumber.length() == 0) {
                    Toast.makeText(this,"项目编号不能为空，请检查！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (projectName.length() == 0) {
                    Toast.makeText(this,"项目名称不能为空，请检查！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Non-empty text is not enough: JobTypeNo is set only when the text equals a
                // loaded category name, so a partial entry such as the first few characters of a
                // name is rejected here.
                if (projectKindText.length() == 0 || "".equals(JobTypeNo)) {
                    Toast.makeText(this,"项目类别不能为空，请检查！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Double.valueOf can parse this field because the hours watcher keeps at most one
                // dot and drops a dot typed into an empty field; "0" or "0.00" fails the > 0 test.
                if (workingHours.length() == 0 || Double.valueOf(workingHours.getText().toString()) <= 0) {
                    Toast.makeText(this,"工时必须大于0，请检查！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty price is saved as "0"; setText also runs the price watcher, which sets
                // operatingCosts to 0 times the hours.
                if ("".equals(theUnitPrice.getText().toString())){
                    theUnitPrice.setText("0");
                }
                // The flag is taken from the switch's current status here, so it matches the
                // switch whether or not the listener below has been registered yet.
                if (switchButton.getCurrentStatus() == 0) {
                    isDiscount = false;
                } else {
                    isDiscount = true;
                }
                saveHttp();
                break;
            case R.id.projectKind:
                if (newAddProjectTypeLists != null && newAddProjectTypeLists.size() > 0) {
                    typeDialog();
                }
                break;
            // The three radio buttons map onto two flags: normal sets only isMaintenance, abnormal
            // only isOutsourcing, and makeFree clears both; before any click both are false.
            case R.id.normal:
                isMaintenance = true;
                isOutsourcing = false;
                break;
            case R.id.abnormal:
                isOutsourcing = true;
                isMaintenance = false;
                break;
            case R.id.makeFree:
                isOutsourcing = false;
                isMaintenance = false;
                break;
            case R.id.switch_button:
                // Once registered, onSwitchChange mirrors the switch status into isDiscount, with
                // 0 meaning off.
                switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
                    @Override
                    public void onSwitchChange() {
                        if (switchButton.getCurrentStatus() == 0) {
                            isDiscount = false;
                        } else {
                            isDiscount = true;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Attaches four watchers: the category search, the item number filter, and the hours and price
     * watchers that keep operatingCosts current.
     */
    private void initSetData() {
        projectKindText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit closes the previous popup and clears JobTypeNo, so a category number
                // never outlives a text change; clearing the text ends here with no category.
                BottomPopView.getInstance().onDestroy();
                JobTypeNo = "";
                if ("".equals(s.toString())) {
                    return;
                }
                List<String> strs = new ArrayList<>();
                if (newAddProjectTypeLists != null && newAddProjectTypeLists.size() > 0) {
                    // One pass does two jobs: the first category whose name equals the text gives
                    // JobTypeNo, and each name containing the text becomes a suggestion. For
                    // loaded names Engine and Engine Oil, typing Engine sets Engine's number and
                    // lists both; typing Oil lists only Engine Oil and leaves JobTypeNo empty.
                    for (int i = 0; i < newAddProjectTypeLists.size(); i++) {
                        NewAddProjectTypeList newAddProjectTypeList = newAddProjectTypeLists.get(i);
                        if (newAddProjectTypeList == null) {
                            continue;
                        }
                        String categoryName = newAddProjectTypeList.getJobTypeName();
                        if ("".equals(JobTypeNo) && categoryName.equals(s.toString())) {
                            JobTypeNo = newAddProjectTypeList.getJobTypeNo();
                        }
                        if (categoryName.contains(s.toString())) {
                            strs.add(categoryName);
                        }
                    }
                    // No name contains the text, so the user gets a no_content toast and no popup.
                    if (strs.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(TheNewProject.this, R.string.no_content);
                        return;
                    }

                    String[] str = new String[strs.size()];
                    // Picking a suggestion sets the text, which runs this watcher again and sets
                    // JobTypeNo through the exact match; the dismiss and onDestroy calls after it
                    // run once that nested pass has returned.
                    BottomPopView.getInstance().bottomPopupWindow(TheNewProject.this, strs.toArray(str), projectKindText, (parent, view, position, id, popupWindow) -> {
                        projectKindText.setText(str[position]);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        BottomPopView.getInstance().onDestroy();
                    });
                }
            }
        });
        projectNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every character stringFilter rejects, so typing A-1 2 leaves A12. The
                // setText re-enters this watcher, but the filtered text filters to itself, so the
                // second pass changes nothing and the recursion stops.
                String content = projectNumber.getText().toString();
                String allowed = stringFilter(content.toString());
                if (!content.equals(allowed)) {
                    projectNumber.setText(allowed);
                    //光标显示到最后方
                    projectNumber.setSelection(allowed.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        workingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A dot typed into an empty field is cleared, leaving no text that is only a dot.
                if (s.length() == 1 && s.toString().equals(".")) {
                    workingHours.setText("");
                }
                // If a second dot follows the first, the last character is removed, which drops a
                // dot just typed at the end: 1.2. becomes 1.2.
                if (workingHours.getText().toString().indexOf(".") >= 0) {
                    if (workingHours.getText().toString().indexOf(".", workingHours.getText().toString().indexOf(".") + 1) > 0) {
                        workingHours.setText(workingHours.getText().toString().substring(0, workingHours.getText().toString().length() - 1));
                        workingHours.setSelection(workingHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot and cuts them to two: for 12.345 the count
                    // is 6 - 1 - 2 = 3, so the text becomes its first 2 + 3 = 5 characters, 12.34.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        workingHours.setText(s);
                        workingHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cost is price times hours whenever both fields have text; for example, 80 and
                // 1.5 give 120 before keepTwoDecimal2 formats it. An empty hours field clears the
                // cost, while an empty price is handled by the price watcher.
                if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {
                    double v = Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString());
                    operatingCosts.setText("" + CommonUtils.keepTwoDecimal2(v));
                } else if ("".equals(workingHours.getText().toString())) {
                    operatingCosts.setText("");
                }
            }
        });
        theUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same input limits as the hours watcher: a lone dot is cleared, a second dot is
                // dropped, and decimals are cut to two.
                if (s.length() == 1 && s.toString().equals(".")) {
                    theUnitPrice.setText("");
                }
                if (theUnitPrice.getText().toString().indexOf(".") >= 0) {
                    if (theUnitPrice.getText().toString().indexOf(".", theUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                        theUnitPrice.setText(theUnitPrice.getText().toString().substring(0, theUnitPrice.getText().toString().length() - 1));
                        theUnitPrice.setSelection(theUnitPrice.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        theUnitPrice.setText(s);
                        theUnitPrice.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same product as the hours watcher, except that this one clears the cost when the
                // price is empty.
                if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {
                    double v = Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString());
                    operatingCosts.setText("" + CommonUtils.keepTwoDecimal2(v));
                } else if ("".equals(theUnitPrice.getText().toString())) {
                    operatingCosts.setText("");
                }
            }
        });
    }

    /**
     * 过滤中英文以及汉字以外的符号
     * 只支持英文和汉字以及数字
     */
    private static String stringFilter(String str) throws PatternSyntaxException {
        // The class keeps ASCII letters, digits and the Unicode range U+4E00 to U+9FA5; every
        // other character, spaces included, is removed.
        final String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        final Pattern p = Pattern.compile(regEx);
        final Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Sends the fields as text after the save checks have passed; the three flags carry the radio
     * and switch state.
     */
    private void saveHttp() {
        // JobTypeNo comes from the matched category, not from projectKindText. Success shows a
        // toast and closes the screen. An error leaves the screen open with the input intact.
        ReceptionRequest.getInstance().AddServiceNewAddProject(tag, repairNo, projectNumber.getText().toString(),
                projectName.getText().toString(), JobTypeNo, workingHours.getText().toString(),
                theUnitPrice.getText().toString(), isMaintenance, isOutsourcing, isDiscount,
                remark.getText().toString(), WorkHourPrice, new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String workOrderList) {
                        Toast.makeText(TheNewProject.this, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError() {

                    }
                }
        );
    }

    /**
     * 项目类别的获取
     */
    private void getProjectTypeList() {
        // The callback clears the list before adding, so a repeated load replaces the list instead
        // of appending to it; a null or empty result leaves it empty.
        ReceptionRequest.getInstance().AddServiceGetPartTypeList(tag, false, newAddProjectTypes -> {
            if (newAddProjectTypeLists != null && newAddProjectTypeLists.size() > 0) {
                newAddProjectTypeLists.clear();
            }
            if (newAddProjectTypes != null && newAddProjectTypes.size() > 0) {
                newAddProjectTypeLists.addAll(newAddProjectTypes);
            }
        });
    }

    /**
     * 项目编号的获取
     */
    private void getProjectNumber() {
        ReceptionRequest.getInstance().AddServiceGetProjectNumber(tag, new ReceptionRequest.CallBackCloseVerifyReceipt() {
            @Override
            public void response(String projectNumbers) {
                // Quote marks in the response are removed before display; setting the text also
                // runs the item number watcher, which strips any other character stringFilter
                // rejects.
                ProjectNumber = projectNumbers;
                if (ProjectNumber.contains("")) {
                    String replace = ProjectNumber.replace("\"", "");
                    projectNumber.setText(replace);
                } else {
                    projectNumber.setText(ProjectNumber);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 项目类别 dialog
     */
    private void typeDialog() {
        // A new dialog is built on every open, with ProjectTypeAdapter over
        // newAddProjectTypeLists.
        typeLetDialog = new AlertDialog.Builder(this).setContentView(R.layout.popdibu_tankuang)
                .fromBottom(true).fullWidth().create();
        ListView listView = (ListView) typeLetDialog.getView(R.id.poplistview);
        ProjectTypeAdapter typeAdapter = new ProjectTypeAdapter(newAddProjectTypeLists, this);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // setText runs the category watcher first, which may set JobTypeNo from the first
            // equal name; the next line then sets it from the clicked position, so when two
            // categories share a name the clicked one wins.
            projectKindText.setText(newAddProjectTypeLists.get(position).getJobTypeName());
            // 点击的项目类别编号
            JobTypeNo = newAddProjectTypeLists.get(position).getJobTypeNo();
            typeLetDialog.dismiss();
            BottomPopView.getInstance().onDestroy();
        });
        TextView textView = (TextView) typeLetDialog.getView(R.id.popquxiao);
        textView.setOnClickListener(v -> typeLetDialog.dismiss());
        typeLetDialog.show();
    }
}
