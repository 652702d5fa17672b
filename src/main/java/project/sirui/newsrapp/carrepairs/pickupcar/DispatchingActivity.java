/*
 * Lets the user pick repair workers for the jobs named in the launching Intent and submit the
 * assignment with work-hour, cost-rate and amount settings. onCreate restores the saved work-hour
 * mode and sets default radio choices. It then starts getWorkingPeople, whose encrypted GET
 * response fills list and the adapter, and a text watcher filters list into searchList for
 * display. On submit the full list must contain at least one checked worker; getSubmitJson then
 * builds comma-joined worker fields and mode codes, and submitClick posts them encrypted and
 * closes the screen on a response.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.DispatchingAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.WorkingPeopleBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class DispatchingActivity extends BaseActivity {

    @BindView(R.id.back) TextView back;
    @BindView(R.id.search) EditText search;
    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.amount_group) RadioGroup amountGroup;
    @BindView(R.id.amount_hour) EditText amountHour;
    @BindView(R.id.submit) TextView submit;
    @BindView(R.id.amount1) RadioButton amount1;
    @BindView(R.id.amount2) RadioButton amount2;
    @BindView(R.id.amount3) RadioButton amount3;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.work_hour) EditText workHour;
    @BindView(R.id.ratio_hour) EditText ratioHour;
    @BindView(R.id.work_hour_model_group) RadioGroup workHourModelGroup;
    @BindView(R.id.work_hour_model1) RadioButton workHourModel1;
    @BindView(R.id.work_hour_model2) RadioButton workHourModel2;
    @BindView(R.id.work_hour_model3) RadioButton workHourModel3;
    @BindView(R.id.ratio_model1) RadioButton ratioModel1;
    @BindView(R.id.ratio_model2) RadioButton ratioModel2;
    @BindView(R.id.ratio_model3) RadioButton ratioModel3;
    @BindView(R.id.ratio_model_group) RadioGroup ratioModelGroup;
    /**
     * RepairNo and JobIDs come from the Intent extras and are only forwarded unchanged in the
     * submit JSON; a missing extra is null, and putting null into a JSONObject leaves that key
     * out.
     */
    private String repairNo;
    private DispatchingAdapter adapter;
    /**
     * list holds every worker returned by the server and is the source for both searching and
     * submitting; searchList holds only the current matches and is rebuilt on every keystroke.
     */
    private List<WorkingPeopleBean> list;
    private List<WorkingPeopleBean> searchList;
    private String jobIDs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatching);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        jobIDs = intent.getStringExtra("JobIDs");
        repairNo = intent.getStringExtra("RepairNo");
        // Saved modes 1, 2 and 3 match the three work-hour radio buttons. The default 0, used when
        // nothing has been saved yet, checks the second button as 2 does but leaves workHour's
        // text untouched. Only mode 3 lets the user type the hour.
        int workHourModel = (int) SharedPreferencesUtil.getData(this,"work_hour_model",0);
        if(workHourModel == 0){
            workHourModel2.setChecked(true);
            workHour.setEnabled(false);
        }else if(workHourModel == 1){
            workHour.setEnabled(false);
            workHour.setText("0");
            workHourModel1.setChecked(true);
        }else if(workHourModel == 2){
            workHour.setEnabled(false);
            workHour.setText("0");
            workHourModel2.setChecked(true);
        }else if(workHourModel == 3){
            workHour.setEnabled(true);
            workHour.setText("0");
            workHourModel3.setChecked(true);
        }

        // Ratio and amount modes are not saved, so each visit starts on the first option of both
        // groups.
        ratioModel1.setChecked(true);
        amount1.setChecked(true);
        adapter = new DispatchingAdapter(this);
        listView.setAdapter(adapter);
        getWorkingPeople();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box restores the full list, which is still null if the worker
                // request has not answered yet.
                if("".equals(s.toString())) {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }else{
                    if(list!=null && list.size()>0){
                        searchList = new ArrayList<>();
                        for(int i = 0; i < list.size(); i++){
                            WorkingPeopleBean bean = list.get(i);
                            // A worker matches when the typed text appears in its name or work
                            // group as typed, or in Zjf after the query is upper-cased; for
                            // example, typing "zs" matches a Zjf value containing "ZS".
                            if(bean != null && ((bean.getSPerName() != null && bean.getSPerName().contains(s.toString()))
                                    ||(bean.getWorkGroup() != null && bean.getWorkGroup().contains(s.toString()))
                                    ||(bean.getZjf() != null && bean.getZjf().contains(s.toString().toUpperCase())))){
                                searchList.add(bean);
                            }
                        }
                        // The adapter switches to the matches only when there is at least one;
                        // with no match it keeps showing the rows it had before.
                        if(searchList.size()>0){
                            adapter.setData(searchList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * 获取维修工
     */
    private void getWorkingPeople(){
        // The request body is the session fields from getWorkingJson, encrypted as a whole. The
        // response is decrypted before Gson parses it as a JSON array of WorkingPeopleBean.
        JSONObject jsonObject = getWorkingJson();
        String data = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestGet(tag, "GetWorkingPower", data, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {// 正常响应
                String decrypt = AesActivity.decrypt(response);
                Gson gson = new Gson();
                // Pointing the adapter at the new full list also discards any filtering on screen,
                // even if text is still in the search box.
                list = gson.fromJson(decrypt,new TypeToken<ArrayList<WorkingPeopleBean>>(){}.getType());
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 获取json
     */
    private JSONObject getWorkingJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value is read from shared preferences with an empty-string default, so a field
            // that was never saved is still sent rather than omitted.
            jsonObject.put("ZTName",SharedPreferencesUtil.getData(this,"ZTName",""));
            jsonObject.put("UserName",SharedPreferencesUtil.getData(this,"UserName",""));
            jsonObject.put("CorpID",SharedPreferencesUtil.getData(this,"CorpID",""));
            jsonObject.put("LoginID",SharedPreferencesUtil.getData(this,"LoginID",""));
            jsonObject.put("PhoneMac",SharedPreferencesUtil.getData(this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    @OnClick({R.id.back, R.id.submit,R.id.work_hour_model1,R.id.work_hour_model2,R.id.work_hour_model3})
    public void onViewClicked(View view) {
        // Only the five ids listed in the annotation reach this method. The three work-hour radio
        // clicks save modes 1 to 3, which onCreate reads back on the next visit.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                boolean isSubmit = false;
                // This scans the full list, so checked workers hidden by a search filter still
                // count here and get submitted.
                List<WorkingPeopleBean> data = list != null ? list : adapter.getData();
                for(int i = 0; i < data.size(); i++){
                    WorkingPeopleBean bean = data.get(i);
                    // isCheck is an int flag, and only the value 1 counts as selected.
                    if(bean!=null && bean.isCheck() == 1){
                        isSubmit = true;
                    }
                }
                if(isSubmit){
                    submitClick();
                }else{
                    showToast("未选择维修工，请选择！");
                }
                break;
            case R.id.work_hour_model1:
                // Every work-hour mode change resets the hour to 0, and only the third mode leaves
                // the field editable.
                workHour.setEnabled(false);
                workHour.setText("0");
                SharedPreferencesUtil.saveData(this,"work_hour_model",1);
                break;
            case R.id.work_hour_model2:
                workHour.setEnabled(false);
                workHour.setText("0");
                SharedPreferencesUtil.saveData(this,"work_hour_model",2);
                break;
            case R.id.work_hour_model3:
                workHour.setEnabled(true);
                workHour.setText("0");
                SharedPreferencesUtil.saveData(this,"work_hour_model",3);
                break;
        }
    }

    /**
     * 提交工时和派工
     */
    private void submitClick(){
        JSONObject jsonObject = getSubmitJson(jobIDs,repairNo);
        String data = AesActivity.encrypt(jsonObject.toString());
        // The screen closes on any response that reaches onResponse; the decrypted text is not
        // used.
        RequestUtils.requestPost(tag, "AddAssignJob", data, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {// 正常响应
                AesActivity.decrypt(response);
                finish();
            }
        });
    }

    /**
     * 获取派工提交的json
     */
    private JSONObject getSubmitJson(String jobIDs,String repairNo){
        JSONObject jsonObject = new JSONObject();
        // Without an adapter, meaning onCreate has not set one up, the body is returned empty.
        if(adapter==null) return jsonObject;
        StringBuilder worker = new StringBuilder();
        StringBuilder workGroup = new StringBuilder();
        StringBuilder workType = new StringBuilder();
        List<WorkingPeopleBean> data = list != null ? list : adapter.getData();
        // Each checked worker adds its name, group and class to three parallel strings, each entry
        // followed by a comma. With A (group G1, class C1) and B (G2, C2) checked, Worker is
        // "A,B,", WorkGroup "G1,G2," and WorkType "C1,C2,". A null field is appended as the text
        // "null".
        for(int i = 0; i < data.size(); i++){
            WorkingPeopleBean bean = data.get(i);
            if(bean!=null && bean.isCheck()==1){
                worker.append(bean.getSPerName()).append(",");
                workGroup.append(bean.getWorkGroup()).append(",");
                workType.append(bean.getWorkClass()).append(",");
            }
        }
        try {
            jsonObject.put("JobIDs" , jobIDs);
            jsonObject.put("RepairNo" , repairNo);
            jsonObject.put("Worker" , worker.toString());
            jsonObject.put("WorkGroup" , workGroup.toString());
            jsonObject.put("WorkType" , workType.toString());
            // The three text boxes are sent as the raw typed text; an empty box sends an empty
            // string.
            jsonObject.put("WorkHour" , workHour.getText().toString());
            jsonObject.put("WorkCostRate" , ratioHour.getText().toString());
            jsonObject.put("WorkCost" , amountHour.getText().toString());
            // Each mode code is the radio button's position minus one, so the first button sends 0
            // and the third sends 2, and with none checked the code stays 0. The saved
            // work_hour_model preference uses 1 to 3 for the same buttons.
            int checkAvgWorkHour = 0;
            if(workHourModel1.isChecked()){
                checkAvgWorkHour = 0;
            }else if(workHourModel2.isChecked()){
                checkAvgWorkHour = 1;
            }else if(workHourModel3.isChecked()){
                checkAvgWorkHour = 2;
            }
            jsonObject.put("CheckAvgWorkHour" , checkAvgWorkHour);
            int checkAvgWorkCostRate = 0;
            if(ratioModel1.isChecked()){
                checkAvgWorkCostRate = 0;
            }else if(ratioModel2.isChecked()){
                checkAvgWorkCostRate = 1;
            }else if(ratioModel3.isChecked()){
                checkAvgWorkCostRate = 2;
            }
            jsonObject.put("CheckAvgWorkCostRate" , checkAvgWorkCostRate);
            int checkAvgWorkCost = 0;
            if(amount1.isChecked()){
                checkAvgWorkCost = 0;
            }else if(amount2.isChecked()){
                checkAvgWorkCost = 1;
            }else if(amount3.isChecked()){
                checkAvgWorkCost = 2;
            }
            jsonObject.put("CheckAvgWorkCost" , checkAvgWorkCost);
            // Unlike getWorkingJson, this body carries no UserName.
            jsonObject.put("ZTName" , SharedPreferencesUtil.getData(this,"ZTName",""));
            jsonObject.put("CorpID" , SharedPreferencesUtil.getData(this,"CorpID",""));
            jsonObject.put("LoginID" , SharedPreferencesUtil.getData(this,"LoginID",""));
            jsonObject.put("PhoneMac" , SharedPreferencesUtil.getData(this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
