/*
 * Builds a new question, or a follow-up to an existing thread, from text and up to three images.
 * imagePaths holds the picked local paths plus an empty-string entry that marks the add slot while
 * there is room, and the picker result and the delete handler keep that entry at the end. Tapping
 * submit calls postImageView, which uploads each image and collects the returned URLs in imgUrls,
 * then calls realPost once every URL is in. realPost sends the question; if itemBean is set, it
 * attaches follow-up fields from the thread. On success it opens the detail screen and closes the
 * ask screens; on failure it resets imgUrls and restores the add slot.
 */
package com.quamemex.fq.main.ui.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.QuestionAskDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AskQustionBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.QuestionAskDetailPresenter;
import com.quamemex.fq.main.ui.question.activity.ChoiceQuestionAskActivity;
import com.quamemex.fq.main.ui.question.activity.QuestionAskDetailActivity;
import com.quamemex.fq.main.ui.question.adapter.AskQuestionAnnexAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;
import com.welvoria.ll.git.base_logic.feature.ft_question.QuestionApi;
import com.welvoria.ll.git.base_logic.utils.PicUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.common.utils.LifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 新建提问/追问
 */
public class QuestionAskNewFragment extends BasePresenterFragment<QuestionAskDetailPresenter, QuestionAskDetailContract.IQuestionAskDetailView> implements QuestionAskDetailContract.IQuestionAskDetailView {
    EditText etContent;
    TextView tvNext;
    private RecyclerView recyclerView;
    /**
     * Ensures initRecycle adds the add slot only on its first run.
     */
    private boolean isFirst = true;

    private String title;
    private String examId;
    private String testQuestionId;
    private AskQuestionAnnexAdapter askQuestionAnnexAdapter;
    private QuestionAskLstItemBean itemBean;
    /**
     * Local paths in display order, with the empty-string add slot last while fewer than three
     * images are picked.
     */
    private List<String> imagePaths = new LinkedList<>();
    /**
     * URLs returned by uploads; they are cleared whenever the picked images change, so the next
     * submit uploads again.
     */
    private List<String> imgUrls = new LinkedList<>();

    /**
     * A null itemBean makes this a new question, and a non-null one makes it a follow-up in that
     * thread.
     */
    public static QuestionAskNewFragment newInstance(String examId, String testQuestionId, String title, QuestionAskLstItemBean itemBean) {
        QuestionAskNewFragment fragment = new QuestionAskNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examId", examId);
        bundle.putString("testQuestionId", testQuestionId);
        bundle.putString("title", title);
        bundle.putSerializable("itemBean", itemBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_ask_new;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        examId = bundle.getString("examId");
        testQuestionId = bundle.getString("testQuestionId");
        title = bundle.getString("title");
        itemBean = (QuestionAskLstItemBean) bundle.getSerializable("itemBean");
    }

    @Override
    protected void findView(View bindSource) {
        etContent = bindSource.findViewById(R.id.et_content);
        recyclerView = bindSource.findViewById(R.id.recy_content);
        tvNext = bindSource.findViewById(R.id.next_step_btn);
        initRecycle();
    }

    @Override
    protected void initListener() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                postImageView();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected QuestionAskDetailPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    public void getQuestionsSuccess(QuestionsByPageBean mQuestionsByPageBean) {

    }

    @Override
    public void getQuestionsFail(String failedMessage) {

    }

    @Override
    public void getChoiceQuestionsFail(String failedMessage) {

    }

    @Override
    public void getChoiceQuestionsSuccess(UserQuestionsBean userQuestionsBean) {

    }
    /**
     * Step 1:上传图片
     * Step 2：获取到图片路径，添加到问题集合上传
     */
    private void postImageView() {
        showLoadingView();
        // Works on a copy without the add slot, so the slot is never uploaded and imagePaths
        // itself is not changed.
        List<String> upImgPaths = new ArrayList<>(imagePaths);
        upImgPaths.remove("");
        // Skips uploading when imgUrls already has one URL per image, as with no images (0 == 0)
        // or a retry after the uploads succeeded.
        if (upImgPaths.size() == imgUrls.size()) {
            realPost();
            return;
        }
        imgUrls.clear();
        for (int i = 0; i < upImgPaths.size(); i++) {
            // Starts one upload per image at the same time; imgUrls is filled in the order the
            // callbacks arrive.
            SingleHttp.getInstance().upLoadFilePublic(new File(upImgPaths.get(i)), new SingleHttp.OnLoadingListener<UploadBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish(UploadBean data) {
                    if (data != null) {
                        // Adds each URL only once, and the post is sent only when the number of
                        // URLs reaches the number of images.
                        if (!imgUrls.contains(data.getUrl())) {
                            imgUrls.add(data.getUrl());
                        }
                        if (imgUrls.size() == upImgPaths.size()) {
                            realPost();
                        }
                    } else {
                        // A null upload result ends the loading state without posting.
                        hideLoadingView();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 发送请求：文本+图片
     */
    private void realPost() {
        // The course id comes from the shared question API, not from this fragment's arguments.
        String courseId = QuestionApi.INSTANCE.getApi().getCourseId();
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("testQuestionId", testQuestionId);
        map.put("examId", examId);
        // The collected image URLs are sent as the attachment list.
        map.put("enclosure", imgUrls);
        map.put("title", title);
        map.put("questionContent", etContent.getText().toString().trim());
        // For a follow-up, the ids and title are overwritten with the thread's values, and
        // parentId is the id of the thread's last entry.
        if (itemBean != null) {//追问
            map.put("testQuestionId", itemBean.getTestQuestionId());
            map.put("examId", itemBean.getExamId());
            map.put("questionSheet", itemBean.getQuestionSheet());
            map.put("parentId", itemBean.getList().get(itemBean.getList().size() - 1).getQuestionId());
            map.put("title", itemBean.getTitle());
        }
        SingleHttp.getInstance().saveQuestion(map, new SingleHttp.OnLoadingListener<AskQustionBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(AskQustionBean data) {
                hideLoadingView();
                if (data != null) {
                    ToastUtils.show("保存提问成功");
                    //处理结束后跳转
                    ARouterUtils.gotoQuetionAskDetailActivity(examId, testQuestionId, title);
                    LifecycleUtils.finishActivity(ChoiceQuestionAskActivity.class);
                    LifecycleUtils.finishActivity(QuestionAskDetailActivity.class);
                    getActivity().finish();
                } else {
                    // After a failed save, clearing the URLs makes the next submit upload again,
                    // and the add slot is put back at the end if there is room.
                    imgUrls.clear();
                    if (imagePaths.size() < 3) {
                        imagePaths.remove("");
                        imagePaths.add("");
                        askQuestionAnnexAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initRecycle() {
        // Shows the images in a grid three columns wide.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);//设置方向和格式
        if (isFirst) {
            if (imagePaths.size() < 3) {
                imagePaths.add("");
            }
        }
        askQuestionAnnexAdapter = new AskQuestionAnnexAdapter();
        askQuestionAnnexAdapter.setOnItemClickListener(new AskQuestionAnnexAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Counts real images to work out how many more may be picked; for example one
                // image plus the add slot gives size 2, maxSize 1, and 3 - 1 = 2 allowed.
                int maxSize = imagePaths.size();
                if (imagePaths.contains("")) {
                    maxSize = imagePaths.size() - 1;
                }
                int num = 3 - maxSize;
                PhotoPicUtils.getInstance().requestCameraAndPhotoAccess(QuestionAskNewFragment.this, num, false);
            }

            @Override
            public void onDeleteClick(int position) {
                // Deleting any image frees a slot, so the add slot is appended again if it was
                // missing; for example three images become two images plus the slot.
                imagePaths.remove(position);
                imgUrls.clear();
                askQuestionAnnexAdapter.notifyDataSetChanged();
                if (!imagePaths.contains("")) {
                    imagePaths.add("");
                    askQuestionAnnexAdapter.notifyDataSetChanged();
                }
            }
        });

        recyclerView.setAdapter(askQuestionAnnexAdapter);
        askQuestionAnnexAdapter.setNewData(imagePaths);
        isFirst = false;

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 are handled here.
        if (requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String path = PicUtils.getPath(list.get(i));
                    // A full list has its last entry replaced, and a shorter one gets the new path
                    // inserted before the add slot; for example ["a",""] with b becomes
                    // ["a","b",""], then adding c replaces the slot to give ["a","b","c"].
                    if (imagePaths.size() >= 3) {
                        imagePaths.set((imagePaths.size() - 1), path);
                        askQuestionAnnexAdapter.notifyDataSetChanged();
                    } else {
                        imagePaths.add((imagePaths.size() - 1), path);
                        askQuestionAnnexAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
