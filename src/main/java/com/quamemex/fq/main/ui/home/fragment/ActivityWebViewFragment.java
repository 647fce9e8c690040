/*
 * Shows an activity's rich-text description in a web view, with a bottom bar whose label,
 * background and countdown depend on the activity's state. getStatus sends the activity code and a
 * login flag to the presenter. getActivityStateSuccess then loads the HTML, chooses the bar's
 * appearance and countdown, and wires the bar's click. When a countdown finishes, getStatus runs
 * again, so the bar moves to the next phase without user action. Once the activity or its
 * registration has ended, the bar returns to the main screen; before that, it opens the apply
 * screen with the state bean.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.Contract.ActivityWebContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ActivityStatusBean;
import com.quamemex.fq.main.presenter.ActivityWebPresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityWebViewFragment extends BasePresenterFragment<ActivityWebPresenter, ActivityWebContract.IActivityWebView> implements ActivityWebContract.IActivityWebView {
    private TitleView title;
    private WebView webView;
    private CountDownTimer timer;
    private TextView startText;
    private TextView endText;
    private TextView centerTextContent;
    private RelativeLayout dialogBg;
    private String activityCode;
    /**
     * Set to true when a state response shows that registration or the activity has ended; no path
     * here sets it back to false, and the bar click reads it.
     */
    private boolean activityEnd;
    private ProgressBar progress;
    private List<String> bannerList = new ArrayList<>();

    public static ActivityWebViewFragment newInstance(String activityCode) {
        ActivityWebViewFragment fragment = new ActivityWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityCode", activityCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        getStatus();
    }

    private void getStatus() {
        // Skips the request while no presenter exists.
        if (mPresenter == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("loginSign", AppUtils.isLogin() ? "1":"0"); // 是否登录 0 未登录，1 已登录
        mPresenter.getActivityState(map);
    }

    /**
     * Resumes the web view and its timers, requests the state again and reloads the current page;
     * it is public so it can be called from outside the fragment.
     */
    public void reLoadView() {
        webView.onResume();
        getStatus();
        webView.resumeTimers();
        webView.reload();

    }

    @Override
    protected ActivityWebPresenter createPresenter() {
        return new ActivityWebPresenter();
    }

    @Override
    protected void findView(View view) {
        // webView is assigned in bindView, which must run before this. A hardware layer is
        // requested only when the view is already hardware accelerated.
        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // DOM storage lets pages use local storage, and the wide viewport with overview mode fits
        // pages to the screen width.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(StringUtil.addUrlAppTag(url));//使用当前webview打开
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // At 100 the bar hides; any lower value makes it visible if hidden and sets its
            // progress.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                if (progress.getVisibility() != View.VISIBLE) {
                    progress.setVisibility(View.VISIBLE);
                }
                progress.setProgress(newProgress);
            }
        }

        /**
         * This overload is empty, so this custom-view request shows nothing; the two-argument
         * overload passes to the superclass.
         */
        @Override
        public void onShowCustomView(android.view.View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback customViewCallback) {

        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
        activityCode = bundle.getString("activityCode");
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_web_view;
    }

    @Override
    protected void initListener() {


    }

    /**
     * 获取Html数据
     * <p>
     * 设置mate标签   拒绝数字被拨打为电话号码
     */
    private String getHtmlData(String bodyHTML) {
        // Wraps the body fragment into a full page whose style removes all margins and stretches
        // images to the page width; the viewport tag turns off user scaling.
        String head = "<head>" +
                "<meta content=\"yes\" name=\"apple-mobile-web-app-capable\">\n" +
                "    <meta content=\"yes\" name=\"apple-touch-fullscreen\">  \n" +
                "    <meta content=\"telephone=no,email=no\" name=\"format-detection\">   \n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
                "    <meta name=\"msapplication-tap-highlight\" content=\"no\">" +
                "<style>*{margin:0;padding:0;}html,body{width:100%;}img{width:100%;}" +
                "</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";

    }

    @Override
    public void getActivityStateSuccess(ActivityStatusBean activityStatusBean) {
        title.setTitleName(activityStatusBean.getActivityTitle());
        // With a null base URL and utf-8 encoding, the wrapped HTML string is loaded directly
        // rather than fetched.
        webView.loadDataWithBaseURL(null, getHtmlData(activityStatusBean.getRichTest()), "text/html", "utf-8", null);
        String status = activityStatusBean.getStatus();
        long registrationEndTime = activityStatusBean.getRegistrationEndTime();
        long endTime = activityStatusBean.getEndTime();
        long startTime = activityStatusBean.getStartTime();
        long timeString = System.currentTimeMillis() / 1000;
        // The title's right icon is shown only before the activity starts; its click listener is
        // replaced further down by one that does nothing.
        if (timeString < startTime) {
            title.setTitleRightIconShow(true);
        } else {
            title.setTitleRightIconShow(false);
        }
        // Registered: counts down to the start and then to the end. After the end, the bar
        // switches to the second background, its ended text and a way back.
        if (status.equals("1")) {
            if (timeString < endTime) {
                startText.setText("报名详情");
                dialogBg.setBackgroundResource(R.drawable.shape_bottom_list_red_dialog);
                if (timeString < startTime) {
                    initCountDown(startTime - timeString, endText, "活动开始倒计时：");
                } else {
                    initCountDown(endTime - timeString, endText, "活动结束倒计时：");
                }
            } else {
                dialogBg.setBackgroundResource(R.drawable.shape_bottom_list_dialog_two);
                startText.setText("去逛逛");
                endText.setText("本期活动已结束");
                activityEnd = true;
            }
        } else {
            // Not registered: counts down to the registration deadline; for example, now 100 and
            // deadline 400 give 300 s. The end check that follows overrides the bar once the
            // activity itself has ended.
            if (timeString < registrationEndTime) {
                startText.setText("立即报名");
                dialogBg.setBackgroundResource(R.drawable.shape_bottom_list_red_dialog);
                initCountDown(registrationEndTime - timeString, endText, "报名结束倒计时：");
            } else {

                dialogBg.setBackgroundResource(R.drawable.shape_bottom_list_dialog_two);
                startText.setText("去逛逛");
                endText.setText("本期报名已结束");
                activityEnd = true;
            }
            if (timeString > endTime) {

                dialogBg.setBackgroundResource(R.drawable.shape_bottom_list_dialog_two);
                startText.setText("去逛逛");
                endText.setText("本期活动已结束");
                activityEnd = true;
            }
        }
        // Attached on every state response, replacing the previous listener, so it reads the
        // latest activityEnd when clicked.
        dialogBg.setOnClickListener(view -> {
            if (activityEnd) {
                // Finishes every activity held by the manager before opening the main screen.
                ActivityMangers.getAppManager().finishAllActivity();
                ARouterUtils.gotoMainActivity();
            } else {
                // Copies this fragment's activity code into the bean before handing it to the
                // apply screen.
                activityStatusBean.setActivityCode(activityCode);
                ARouterUtils.gotoActivityApply(getActivity(), 1021, activityStatusBean,110);
            }
        });
        title.setRightClickListener(v -> {
        });
    }

    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        webView = (WebView) bindSource.findViewById(R.id.web_view);
        startText = (TextView) bindSource.findViewById(R.id.start_text);
        endText = (TextView) bindSource.findViewById(R.id.end_text);
        dialogBg = (RelativeLayout) bindSource.findViewById(R.id.dialog_bg);
        centerTextContent = (TextView) bindSource.findViewById(R.id.center_text_content);
        progress = (ProgressBar) bindSource.findViewById(R.id.progress);

    }

    private void initCountDown(long timeString, TextView textView, String text) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Same seconds-to-milliseconds conversion as the countdown elsewhere, with one-second
        // ticks.
        timer = new CountDownTimer(timeString * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long p = millisUntilFinished / 1000;
                String formatTime = TimeUtil.timeToDayHours(p);
                textView.setText(text + formatTime);
            }

            @Override
            public void onFinish() {
                // Requests the state again when the countdown ends, so the bar switches phase, for
                // example from the registration countdown to its ended state.
                getStatus();
            }
        }.start();

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and the web view destroyed before super.onDestroy, so neither
        // keeps running after the fragment goes away.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        webView.destroy();
        super.onDestroy();
    }

}
