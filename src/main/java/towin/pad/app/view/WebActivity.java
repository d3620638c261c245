/*
 * Full-screen in-app browser: it opens the URL and title passed as extras, keeps every followed
 * link inside the same WebView, and maps back presses to the page history before closing.
 */
package towin.pad.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding.ActivityWebBinding;
import app.sync.SyncActivity;

public class WebActivity extends SyncActivity {

    public ActivityWebBinding binding;
    public String url;
    public String title;

    /**
     * url and title go as extras that onCreate reads back. CLEAR_TOP with SINGLE_TOP reuses an
     * instance already on top.
     */
    public static void start(SyncActivity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public boolean isFullScreen(){
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        binding = ActivityWebBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();

        setContentView(layout);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setupTitleBar(layout, title);

        // Both overrides load the link in this WebView and return true. The String overload covers
        // older platform versions that still call the deprecated callback.
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        binding.web.setWebChromeClient(new WebChromeClient());

        binding.web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and finishes only once there is no
        // earlier page.
        if (binding.web.canGoBack()) {
            binding.web.goBack();
        } else {
            finish();
        }
    }
}
