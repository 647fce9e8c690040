/*
 * Bottom-sheet dialog that lists a course's episodes for download. newInstance packs a
 * CourseInfoBean into the arguments, and onCreateView reads it back and hands it to
 * VideoDownViewModel.initData. initView then sets up, in order, the adapter, the window size, the
 * definition label, the LiveData observers and the click handlers. Tapping an item goes through
 * startOrStop to downLoadBeforeSet, which either starts the download in the view model or, for a
 * course not yet opened, shows a purchase prompt. The chosen download definition lives in the
 * VideoUtils singleton and setTvDesc reads it back, so the label shows an app-wide setting rather
 * than state held by this dialog.
 */
package com.quamemex.fq.main.ui.download.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.databinding.DialogVideoDownFragmentBinding;
import com.quamemex.fq.main.dialog.AudioDefinitionDialog;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.VideoDefinitionDialog;
import com.quamemex.fq.main.ui.download.adapter.VideoDownDialogFragmentAdapter;
import com.quamemex.fq.main.ui.download.viewmodel.VideoDownViewModel;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.Objects;

/**
 * 选择集数下载
 */
public class VideoDownDialogFragment extends BottomSheetDialogFragment implements VideoDownDialogFragmentAdapter.OnItemClickListener {

    private DialogVideoDownFragmentBinding mBinding;
    private VideoDownDialogFragmentAdapter adapter;
    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this fragment rather than to
     * the hosting activity.
     */
    private VideoDownViewModel viewmodel;

    /**
     * Optional listener, set through addDismissCallBack, that onDismiss notifies.
     */
    private DismissCallBack callBack;
    /**
     * Read from the "bean" argument in onCreateView; the click handlers and setTvDesc switch on
     * its type, and downLoadBeforeSet checks its isOpenCourse value.
     */
    private CourseInfoBean courseInfoBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_video_down_fragment, container, false);
        viewmodel = new ViewModelProvider(this).get(VideoDownViewModel.class);
        // Any exception from reading or casting the argument is swallowed, which leaves
        // courseInfoBean null with only a toast shown, and initData still receives that null.
        try {
            courseInfoBean = (CourseInfoBean) getArguments().getSerializable("bean");
        } catch (Exception ignored) {
        }
        if (courseInfoBean == null) ToastUtils.show("参数传了个空");
        // The view model gets the course before initView registers the observers that read from
        // it.
        viewmodel.initData(courseInfoBean);
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because setStyle only takes effect if it is called before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    /**
     * Stores the bean under the same "bean" key that onCreateView reads, so the value is kept in
     * the fragment's arguments across recreation.
     */
    public static VideoDownDialogFragment newInstance(CourseInfoBean courseInfoData) {
        VideoDownDialogFragment videoDownDialogFragment = new VideoDownDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", courseInfoData);

        videoDownDialogFragment.setArguments(bundle);
        return videoDownDialogFragment;

    }

    /**
     * Overload that converts a CourseInfoData into a CourseInfoBean and delegates to the other
     * factory.
     */
    public static VideoDownDialogFragment newInstance(CourseInfoData courseInfoData) {
        return newInstance(CourseInfoBean.convertByCourseInfoData(courseInfoData));
    }

    /**
     * Observers are bound to the view lifecycle owner, so they stop with the view rather than the
     * fragment. Only the episode list is acted on; the two resource streams have empty handlers.
     */
    private void onserableData() {
        LifecycleJvm.observe(getViewLifecycleOwner(), viewmodel.getDownloadResources(), alldownloadResources -> {
            //alldownloadResources  已经下载资源
        });
        LifecycleJvm.observe(getViewLifecycleOwner(), viewmodel.getVideoDownBeans(), videoDownBeans -> {
            // A null or empty list is ignored, so the adapter keeps whatever it showed before.
            if (videoDownBeans != null && videoDownBeans.size() > 0) {
                adapter.setDatas(videoDownBeans);
            }
        });

        LifecycleJvm.observe(getViewLifecycleOwner(), viewmodel.getDownloadingResources(), alldownloadingResources -> {
            //alldownloadingResources  半完成
        });
    }


    /**
     * Returns this so the call can be chained onto newInstance before show.
     */
    public VideoDownDialogFragment addDismissCallBack(DismissCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void initView() {
        adapter = new VideoDownDialogFragmentAdapter(this);
        mBinding.rvList.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(mBinding.rvList.getItemAnimator())).setSupportsChangeAnimations(false);

        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A null window returns early, which also skips setTvDesc, onserableData and setOnClick,
        // so the label, observers and clicks are only set up once the window is configured.
        if (window == null) return;
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 高度为屏幕的80%，宽度充满整个屏幕
        params.height = AppUtils.getScreenHeight(requireContext()) * 8 / 10;
        params.width = AppUtils.getScreenWidth(requireContext());
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(params);

        setTvDesc();
        onserableData();
        setOnClick();
    }

    private void setOnClick() {
        // Title, arrow and description all open the same definition picker through getClick.
        mBinding.tvTitle.setOnClickListener(getClick());
        mBinding.xiala.setOnClickListener(getClick());
        mBinding.tvDesc.setOnClickListener(getClick());
        mBinding.ivClose.setOnClickListener(view -> dismiss());
    }

    /**
     * Adapter callback for an item's start or stop control; every tap goes through the purchase
     * check first.
     */
    @Override
    public void startOrStop(VideoDownBean data) {
        //开始或停止
        downLoadBeforeSet(data);
    }

    private void downLoadBeforeSet(VideoDownBean videoDownBean) {
        // An isOpenCourse value of 0 blocks downloading and offers a purchase; any other value
        // passes the item to the view model's startDownVideo.
        if (courseInfoBean.getIsOpenCourse() == 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity());
            confirmDialog.setContent("您还未购买该课程,您可以");
            confirmDialog.setBtLeft("继续逛逛");
            confirmDialog.setBtRight("立即购买");
            confirmDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    // Prefers the goods id from the view model's progress data and falls back to
                    // the course's own; if the result is empty, a toast is shown instead of
                    // navigating.
                    String goodsId = null;
                    if (viewmodel.getVideoProgressBean() != null)
                        goodsId = viewmodel.getVideoProgressBean().getGoodsId();
                    if (goodsId == null) {
                        goodsId = courseInfoBean.getGoodsId();
                    }

                    if (TextUtils.isEmpty(goodsId)) {
                        ToastUtils.show("未获取到商品信息");
                        return;
                    }

                    ARouterUtils.gotoClassShopDetailActivity(goodsId);
                }

                @Override
                public void onCancelClick() {
                    // The left button navigates to the main activity rather than only closing the
                    // prompt.
                    ARouterUtils.gotoMainActivity();
                }
            });
            confirmDialog.show();
        } else {
            viewmodel.startDownVideo(videoDownBean);
        }
    }

    private View.OnClickListener getClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1 and 3 open the video picker and type 2 the audio picker; for any other
                // type the click does nothing.
                switch (courseInfoBean.getType()) {
                    case 1:
                    case 3://选择视频下载清晰度
                        VideoDefinitionDialog.newInstance().addCallBack(new VideoDefinitionDialog.CallBack() {
                            @Override
                            public void setDefinition(String desc) {
                                // Compares the picked description against every enum constant and
                                // saves the matching definition into VideoUtils; with no match the
                                // saved value is left as it was, and the label is refreshed from
                                // whatever is saved.
                                for (EAliVodVideoDefinition eAliVodVideoDefinition : EAliVodVideoDefinition.values()) {
                                    if (TextUtils.equals(eAliVodVideoDefinition.getDesc(), desc)) {
                                        VideoUtils.getInstance().setDownEAliVodVideoDefinition(eAliVodVideoDefinition.getDefinition());
                                    }
                                }
                                setTvDesc();
                            }
                        }).show(requireActivity().getSupportFragmentManager(), "");
                        break;
                    case 2://选择声音下载音质
                        AudioDefinitionDialog.newInstance().addCallBack(new AudioDefinitionDialog.CallBack() {
                            @Override
                            public void setDefinition(String desc) {
                                // Same matching as the video branch, writing the audio definition
                                // instead.
                                for (EAliVodMusicDefinition eAliVodMusicDefinition : EAliVodMusicDefinition.values()) {
                                    if (TextUtils.equals(eAliVodMusicDefinition.getDesc(), desc)) {
                                        VideoUtils.getInstance().setDownEAliVodMusicDefinition(eAliVodMusicDefinition.getDefinition());
                                    }
                                }
                                setTvDesc();
                            }
                        }).show(requireActivity().getSupportFragmentManager(), "");
                        break;
                }
            }
        };
    }

    /**
     * Reads the saved download definition back from VideoUtils and shows its description; a value
     * with no matching constant leaves the current text unchanged.
     */
    private void setTvDesc() {
        switch (courseInfoBean.getType()) {
            case 1:
            case 3://选择视频下载清晰度
                EAliVodVideoDefinition eAliVodVideoDefinition = EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodVideoDefinition());
                if (eAliVodVideoDefinition != null) {
                    mBinding.tvDesc.setText(eAliVodVideoDefinition.getDesc());
                }
                break;
            case 2://选择声音下载音质
                EAliVodMusicDefinition eAliVodMusicDefinition = EAliVodMusicDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodMusicDefinition());
                if (eAliVodMusicDefinition != null) {
                    mBinding.tvDesc.setText(eAliVodMusicDefinition.getDesc());
                }
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The callback runs after the superclass has handled dismissal, whichever way the sheet
        // was closed.
        super.onDismiss(dialog);
        if (callBack != null) {
            callBack.onDissMiss();
        }
    }

    /**
     * Single-method listener told when the sheet closes.
     */
    public interface DismissCallBack {
        void onDissMiss();
    }
}
