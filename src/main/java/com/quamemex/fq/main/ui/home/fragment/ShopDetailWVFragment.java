/*
 * Shows a product's HTML description in a WebView, or an empty-state layout when the description
 * is empty or is the literal "暂无介绍" ("no introduction yet"). The HTML arrives through the
 * arguments under "webHtml". initView binds the views and chooses which of the two to show.
 * onResume resumes and reloads the WebView, and onDestroy destroys it.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.utils.WebViewUtil;
import com.quamemex.fq.main.widget.TitleView;

/**
 * @describe 详情页的H5介绍部分
 */
public class ShopDetailWVFragment extends BaseFragment {

    private WebView wvDetail;
    private WebViewUtil webViewUtil;
    private LinearLayout linEmpty;

    /**
     * Stores desc under "webHtml", the key getBundle reads back into webHtml.
     */
    public static ShopDetailWVFragment newInstance(String desc) {

        ShopDetailWVFragment fragment = new ShopDetailWVFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webHtml", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String webHtml;

    @Override
    protected void initView(View view) {
        bindView(view);
        webViewUtil=new WebViewUtil();
        // There are three outcomes: empty text shows the placeholder, the exact "暂无介绍" text shows
        // the placeholder, and any other text is loaded into the WebView.
        if (!StringUtil.isEmpty(webHtml)) {

            if (webHtml.equals("暂无介绍")) {
                wvDetail.setVisibility(View.GONE);
                linEmpty.setVisibility(View.VISIBLE);
            } else {
                webViewUtil.initWebView(wvDetail,webHtml);
                wvDetail.setVisibility(View.VISIBLE);
                linEmpty.setVisibility(View.GONE);

            }
        } else {
            wvDetail.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // fragment is still being torn down.
        wvDetail.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // wvDetail is set only when initView binds the layout, so this check covers a resume that
        // happens before binding.
        if (wvDetail!=null){
            wvDetail.onResume();
            wvDetail.resumeTimers();
            // Reloads on every resume, so the content is rendered again each time the fragment
            // comes back into view.
            wvDetail.reload();
        }
    }

    /**
     * webViewUtil is created in initView, so this must be called after initView has run.
     */
    public int getWebViewUtilHeight() {
        return webViewUtil.getMeasuredHeight();
    }


    @Override
    protected void getBundle(Bundle bundle) {
        webHtml = bundle.getString("webHtml");
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail_wv;
    }

    private void bindView(View bindSource) {
        wvDetail = (WebView) bindSource.findViewById(R.id.wv_detail);
        linEmpty = (LinearLayout) bindSource.findViewById(R.id.lin_empty);
    }
}
