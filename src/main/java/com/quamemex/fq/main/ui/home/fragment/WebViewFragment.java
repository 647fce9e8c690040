/*
 * Shows a web page or an agreement inside an X5 WebView and adds extras chosen by the page type
 * carried in a serialized WebViewBean. getBundle reads the bean and its type, findView configures
 * the WebView and the title bar for that type, and initData adjusts the URL, installs session
 * cookies and loads it. The nested clients route custom links, inject note content once loading
 * ends, drive the progress bar and swap in full-screen video. Taps on the note-edit icon and the
 * sign button go through onViewClicked, and the presenter reports sign and note results back
 * through the view callbacks.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quamemex.fq.main.Contract.WebViewContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.MyNoteDialog;
import com.quamemex.fq.main.presenter.WebViewPresenter;
import com.quamemex.fq.main.ui.home.activity.WebViewActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.RouterMap;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.DarkSetManager;
import com.welvoria.ll.git.base_logic.utils.PermUtils;
import com.welvoria.ll.git.base_logic.utils.PermissionConstant;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewFragment extends BasePresenterFragment<WebViewPresenter, WebViewContract.IWebViewView> implements MyNoteDialog.OnMyNoteClickListener, WebViewContract.IWebViewView {
    private TitleView title;
    private WebViewBean webViewBean;
    private ProgressBar progress;
    private WebView webView;
    private ImageView ivNoteEdit;
    private FrameLayout flVideoContainer;
    /**
     * Copy of the bean's type: 1 shows the note-edit icon, 2 injects note text after load, 3 adds
     * a right-hand text link, 4 shows the sign card, 5 adds a download icon.
     */
    private int type;
    private TextView signNameBtn;
    /**
     * Set only in the rich-text branch of initData, so the sign button does nothing on other
     * pages.
     */
    private AgreementBean.Agreement mAgreement;
    private CardView agreeCardView;
    private View mIvNoteEdit;
    private View mSignNameBtn;

    /**
     * The bean is stored under the key "webViewBean", which getBundle reads back.
     */
    public static WebViewFragment newInstance(WebViewBean webViewBean) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webViewBean", webViewBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {
        title.setLeftClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Closes the whole host activity rather than going back in the WebView's history.
     */
    public void onBackPressed() {
        webViewBean.isRichText();
        getActivity().finish();
    }

    @Override
    protected void initData() {
        // Rich-text pages treat the agreement content itself as the URL to load.
        if (webViewBean.isRichText()) {
            //协议页面
            mAgreement = webViewBean.getAgreement();
            setCookie(mAgreement.getAgreementContent());
            String url = mAgreement.getAgreementContent();
            webView.loadUrl(url);
        } else {
            //笔记分享链接替换为笔记页面链接
            if (webViewBean.getUrl().contains("https://www.course-portal.example/fq/noteShare.html")) {
                String newUrl = webViewBean.getUrl().replace("https://www.course-portal.example/fq/noteShare.html", "https://www.course-portal.example/note.html");
                webViewBean.setUrl(newUrl);
            } else if (webViewBean.getUrl().contains("https://www.course-portal.example/protocol/")) {
                // For protocol pages the dark-mode parameter is appended only in dark mode, so
                // mode is always 1 when added; light mode leaves the URL unchanged.
                String newUrl = webViewBean.getUrl();
                int mode = DarkSetManager.getGetInstance().isDarkModel() ? 1 : 0;
                if (DarkSetManager.getGetInstance().isDarkModel()) {
                    newUrl = newUrl.concat("?darkmode=").concat(String.valueOf(mode));
                }
                webViewBean.setUrl(newUrl);
            } else if (webViewBean.getUrl().contains("https://www.course-portal.example/agreement/")) {
                String newUrl = webViewBean.getUrl();
                int mode = DarkSetManager.getGetInstance().isDarkModel() ? 1 : 0;
                if (DarkSetManager.getGetInstance().isDarkModel()) {
                    //带有其他参数,用&拼接
                    if (newUrl.contains("?")) {
                        newUrl = newUrl.concat("&darkmode=").concat(String.valueOf(mode));
                    } else {
                        newUrl = newUrl.concat("?darkmode=").concat(String.valueOf(mode));
                    }
                }
                webViewBean.setUrl(newUrl);
            }
            // Cookies are set for the final URL, so this must follow the rewriting above and
            // precede loadUrl.
            setCookie(webViewBean.getUrl());
            webView.loadUrl(webViewBean.getUrl());
        }
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected void findView(View view) {
        // Without a bean there is nothing to show, so the host activity is closed and no setup
        // runs.
        if (webViewBean == null && getActivity() != null) {
            getActivity().finish();
            return;
        }
        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed for the loaddata call injected on type 2 pages; wide viewport with
        // overview mode fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewFragment.MyWebViewClient());
        webView.setWebChromeClient(new WebViewFragment.MyWebChromeClient());
        title.setTitleName(webViewBean.getTitle());
        Log.i("fzg222", "type=" + type);
        // Types 2 and other values add no title or card controls here; type 2 acts only in
        // onPageFinished.
        switch (type) {
            case 1:
                //编辑笔记
                ivNoteEdit.setVisibility(View.VISIBLE);
                break;
            case 3:
                title.setTitleRightTextShow(true);
                title.setRightText("活动详情");
                title.setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterUtils.gotoActivityApplyWebViewActivity(webViewBean.getParameter());
                    }
                });
                break;
            case 4:
                //显示协议签名按钮
                agreeCardView.setVisibility(View.VISIBLE);
                break;
            case 5:
                //显示标题下载按钮
                title.setTitleRightIconShow(true);
                title.getRightIcon().setImageResource(R.drawable.download_sign);
                title.setRightClickListener(rightView -> {
                    // Saving to the gallery needs storage permission; nothing happens unless it is
                    // granted and the fragment is still attached.
                    PermUtils.requestPermJvm("下载图片", PermissionConstant.READ_WRITE_PER, getActivity(), (isGranted, deniedList, isForever) -> {
                        if (!isGranted) return;
                        if (getActivity() == null) return;
                        // The button stays unclickable while the capture is saved, blocking repeat
                        // taps, and every outcome below re-enables it.
                        title.getRightBtn().setClickable(false);
                        final Bitmap bitmap = BitmapUtils.captureWebView(webView);
                        if (bitmap == null) {
                            ToastUtils.show("下载失败请重试");
                            title.getRightBtn().setClickable(true);
                            return;
                        }
                        BitmapUtils.saveBitmapPhotoNew(bitmap, new BitmapUtils.OnSaveListener() {
                            @Override
                            public void onSaveSuccess() {
                                if (getActivity() == null) return;
                                ToastUtils.show("协议已成功下载到系统相册");
                                title.getRightBtn().setClickable(true);
                            }

                            @Override
                            public void onSaveFailed() {
                                if (getActivity() == null) return;
                                ToastUtils.show("协议下载失败,请稍后重试!");
                                title.getRightBtn().setClickable(true);
                            }
                        });
                    });
                });
                break;
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            webViewBean = (WebViewBean) bundle.getSerializable("webViewBean");
            if (webViewBean != null) {
                type = webViewBean.getType();
            }
            //截取整个页面需要绘制完整文档
            if (type == 5) {
                android.webkit.WebView.enableSlowWholeDocumentDraw();
            }
        }
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("hj:")) {
                RouterMap.goToRouterActivity(url);
            } else {
                view.loadUrl(StringUtil.addUrlAppTag(url));
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // For type 2 the saved note text is handed to the page's loaddata function once the
            // page has loaded, since the function must exist first.
            if (type == 2) {
                String noteContent = webViewBean.getCustomNoteBean().getNoteContent();
                // JSONObject.quote turns the text into a quoted, escaped string literal, so a note
                // such as He said "hi" becomes "He said \"hi\"" and cannot break the script.
                String jsCode = "loaddata(" + JSONObject.quote(noteContent) + ")";
                webView.loadUrl("javascript:" + jsCode);
            }
            super.onPageFinished(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        IX5WebChromeClient.CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            fullScreen();
            title.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // Calling fullScreen again flips the orientation back, and emptying the container
            // releases the video view.
            fullScreen();
            title.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The bar is hidden only at 100; every lower value shows it with that progress.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // Both click targets share this handler; the note icon only appears for type 1 and the
        // sign card for type 4.
        if (id == R.id.iv_note_edit) {
            // Notes of type 1 open the full editor screen; any other note is edited in a dialog
            // whose confirm button calls onSureClick.
            if (webViewBean.getCustomNoteBean().getType() == 1) {
                ARouterUtils.gotoEditNoteActivity(getActivity(), webViewBean.getMyNoteBean(), webViewBean.getCustomNoteBean());
            } else {
                CustomNoteBean customNoteBean = webViewBean.getCustomNoteBean();
                MyNoteDialog myNoteDialog = new MyNoteDialog(getActivity(), this);
                myNoteDialog.setOnMyNoteClickListener(this);
                myNoteDialog.setTitle("编辑课程笔记");
                myNoteDialog.setCustomNoteBean(customNoteBean);
                myNoteDialog.show();
            }
        } else if (id == R.id.sign_name_btn) {
            if (mAgreement == null) return;
            // canScrollVertically(1) is false only at the bottom, so signing requires reading the
            // agreement to the end.
            if (!webView.canScrollVertically(1)) {//1表示判断能否继续向下滚动
                if (AppUtils.isApprove()) {
                    // An autograph value of 0 submits consent directly; any other value opens the
                    // signature screen first.
                    if (mAgreement.getAutograph() == 0) {
                        //提交服务端
                        submitSignToServer();
                    } else {
                        //跳转签名页面
                        ARouterUtils.gotoSignNameActivity(getActivity(), mAgreement);
                    }
                } else {
                    //弹窗实名认证
                    showDialog();
                }
            } else {
                ToastUtils.show("请阅读完协议内容");
            }
        }
    }

    private void showDialog() {
        new ConfirmDialog(getActivity())
                .setTitle("实名认证")
                .setBtLeft("暂不认证")
                .setBtRight("去认证")
                .setContent("您还没有实名认证,是否现在进行认证?")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Declining verification closes this screen, so an unverified user cannot
                        // stay on the agreement.
                        ARouterUtils.gotoCommonActivity(getActivity(), 1008, 2, 2011);
                    }

                    @Override
                    public void onCancelClick() {
                        onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Sends signState 1 with the agreement's course, id and name; the presenter answers through
     * onSubmitSignSuccess or onSubmitSignFailed.
     */
    private void submitSignToServer() {
        if (mPresenter == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", mAgreement.getCourseId());
        map.put("agreementId", mAgreement.getAgreementId());
        map.put("signState", 1);
        map.put("agreementName", mAgreement.getAgreementName());
        mPresenter.submitSignToServer(map);
    }

    @Override
    public void onSubmitSignSuccess(UpSignBean data) {
        // Both outcomes close WebViewActivity and post a sticky string event, "success" or
        // "failed", so a listener registered later still receives it.
        ActivityMangers.getAppManager().finishActivity(WebViewActivity.class);
        EventBus.getDefault().postSticky("success");
        ToastUtils.show("已同意协议");
    }

    @Override
    public void onSubmitSignFailed() {
        ActivityMangers.getAppManager().finishActivity(WebViewActivity.class);
        EventBus.getDefault().postSticky("failed");
        ToastUtils.show("操作失败,请重试");
    }

    @Override
    public void saveSelfNoteCategorySuccess(CustomNoteBean data) {

    }

    @Override
    public void onSureClick(String categoryName, String des, String url, int urlId) {
        // Empty or null text fields are sent as empty strings, while courseware id and title are
        // passed as they are.
        CustomNoteBean customNoteBean = webViewBean.getCustomNoteBean();
        HashMap<String, Object> params = getMap();
        params.put("noteContent", des);
        // type "0" and deviceType "1" are fixed values in every save request, and the note id is
        // sent as a string.
        params.put("type", "0");
        params.put("title", categoryName);
        params.put("courseId", TextUtils.isEmpty(customNoteBean.getCourseId()) ? "" : customNoteBean.getCourseId());
        params.put("courseName", TextUtils.isEmpty(customNoteBean.getCourseName()) ? "" : customNoteBean.getCourseName());
        params.put("chapterId", TextUtils.isEmpty(customNoteBean.getChapterId()) ? "" : customNoteBean.getChapterId());
        params.put("chapterName", TextUtils.isEmpty(customNoteBean.getChapterName()) ? "" : customNoteBean.getChapterName());
        params.put("coursewareId", customNoteBean.getCoursewareId());
        params.put("coursewareTitle", customNoteBean.getCoursewareTitle());
        params.put("coverThumbUrl", !TextUtils.isEmpty(customNoteBean.getCoverThumbUrl()) ? customNoteBean.getCoverThumbUrl() : "");
        params.put("id", String.valueOf(customNoteBean.getId()));
        params.put("deviceType", "1");
        mPresenter.saveSelfNoteCategory(params);
    }

    @Override
    public void reloadData() {
        webView.reload();
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    protected void bindView(View bindSource) {
        title = bindSource.findViewById(R.id.title);
        progress = bindSource.findViewById(R.id.progress);
        webView = bindSource.findViewById(R.id.web_view);
        ivNoteEdit = bindSource.findViewById(R.id.iv_note_edit);
        flVideoContainer = bindSource.findViewById(R.id.flVideoContainer);
        signNameBtn = bindSource.findViewById(R.id.sign_name_btn);
        agreeCardView = bindSource.findViewById(R.id.agree_cardView);
        // These look up the same views as ivNoteEdit and signNameBtn; both click listeners feed
        // onViewClicked.
        mIvNoteEdit = bindSource.findViewById(R.id.iv_note_edit);
        mSignNameBtn = bindSource.findViewById(R.id.sign_name_btn);
        mIvNoteEdit.setOnClickListener(view -> onViewClicked(view));
        mSignNameBtn.setOnClickListener(view -> onViewClicked(view));
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Portrait clears full-screen flags and landscape sets them, matching the rotation that
        // fullScreen requests for video.
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Flips the requested orientation from the current one: portrait asks for landscape, anything
     * else asks for portrait.
     */
    private void fullScreen() {
        if (getActivity() == null) return;
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void setCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared and third-party cookies allowed for this WebView before the
        // app's session value is set.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        if (MApp.cookie == null)
            return;
        // Each stored value is written as an MDSESSION cookie for the URL, and flush persists the
        // cookies before the page loads.
        for (String key : MApp.cookie.keySet()) {
            String value = MApp.cookie.get(key);
            if (StringUtil.isEmpty(value)) return;
            cookieManager.setCookie(url, "MDSESSION=" + value);
        }
        cookieManager.flush();
    }
}
