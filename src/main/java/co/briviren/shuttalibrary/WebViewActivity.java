/*
 * Shows a web page in a WebView with JavaScript and pinch zoom enabled and on-screen zoom buttons
 * hidden. A progress bar stays visible until ProgressHidingWebViewClient hides it when a page
 * finishes. The URL and an optional wide-viewport switch come from the intent extras "webAdd" and
 * "showFullScreen".
 */
package co.briviren.shuttalibrary;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_web_view);

        progressBar = (ProgressBar) findViewById(ViewIds.progress_web_view);
        webView = (WebView) findViewById(ViewIds.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultFontSize(14);
        // On API 19 and above, cached content is used whenever present, even if stale, and the
        // network is used only on a cache miss.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new ProgressHidingWebViewClient(this));

        Bundle webIntent = this.getIntent().getExtras();
        if(webIntent != null) {

            String showFullScreenExtra = webIntent.getString("showFullScreen");
            if (showFullScreenExtra != null && !showFullScreenExtra.isEmpty()){
                Log.d("MyApp", showFullScreenExtra);
                // Only the exact, case-sensitive string "true" enables overview mode and wide
                // viewport; "TRUE" leaves the defaults.
                if (showFullScreenExtra.equals("true")){
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                }
            }

            String webViewURLExtra = webIntent.getString("webAdd");
            // An absent or empty URL loads nothing, so no page finishes and the progress bar stays
            // visible.
            if(webViewURLExtra != null && !webViewURLExtra.isEmpty()) {
                webView.loadUrl(webViewURLExtra);
            }
        }
    }
}
