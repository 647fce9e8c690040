package com.quamemex.fq.main.ui.headline;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.NewsBean;

/**
 * Shows one headline article (its url) in a web view; the right button shares it.
 */
public class HeadlineDetailActivity extends BaseActivity {

    ProgressBar myProgressBar;
    WebView webView;
    RelativeLayout topTitle;
    TextView titleName;

    private NewsBean newsBean;

    public static void start(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, HeadlineDetailActivity.class);
        intent.putExtra("newsBean", newsBean);
        // A non-Activity context has no task to start into, so NEW_TASK is added.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(View view) {
        // Comes before any use of webView, titleName and myProgressBar below.
        new HeadlineDetailActivity_ViewBinding(this, view);
        newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        // Without a bean the screen closes. The share button reads newsBean without a null check.
        if (newsBean == null) {
            finish();
            return;
        }
        titleName.setText(newsBean.getTitle());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                myProgressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again for any lower progress.
                myProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With a null url the web view stays blank.
        if (newsBean.getUrl() != null) {
            webView.loadUrl(newsBean.getUrl());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headline_detail;
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_left) {
            // Back steps through the web history first and finishes the screen only when there is
            // none left.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.mybar_iv_close) {
            finish();
        } else if (id == R.id.btn_right) {
            // The share uses the article's url and title, its summary as the description, and its
            // icon as the image.
            ShareBean shareBean = new ShareBean();
            shareBean.setUrl(newsBean.getUrl());
            shareBean.setTitle(newsBean.getTitle());
            shareBean.setDesc(newsBean.getSummary());
            shareBean.setImage(newsBean.getIcon());
            new NewsShareDialog(this, shareBean).show();
        }
    }

    @Override
    protected void onDestroy() {
        // destroy() frees the WebView before the activity goes.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
