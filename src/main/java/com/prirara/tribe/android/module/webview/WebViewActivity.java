/*
 * Shows a page in an AdvancedWebView, using a URL and title held in package-private fields that
 * WebViewRouter and NavigationBridge fill from launch extras and saved state. initData first lets
 * handleUrl divert matching hosts to AppIntents.openUrl. It then configures the web view, keeps
 * http and https links inside it and sends other schemes to external apps. Lifecycle,
 * activity-result and back-press events are forwarded to the web view so it can pause, clean up,
 * receive results and walk its own history.
 */
package com.prirara.tribe.android.module.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityWebviewBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;
import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends MagicTribeActivity<ActivityWebviewBinding, BasePresenter>
        implements AdvancedWebView.Listener {

    String mTitle;

    String mUrl;

    @Override protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override protected void initData() {
        handleUrl(mUrl);
        binding.setTitle(mTitle);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setCookiesEnabled(true);
        binding.webView.setMixedContentAllowed(true);
        binding.webView.setListener(this, this);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.matches("^(https?)://.*$")) {
                    // Not a http/https URL, launch an activity displaying this URL
                    Uri uri = Uri.parse(url);
                    Intent genericWebIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no installed app resolves the intent, the link is dropped silently rather
                    // than failing with ActivityNotFoundException.
                    if (genericWebIntent
                            .resolveActivity(getPackageManager()) != null) {
                        startActivity(genericWebIntent);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        binding.webView.loadUrl(mUrl);
        ViewClicks.clicks(binding.backImage).subscribe(aVoid -> finishScreen());
    }

    @Override protected void initViews() {
        NavigationBridge.injectWebViewExtras(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists mTitle and mUrl so that a recreated activity still knows which page it showed.
        NavigationBridge.saveWebViewState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreWebViewState(this, savedInstanceState);
    }

    private void handleUrl(String url) {
        // An empty URL skips the redirect check. A host containing the matched substring is opened
        // through AppIntents.openUrl and the screen is finished.
        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && host.contains("bilibili")) {
                AppIntents.openUrl(this, url);
                finishScreen();
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override protected void onPause() {
        // The web view is paused before the activity and destroyed before super.onDestroy,
        // mirroring onResume, which resumes it after super.
        binding.webView.onPause();
        super.onPause();
    }

    @Override protected void onDestroy() {
        binding.webView.onDestroy();
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the web view receives the results of activities it launched itself.
        binding.webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override public void onBackPressed() {
        // binding can still be null if back is pressed before the layout is bound, so default
        // handling applies then.
        if (binding == null) {
            super.onBackPressed();
            return;
        }
        // AdvancedWebView.onBackPressed goes back in page history when it can and returns false in
        // that case. The activity closes only when no history is left.
        if (this.binding.webView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override public void onPageStarted(String s, Bitmap bitmap) {

    }

    @Override public void eK(String s) {

    }

    @Override public void onPageError(int i, String s, String s1) {

    }

    @Override public void onDownloadRequested(String s, String s1, String s2, long l, String s3, String s4) {

    }

    @Override public void eL(String s) {

    }
}
