/*
 * Shows a document inside an embedded TbsReaderView, optionally gated behind a course agreement.
 * newInstance stores course id, title and file path as arguments, and getBundle copies them into
 * fields. initView then binds views, sets the title, registers on EventBus and, when a path
 * exists, adds the reader and checks the course's agreement. If an agreement is needed, its page
 * opens, and a later String event on EventBus decides: "success" displays the file, anything else
 * finishes the host activity. Without a course id, or when no agreement is needed, the file is
 * displayed directly.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficeFileShowFragment extends BaseFragment implements TbsReaderView.ReaderCallback {

    /**
     * These three fields are filled from the arguments in getBundle and stay null when an argument
     * is absent.
     */
    String courseId;
    String filePath;
    String fileName;

    private TbsReaderView mTbsReaderView;
    /**
     * Temp directory under the app's external files dir. It is passed to the reader as tempPath
     * and created on first display if missing.
     */
    private String tbsReaderTemp;
    private RelativeLayout rlRoot;
    private TitleView title;

    public static OfficeFileShowFragment newInstance(String courseId, String title, String filePath) {
        OfficeFileShowFragment fragment = new OfficeFileShowFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("filePath", filePath);
        args.putString("fileName", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        tbsReaderTemp = requireContext().getExternalFilesDir("") + "/TbsReaderTemp";
        // Registering happens before the empty-path check, so it always pairs with the unregister
        // in onDestroyView, even when no file is shown.
        EventBus.getDefault().register(this);
        // A missing name shows an empty title instead of null.
        if (TextUtils.isEmpty(fileName)) {
            title.setTitleName("");
        } else {
            title.setTitleName(fileName);
        }
        // With no path, initView stops before the reader is created, so mTbsReaderView stays null
        // and nothing is loaded.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        mTbsReaderView = new TbsReaderView(getActivity(), this);
        // rlRoot为需要嵌入的位置
        rlRoot.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        getAgreementByCourseId();
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            filePath = bundle.getString("filePath");
            fileName = bundle.getString("fileName");
        }
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_office_file_show;
    }

    public void getAgreementByCourseId() {
        Log.i("fzg", "OfficeFileShowFragment courseId=" + courseId);
        // Without a course there is no agreement check, and the file opens at once. Its name is
        // the tail of the path: ".../docs/plan.pdf" gives "plan.pdf".
        if (TextUtils.isEmpty(courseId)) {
            displayFile(filePath, parseName(filePath));
            return;
        }
        SingleHttp.getInstance().getAgreementByCourseId(courseId, new SingleHttp.OnLoadingListener<AgreementBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(AgreementBean agreementBean) {
                // A needAgreement of 1 opens the agreement as rich text in a web view, with
                // courseId set on the agreement. The file then waits for the sign-state event. A
                // null result or any other value shows the file.
                if (agreementBean != null && agreementBean.getNeedAgreement() == 1) {
                    WebViewBean webViewBean = new WebViewBean();
                    webViewBean.setRichText(true);
                    AgreementBean.Agreement agreement = agreementBean.getAgreement();
                    webViewBean.setTitle(agreement.getAgreementName());
                    agreement.setCourseId(courseId);
                    webViewBean.setAgreement(agreement);
                    ARouterUtils.gotoWebViewActivity(webViewBean);
                } else {
                    //显示文件
                    displayFile(filePath, parseName(filePath));
                }

            }

            @Override
            public void onComplete() {
                // Displays the file whenever SingleHttp invokes onComplete.
                displayFile(filePath, parseName(filePath));
            }
        });

    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    /**
     * Receives every posted String on the main thread. "success" shows the file, and any other
     * string finishes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignState(String state) {
        if ("success".equals(state)) {
            displayFile(filePath, parseName(filePath));
        } else {
            getActivity().finish();
        }
    }

    private void displayFile(String filePath, String fileName) {
        File file = null;
        file = new File(tbsReaderTemp);
        // mkdir creates only the last directory level. If it fails, the method returns and the
        // file is not shown.
        if (!file.exists()) {
            if (!file.mkdir())
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen gets the extension of the name ("plan.pdf" gives "pdf") with false as its second
        // argument. openFile runs only when preOpen returns true.
        boolean b = mTbsReaderView.preOpen(parseFormat(fileName), false);
        if (b) {
            mTbsReaderView.openFile(bundle);
        }
    }

    private String parseFormat(String llFiles) {
        // With no dot, lastIndexOf returns -1, so the whole string is returned.
        return llFiles.substring(llFiles.lastIndexOf(".") + 1);
    }

    private String parseName(String urlStr) {

        String fileName = null;
        try {
            // Keeps the text after the last slash. A path ending in "/" yields an empty name,
            // which the finally block replaces with the current time in milliseconds.
            fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    @Override
    public void onDestroyView() {
        // Stops the reader before the view is torn down. It is null when no path was given.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void bindView(View view) {
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        title = (TitleView) view.findViewById(R.id.title);
    }
}
