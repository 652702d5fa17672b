/*
 * Shows a web page whose address arrives in the launching intent's "webviewurl" extra, with a text
 * button that closes the screen.
 */
package project.sirui.newsrapp.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

public class VersionContentsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.cjback)
    TextView cjBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up webview and
        // cjBack inside it, and loadUrl in turn needs webview to be bound.
        setContentView(R.layout.version_webview);
        ButterKnife.bind(this);
        String url=getIntent().getStringExtra("webviewurl");
        webview.loadUrl(url);

    }
    /**
     * Runs through the click listener that VersionContentsActivity_ViewBinding puts on cjBack.
     */
    @OnClick(R.id.cjback)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
