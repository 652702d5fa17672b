/*
 * Acts as a routing step reached at "/epc/bridge": ARouter injects the target path, keyword and M8
 * query into the fields, and initDatas then picks a path by app flavor. A SaaS build forwards at
 * once. An M8 build saves the query to preferences, creates the EPC account, and forwards only
 * after that call succeeds. Once it has forwarded, the bridge finishes itself.
 */
package project.sirui.epclib;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import project.sirui.commonlib.entity.EpcM8Query;
import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.AppUtils;
import project.sirui.commonlib.utils.SPUtils;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.net.HttpManager;

@Route(path = "/epc/bridge")
public class EpcBridgeActivity extends BaseEpcTitleActivity {

    @Autowired(name = "routePath")
    public String mRoutePath;

    @Autowired(name = "keyword")
    public String mKeyword;

    @Autowired(name = "EpcM8Query")
    public EpcM8Query mEpcM8Query;

    private StateLayout state_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_epc_bridge);
        getIntentData();
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        initViews();
        initDatas();
    }

    /**
     * Must run before initDatas, because jump reads the injected mRoutePath and mKeyword; on M8
     * the injected query is stored as-is under common_m8_query.
     */
    private void getIntentData() {
        ARouter.getInstance().inject(this);
        if (AppUtils.isM8()) {
            SPUtils.put("common_m8_query", mEpcM8Query);
        }
    }

    private void initViews() {
        state_layout = (StateLayout) findViewById(R.id.state_layout);
    }

    /**
     * When the build is neither SaaS nor M8, nothing is forwarded and the bridge stays open.
     */
    private void initDatas() {
        if (AppUtils.isSaas()) {
            jump();
        } else if (AppUtils.isM8()) {
            httpEpcAccountsCreate();
        }

    }

    /**
     * Only the part check list route receives the keyword; every other route is opened with no
     * extras. finish() takes the bridge off the back stack, so Back skips it.
     */
    private void jump() {
        Postcard postcard = ARouter.getInstance().build(mRoutePath);
        // The "routePath" extra is required: a switch on a null String throws NullPointerException.
        switch (mRoutePath) {
            case "/epc/partCheckList":
                postcard.withString("keyword", mKeyword);
                break;
            default:
                break;
        }
        postcard.navigation();
        finish();
    }

    /**
     * Shows the loading view, then forwards on any success whatever the returned body. On failure
     * the error view's button calls this method again, so the user can retry as often as needed.
     */
    private void httpEpcAccountsCreate() {
        state_layout.showLoadingView();
        HttpManager.epcAccountsCreate().subscribe(new ApiDataSubscriber<Object>(this) {
            @Override
            protected void onSuccess(String code, Object entity) {
                jump();
            }

            @Override
            protected void onError(ErrorInfo<Object> errorInfo) {
                state_layout.showErrorBtnView(errorInfo, v -> httpEpcAccountsCreate());
            }
        });
    }
}
