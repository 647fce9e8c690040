/*
 * Shows the lecture handout page for the courseware held by the AudioPlayerUtils singleton in a
 * WebView, next to a small audio player, and keeps the page, the handout dialog and the player's
 * VideoProgressBean pointing at the same lecture note. initView binds the views, sets up the
 * WebView and reads the progress bean, then loadData builds the page URL, sets the session cookie
 * and loads it. initView also registers callbacks on the SmallAudioListener,
 * AudioVideoPlayListener and AudioDetailListener singletons. AudioDetailListener.toId and the
 * handout dialog's item clicks both call the page's postion function with a note id, and toId also
 * writes the note index back into the shared bean. onDestroyView removes the callbacks this view
 * registered.
 */
package com.quamemex.fq.main.video.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.dialog.HandoutDialog;
import com.quamemex.fq.main.dialog.MyNoteDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioDetailListener;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.listener.SmallAudioListener;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.api.Url;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.findone.LectureNoteVoListBean;
import com.welvoria.ll.git.base_logic.utils.DarkSetManager;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AudioDetailFragment extends BaseFragment {
    private TitleView title;
    /**
     * Read from the arguments under the key "type" in getBundle; the shown code does not use it
     * otherwise.
     */
    private int type;
    private WebView webView;
    /**
     * Only toId changes this, so until then it stays 0, and onResume and the first onPageFinished
     * send that 0 to postion.
     */
    private int currentId;// 当前播放id
    /**
     * Mirrors the note index that toId last wrote into the shared bean, so onResume can write it
     * again.
     */
    private int currentPosition;// 当前播放位置
    private FrameLayout contentAudio;
    private SmallAudioFragment smallAudioFragment;
    private ImageView ivJiangYiList;
    private LinearLayout rl_audio;
    private LinearLayout ll_empty;
    /**
     * True until the first page load finishes, which decides whether onPageFinished calls postion
     * and whether setData rereads the bean.
     */
    private boolean isFirst = true;
    /**
     * Local copy of the player's shared progress bean; every change is saved back with
     * setVideoProgressBean so the player and the handout dialog see it.
     */
    private VideoProgressBean audioProgressBean;
    private HandoutDialog handoutDialog;
    /**
     * These three references keep the exact listener instances so onDestroyView can remove the
     * ones this view added.
     */
    private SmallAudioListener.OnSmallAudioVisListener smallAudioVisListener;
    private AudioVideoPlayListener.OnCurrentPlayPositionListener playListener;
    private AudioDetailListener.OnAudioDetailListener audioDetailListener;

    //创建fragment
    public static AudioDetailFragment newInstance(int isRefresh) {
        Bundle args = new Bundle();
        // Stored under "type" so getBundle can read it back when the fragment is rebuilt.
        args.putInt("type", isRefresh);
        AudioDetailFragment fragment = new AudioDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls postion again with the stored id when the fragment comes back, so the page lines
        // up with the note that was current before.
        webView.loadUrl("javascript:postion('" + currentId + "')");
        // Only refreshes when the dialog exists and a bean was loaded; it rereads the bean from
        // the player and sets the saved position before redrawing the dialog.
        if (handoutDialog != null && audioProgressBean != null) {
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            audioProgressBean.setCurrentLectureNoteIndex(currentPosition);
            AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
            handoutDialog.notifyDataSetChanged();
        }
    }

    private void setCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed first so only the cookies set below go with the request.
        cookieManager.removeSessionCookie();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        HashMap<String, String> cookie = MApp.cookie;
        Set<String> keys = cookie.keySet();
        for (String s : keys) {
            // Each value in MApp.cookie is set as a cookie named MDSESSION for this URL, whatever
            // its key is.
            cookieManager.setCookie(url, "MDSESSION=" + cookie.get(s));
        }
        // flush writes the cookies out before loadData starts the request.
        cookieManager.flush();
    }

    @Override
    protected void initView(View view) {
        // bindView must run first because initWebView and every later step use the bound views.
        bindView(view);
        initWebView();
        // The bean is read here and dereferenced at once, so the player must already hold a
        // progress bean when this view is created.
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        title.setTitleName(audioProgressBean.getCoursewareName());
        loadData();

        smallAudioFragment = SmallAudioFragment.newInstance(1);
        // The small player is added to content_audio through the activity's fragment manager; this
        // step is skipped when the fragment has no activity.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_audio, smallAudioFragment).commit();
        //监听小窗口是否显示
        SmallAudioListener.getInstance().setOnSmallAudioVisListener(smallAudioVisListener = new SmallAudioListener.OnSmallAudioVisListener() {
            @Override
            public void isShow(boolean isShow) {
                // The null check covers callbacks that arrive when no view is bound.
                if (rl_audio != null) {
                    rl_audio.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    contentAudio.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        });
        // This listener is added to a list rather than set, and it shows rl_audio whenever a
        // courseware starts playing; pause is ignored.
        AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListener(playListener = new AudioVideoPlayListener.OnCurrentPlayPositionListener() {

            @Override
            public void playCourseWareId(boolean isMusic, String coursewareId, String courseId) {
                if (rl_audio != null) {
                    rl_audio.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void pauseCourseWareId(boolean isMusic) {

            }
        });

        // Playback starts only after the play position listener is registered.
        AudioPlayerUtils.getInstance().audioPlay();
        // AudioDetailListener holds one listener, so this replaces whatever an earlier view had
        // set.
        AudioDetailListener.getInstance().setOnAudioDetailListener(audioDetailListener = new AudioDetailListener.OnAudioDetailListener() {
            @Override
            public void toId(int position, int id) {
                LogUtils.e("AudioDetailListener" + id + "position" + position);

                // Repeats of the current id are skipped. For example, with currentId 12, toId(3,
                // 57) calls postion('57'), stores 57 and 3, and sets note index 3 in the bean; a
                // second toId(3, 57) does nothing.
                if (webView != null && currentId != id) {
                    webView.loadUrl("javascript:postion('" + id + "')");
                    LogUtils.e("jinquAudioDetailListener" + id + "position" + position);
                    currentId = id;
                    currentPosition = position;
                    if (handoutDialog != null) {
                        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                        audioProgressBean.setCurrentLectureNoteIndex(position);
                        AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                        handoutDialog.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void setData() {
                if (webView != null && ll_empty != null && ivJiangYiList != null) {
                    LogUtils.e("AudioDetailListener==>");
                    // On the first load the bean from initView is kept; after that it is reread,
                    // because the player may have moved to another courseware.
                    if (!isFirst) {
                        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                    }
                    loadData();
                }
            }

            @Override
            public void setEmpty() {
                // Used when there is no handout: the page and the handout button are hidden and
                // the empty view is shown.
                if (webView != null && ll_empty != null && ivJiangYiList != null) {
                    webView.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    ivJiangYiList.setVisibility(View.GONE);
                    LogUtils.e("ivJiangYiList333false");
                }
            }
        });
        //讲义
        handoutDialog = new HandoutDialog(getActivity());
        //讲义弹框
        ivJiangYiList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (handoutDialog == null) {
                    handoutDialog = new HandoutDialog(getActivity());
                }
                // setData runs before show so the dialog lists the current notes each time it
                // opens.
                handoutDialog.setData();
                handoutDialog.show();

            }
        });
        handoutDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                // The chosen index is stored even when the note list is empty; the page only gets
                // postion with that note's id when the list has entries.
                audioProgressBean.setCurrentLectureNoteIndex(position);
                List<LectureNoteVoListBean> lectureNoteVoListBeans = audioProgressBean.getLectureNoteVoList();
                if (lectureNoteVoListBeans != null && lectureNoteVoListBeans.size() > 0) {
                    int id = lectureNoteVoListBeans.get(position).getId();
                    if (webView != null) {
                        webView.loadUrl("javascript:postion('" + id + "')");
                        LogUtils.e("AudioDetailListener" + id);
                    }
                }
                // Saves the changed index to the player so later reads of the bean see it.
                AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
            }

            @Override
            public void onDismiss() {

            }
        });
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        // The right-hand text, which opens the note dialog, is shown only when getIsOpenCourse
        // returns 1.
        title.setTitleRightTextShow(audioProgressBean.getIsOpenCourse() == 1);

        // The query map is built once here, so its ids and login flag come from the bean and login
        // state at the time initView ran.
        HashMap<String, String> map = new HashMap<>();
        map.put("coursewareId", audioProgressBean.getCoursewareId());
        map.put("courseId", audioProgressBean.getCourseId());
        map.put("sortWay", "0");
        map.put("page", String.valueOf(1));
        map.put("size", "100");
        map.put("loginSign",AppUtils.isLogin()?"1":"0");
        title.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleHttp.getInstance().getCourseNoteCountUser(map, new SingleHttp.OnLoadingListener<Integer>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(Integer value) {
                        CustomNoteBean customNoteBean = new CustomNoteBean();
                        // The default note title is the courseware name, an underscore and the
                        // user's note count plus one; with 2 notes it becomes "Name_3".
                        customNoteBean.setTitle(audioProgressBean.getCoursewareName() + "_" + (value + 1));
                        MyNoteDialog myNoteDialog = new MyNoteDialog(getActivity(), AudioDetailFragment.this);
                        myNoteDialog.setOnMyNoteClickListener(new MyNoteDialog.OnMyNoteClickListener() {
                            @Override
                            public void onSureClick(String title, String courseId, String subId, int type) {
                                // The new note category is saved with the current progress bean
                                // for its course details.
                                SingleHttp.getInstance().saveSelfNoteCategory(title, courseId, audioProgressBean);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        myNoteDialog.setTitle("新建课程笔记");
                        myNoteDialog.setCustomNoteBean(customNoteBean);
                        myNoteDialog.show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    private void initWebView() {
        // A hardware layer is only requested when the view is already hardware accelerated.
        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
        // The cache is cleared so the handout page is fetched again instead of coming from the
        // cache.
        webView.clearCache(true);
    }

    @Override
    protected void getBundle(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_detail;
    }


    @Override
    protected TitleView getTitle() {
        // Returning null means BaseFragment gets no title view from this fragment; this layout
        // binds its own TitleView in bindView.
        return null;
    }

    private void bindView(View view) {
        title = view.findViewById(R.id.title);
        webView = view.findViewById(R.id.wv_detail);
        contentAudio = view.findViewById(R.id.content_audio);
        ivJiangYiList = view.findViewById(R.id.iv_jiang_yi_list);
        rl_audio = view.findViewById(R.id.rl_audio);
        ll_empty = view.findViewById(R.id.ll_empty);
    }

    private void loadData() {
        if (audioProgressBean != null) {
            // The page URL carries the course and courseware ids from the bean.
            String url = "https://www.learning-site.example/courseware.html?courseId=" + audioProgressBean.getCourseId() + "&" + "coursewareId=" + audioProgressBean.getCoursewareId();
            // darkmode is 1 when DarkSetManager reports dark mode and 0 otherwise.
            url += "&darkmode=" + (DarkSetManager.getGetInstance().isDarkModel() ? 1 : 0);
            // The cookie is set before loadUrl so the first request carries the session.
            setCookie(url);
            webView.loadUrl(url);
            LogUtils.e(url + "讲义连接");
        }
        // Whether the page or the empty view is shown depends only on whether the bean's lecture
        // note list has entries.
        if (audioProgressBean.getLectureNoteVoList() != null && audioProgressBean.getLectureNoteVoList().size() > 0) {
            title.setTitleName(audioProgressBean.getCoursewareName());
            webView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            ivJiangYiList.setVisibility(View.VISIBLE);
            LogUtils.e("ivJiangYiList111true");
        } else {
            webView.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            ivJiangYiList.setVisibility(View.GONE);
            LogUtils.e("ivJiangYiList111false");
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this same WebView, and returning true stops any other
            // handling of the URL.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished load calls the page's hjj function with the base URL, the courseware
            // id and the course id.
            webView.loadUrl("javascript:hjj('" + Url.BASE_URL + "','" + audioProgressBean.getCoursewareId() + "','" + audioProgressBean.getCourseId() + "')");
            // postion is sent only after the first load, so later reloads from setData do not jump
            // back to the stored id.
            if (isFirst) {
                webView.loadUrl("javascript:postion('" + currentId + "')");
            }
            isFirst = false;
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds these listeners again for each new view, so each view removes its own;
        // the detail listener is cleared only while it is still this view's.
        SmallAudioListener.getInstance().getOnSmallAudioVisListeners().remove(smallAudioVisListener);
        AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener().remove(playListener);
        // Another view may already have replaced the detail listener, so it is cleared only while
        // it is still the one this view set.
        if (AudioDetailListener.getInstance().getOnAudioDetailListener() == audioDetailListener) {
            AudioDetailListener.getInstance().setOnAudioDetailListener(null);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView's cache is cleared and the view destroyed before the fragment itself is torn
        // down.
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }

}
