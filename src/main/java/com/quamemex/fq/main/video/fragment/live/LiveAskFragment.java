/*
 * Shows two question lists for a live room: a short "selected" list paged two at a time through a
 * "more" text, and an "all" list paged ten at a time through the adapter's load-more.
 * setLiveRoomInfo supplies the room, courseware and course ids, resets paging and loads only once
 * the fragment is visible, so loading is lazy. Each load starts with the selected list, and the
 * callback for its first page, whether it succeeds or fails, then requests the all list. Questions
 * submitted from the dialogs go to the presenter. saveQuestionSuccess uses isAddQuestionFlag to
 * decide between reloading the all list and appending a follow-up in place.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.learn.ui.livepage.IAskLogic;
import com.quamemex.fq.main.Contract.LiveAskContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.bean.AskDetailBean;
import com.quamemex.fq.main.bean.LiveAskRtn;
import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.dialog.AddLiveAskDialog;
import com.quamemex.fq.main.dialog.LiveCarDialog;
import com.quamemex.fq.main.evenBus.EvenLiveData;
import com.quamemex.fq.main.listener.OnTextViewClickListener;
import com.quamemex.fq.main.presenter.LiveAskPresenter;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.video.adapter.LiveAskAdapter;
import com.quamemex.fq.main.video.viewmodel.LiveCarViewModel;
import com.quamemex.fq.main.video.viewmodel.LiveReplayViewModel;
import com.quamemex.fq.main.view.BottomView;
import com.quamemex.fq.main.widget.SpaceItemDecoration;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.FileUtils;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.ImageUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.core.App;
import com.welvoria.ll.git.core.ClickUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAskFragment extends BasePresenterFragment<LiveAskPresenter, LiveAskContract.ILiveNoticeView> implements LiveAskContract.ILiveNoticeView {


    /**
     * Typed views, bound by id in bindView; refreshLayout, empty_layout and car are used
     * throughout the callbacks, so bindView must have run before any presenter result arrives.
     */
    RecyclerView selectedAskRecycler;
    TextView moreTxt;
    RecyclerView allAskRecycler;
    TextView selectedTitleTxt;
    TextView allTitleTxt;
    ImageView addQuestiongImg;
    SmartRefreshLayout refreshLayout;
    TextView tvEmpty;
    ConstraintLayout empty_layout;
    ImageView car;
    /**
     * Views for the more, add and car ids bound a second time, plus text_op, used only to attach
     * onViewClicked as their click handler.
     */
    private View mMoreTxt;
    private View mAddQuestiongImg;
    private View mTextOp;
    private View mCar;
    private LiveAskAdapter selectedAskAdapter;
    private LiveAskAdapter allAskAdapter;
    /**
     * Current page of each list: page 1 replaces the adapter data and any higher page appends to
     * it; refresh and setLiveRoomInfo reset both pages to 1.
     */
    private int selectedPage = 1;
    private int selectedSize = 2;
    private int allPage = 1;
    private int allSize = 10;

    /**
     * Request parameters reused between calls: keys are overwritten and never removed, so an "id"
     * put there while paging is still present in later requests for page 1.
     */
    private Map<String, String> selectedMap = new HashMap<>();
    private Map<String, String> allMap = new HashMap<>();

    /**
     * Three states: null means the first-page result is not known yet, and true or false means
     * that page had results or was empty; showEmpty decides only once both flags are non-null.
     */
    private Boolean hasSelectedFlag = null;

    private Boolean hasAllFlag = null;

    /**
     * Both are fetched from the activity's ViewModelProvider, so every caller that uses
     * requireActivity() gets the same instances.
     */
    private LiveReplayViewModel viewModel;
    private LiveCarViewModel liveCarViewModel;


    public static LiveAskFragment newInstance() {
        return new LiveAskFragment();
    }


    /**
     * Empty until setLiveRoomInfo runs; both request builders return without calling the presenter
     * while liveRoomId or coursewareId is empty, and a null courseId is simply left out of the
     * maps.
     */
    private String liveRoomId = "";
    private String coursewareId = "";

    private String courseId = "";

    /**
     * Returns the host activity when it implements IAskLogic, otherwise null; getVersion,
     * checkQueNewTag and showAskDialog each have a fallback for null.
     */
    private IAskLogic logic() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IAskLogic) {
            return (IAskLogic) activity;
        } else {
            return null;
        }
    }

    //版本号由所在的activity提供
    private int getVersion() {
        // Without an IAskLogic host the version sent with every saved question is 0.
        IAskLogic logic = logic();
        if (logic != null) return logic.getVersion();
        return 0;
    }

    @Override
    protected void initListener() {

        // allAskAdapter is dereferenced here, so this relies on findView having already created
        // the adapter.
        liveCarViewModel = new ViewModelProvider(requireActivity()).get(LiveCarViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(LiveReplayViewModel.class);

        allAskAdapter.setEnableLoadMore(true);
        allAskAdapter.setLoadMoreView(new BottomView());
        allAskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                @Override
                                                public void onLoadMoreRequested() {
                                                    // Sends the id of the last loaded item along with
                                                    // the next page; for example, after a first page of
                                                    // ten items the tenth item's id goes out with
                                                    // page=2, while liveRoomId, size and coursewareId
                                                    // stay in allMap from initAllData.
                                                    allPage++;
                                                    if (courseId != null) {
                                                        allMap.put("courseId", courseId);
                                                    }
                                                    allMap.put("page", String.valueOf(allPage));
                                                    List<AskBean> data = allAskAdapter.getData();
                                                    allMap.put("id", String.valueOf(data.get(data.size() - 1).getId()));
                                                    mPresenter.getQuestions(allMap);
                                                }
                                            }

                , allAskRecycler);
        // Applies BaseQuickAdapter's disableLoadMoreIfNotFullPage to the all list's adapter.
        allAskAdapter.disableLoadMoreIfNotFullPage();
        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh only; paging of the all list is handled by the adapter's load-more, not
        // by the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Both pages are reset, but loadData requests only the selected list; the all list
                // then follows through the page-1 chaining in the selected callbacks.
                selectedPage = 1;
                allPage = 1;
                empty_layout.setVisibility(View.GONE);
                loadData();

            }
        });
        // Tied to the view lifecycle, so the observer is dropped with the view; each value posted
        // to the goods info LiveData shows the car animation, the same way showCar does.
        LifecycleJvm.observe(getViewLifecycleOwner(), liveCarViewModel.getLiveGoodInfoBeanLiveData(), (it) -> {
            car.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(requireActivity()).load(R.drawable.live_car_gif).apply(options).into(car);
        });
    }

    public void showCar() {
        car.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(requireActivity()).load(R.drawable.live_car_gif).apply(options).into(car);
    }

    private boolean isReady = false;

    /**
     * Loads only when the page is visible and room info has arrived; initData and setLiveRoomInfo
     * both call this, so whichever of the two happens second starts the load.
     */
    private void tempLoad() {
        if (isVisibleToUser && isReady) {
            loadData();
        }
    }

    private void loadData() {
        initSelectedData();
    }

    @Override
    protected void initData() {
        tempLoad();
    }

    /**
     * Builds page selectedPage of size selectedSize (2) and requests the selected questions; the
     * result comes back in getSelectQuestionsSuccess or getSelectQuestionsFail.
     */
    private void initSelectedData() {
        if (TextUtils.isEmpty(liveRoomId)) {
            return;
        }
        if (TextUtils.isEmpty(coursewareId)) {
            return;
        }
        if (courseId != null) {
            selectedMap.put("courseId", courseId);
        }
        selectedMap.put("liveRoomId", liveRoomId);
        selectedMap.put("page", String.valueOf(selectedPage));
        selectedMap.put("size", String.valueOf(selectedSize));
        selectedMap.put("coursewareId", coursewareId);
        mPresenter.getSelectQuestions(selectedMap);
    }

    /**
     * Called from the page-1 branches of the selected callbacks and after a new question is saved,
     * never directly from a refresh.
     */
    private void initAllData() {
        if (TextUtils.isEmpty(liveRoomId)) return;
        if (TextUtils.isEmpty(coursewareId)) return;
        if (courseId != null) {
            allMap.put("courseId", courseId);
        }
        allMap.put("liveRoomId", liveRoomId);
        allMap.put("page", String.valueOf(allPage));
        allMap.put("size", String.valueOf(allSize));
        allMap.put("coursewareId", coursewareId);
        mPresenter.getQuestions(allMap);
    }


    @Override
    protected LiveAskPresenter createPresenter() {
        return new LiveAskPresenter();
    }

    @Override
    protected void findView(View view) {
        EventBus.getDefault().register(this);

        //精选问答

        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(getActivity());
        selectedLayoutManager.setSmoothScrollbarEnabled(false);
        selectedAskRecycler.setHasFixedSize(false);
        selectedAskRecycler.setLayoutManager(selectedLayoutManager);
        selectedAskRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(15)));
        selectedAskAdapter = new LiveAskAdapter(null);
        selectedAskRecycler.setAdapter(selectedAskAdapter);


        // 全部问答
        LinearLayoutManager allLayoutManager = new LinearLayoutManager(getActivity());
        allLayoutManager.setSmoothScrollbarEnabled(false);
        allAskRecycler.setHasFixedSize(false);
        allAskRecycler.setLayoutManager(allLayoutManager);
        allAskRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(15)));
        allAskAdapter = new LiveAskAdapter(new OnTextViewClickListener() {
            @Override
            public void onTextClick(AskBean askBean, String questionId) {
                AddLiveAskDialog dialog = new AddLiveAskDialog(getActivity(), false);
                dialog.setOnPayClickListener(new AddLiveAskDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String content) {
                        appendAskBean = askBean;
                        appendQuestionContent = content;
                        Map<String, Object> map = new HashMap<>();
                        if (courseId != null) map.put("courseId", courseId);
                        map.put("version", getVersion());
                        map.put("liveRoomId", liveRoomId);
                        map.put("parentId", questionId);
                        map.put("questionContent", content);
                        map.put("questionSheet", askBean.getQuestionSheet());
                        map.put("coursewareId", coursewareId);
                        mPresenter.saveQuestion(map);
                        isAddQuestionFlag = false;
                    }

                });
                dialog.show();

            }
        });
        allAskRecycler.setAdapter(allAskAdapter);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_ask;
    }


    @Override
    public void getSelectQuestionsSuccess(LiveAskRtn data) {
        //  精选问答
        empty_layout.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        // An empty result hides the headers only on page 1; an empty later page leaves the list
        // and the "more" text as they were.
        if (data == null || data.getResults() == null || data.getResults().size() <= 0) {
            if (selectedPage == 1) {
                hasSelectedFlag = false;
                moreTxt.setVisibility(View.GONE);
                selectedTitleTxt.setVisibility(View.GONE);
                allTitleTxt.setVisibility(View.GONE);
                LogUtils.e("getSelectQuestionsSuccess ");
                showEmpty();
            }
        } else {
            // allTitleTxt, hidden when the selected list is empty, is shown again by
            // getQuestionsSuccess when the all list has data.
            hasSelectedFlag = true;
            selectedTitleTxt.setVisibility(View.VISIBLE);
            if (selectedPage == 1) {
                selectedAskAdapter.setNewData(data.getResults());
            } else {
                selectedAskAdapter.addData(data.getResults());
            }
            // "More" stays visible while pages remain; with totalPages 3, pages 1 and 2 show it
            // and page 3 hides it.
            if (selectedPage >= data.getTotalPages()) {
                moreTxt.setVisibility(View.GONE);
            } else {
                moreTxt.setVisibility(View.VISIBLE);
            }
        }
        // Chains the all-list request after the first page of the selected list, so the two never
        // load at the same time.
        if (selectedPage == 1) {
            initAllData();
        }
    }


    @Override
    public void getSelectQuestionsFail(String failedMessage) {
        // A failed request leaves hasSelectedFlag as it was, so on a first load showEmpty keeps
        // waiting and the empty layout does not appear.
        refreshLayout.finishRefresh();
        ToastUtils.show(TextUtils.isEmpty(failedMessage) ? "查询失败" : failedMessage);
        // The all list still loads when the first page of the selected list fails.
        if (selectedPage == 1) {
            initAllData();
        }
    }


    @Override
    public void showEmpty(int... fullScreen) {
        // The empty layout is shown only when both first pages came back empty; while either flag
        // is still null, the visibility is left unchanged.
        if (hasSelectedFlag != null && hasAllFlag != null) {
            if (!hasSelectedFlag && !hasAllFlag) {
                empty_layout.setVisibility(View.VISIBLE);
                tvEmpty.setText("有问题可以在这里提问\n讲师会及时解答");
            } else {
                empty_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getQuestionsSuccess(LiveAskRtn data) {

        // 全部问答

        empty_layout.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        // Page-1 emptiness records hasAllFlag false and rechecks the combined empty state; an
        // empty later page changes nothing.
        if (data == null || data.getResults() == null || data.getResults().size() == 0) {
            if (allPage == 1) {
                hasAllFlag = false;
                allTitleTxt.setVisibility(View.GONE);
                showEmpty();
            }
        } else {
            hasAllFlag = true;
            allTitleTxt.setVisibility(View.VISIBLE);
            if (allPage == 1) {
                allAskAdapter.setNewData(data.getResults());
            } else {
                allAskAdapter.addData(data.getResults());
            }
            LogUtils.e("getQuestionsSuccess size = " + data.getResults().size());
            LogUtils.e("getQuestionsSuccess ItemCount = " + allAskAdapter.getItemCount());
            // loadMoreEnd marks the final page so the adapter stops asking; loadMoreComplete lets
            // the next scroll to the bottom fire onLoadMoreRequested again.
            if (allPage >= data.getTotalPages()) {
                allAskAdapter.loadMoreEnd();
            } else {
                allAskAdapter.loadMoreComplete();
            }

            // Runs after every non-empty page of the all list, letting the host activity update
            // its new-question state.
            checkQueNewTag();
        }
    }

    private void checkQueNewTag() {
        IAskLogic logic = logic();
        if (logic != null) {
            logic.checkQueNewTag();
        }
    }

    @Override
    public void getQuestionsFail(String failedMessage) {
        // Only stops the refresh indicator and shows the message; neither the list nor allPage is
        // touched.
        refreshLayout.finishRefresh();
        ToastUtils.show(TextUtils.isEmpty(failedMessage) ? "查询失败" : failedMessage);
    }

    /**
     * Captured when a follow-up is submitted, so saveQuestionSuccess can find the item to append
     * to.
     */
    private AskBean appendAskBean;
    private String appendQuestionContent;

    @Override
    public void saveQuestionSuccess(Object data) {

        // True after a new question from askQuestion, false after a follow-up typed from an item
        // in the all list.
        if (isAddQuestionFlag) {

            // Only the all list is reloaded; hasAllFlag goes back to null so the empty state is
            // decided again from the new result.
            allPage = 1;
            empty_layout.setVisibility(View.GONE);
            hasAllFlag = null;
            initAllData();
        } else {
            // The follow-up is added locally without reloading: the first item whose questionSheet
            // matches the replied question gets an AskDetailBean of type 0 holding the text, and
            // the list is redrawn; if nothing matches, nothing changes.
            List<AskBean> allAsks = allAskAdapter.getData();
            if (allAsks == null || allAsks.size() == 0) return;

            for (int i = 0; i < allAsks.size(); i++) {
                if (allAsks.get(i).getQuestionSheet().equals(appendAskBean.getQuestionSheet())) {
                    AskDetailBean bean = new AskDetailBean();
                    bean.setType(0);
                    bean.setContent(appendQuestionContent);
                    allAskAdapter.getData().get(i).getList().add(bean);
                    allAskAdapter.notifyDataSetChanged();
                    return;
                }
            }

        }
    }

    void onViewClicked(View view) {

        // ClickUtils.isFastClick drops rapid repeats before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.more_txt) {
            // Same cursor scheme as the all list's load-more: the next page plus the id of the
            // last shown selected item.
            List<AskBean> data = selectedAskAdapter.getData();
            if (data == null || data.size() == 0) return;
            selectedPage++;
            if (courseId != null) selectedMap.put("courseId", courseId);
            selectedMap.put("page", String.valueOf(selectedPage));
            selectedMap.put("id", String.valueOf(data.get(data.size() - 1).getId()));
            mPresenter.getSelectQuestions(selectedMap);
        } else if (id == R.id.add_questiong_img || id == R.id.text_op) {
            showAskDialog();
        } else if (id == R.id.car) {
            new LiveCarDialog().show(getChildFragmentManager(),"");
        }
    }

    /**
     * The host activity opens the dialog when it implements IAskLogic; otherwise this fragment
     * opens its own dialog, not full screen, with no snapshot or progress.
     */
    private void showAskDialog() {
        IAskLogic logic = logic();
        if (logic != null) {
            logic.showAskDialog(false);
        } else {
            askQuestion(false, null, null);
        }
    }

    /**
     * Written after each dialog submit and read in saveQuestionSuccess to pick between reloading
     * and appending in place.
     */
    private boolean isAddQuestionFlag = false;


    /**
     * Opens the question dialog; on submit, a non-null snapshot is written to a file in the "snap"
     * folder of the external files directory and uploaded with the question, and progress is sent
     * only when non-null.
     */
    public void askQuestion(boolean isFull, Bitmap snap, Integer progress) {
        AddLiveAskDialog dialog = new AddLiveAskDialog(getActivity(), isFull);

        dialog.setOnPayClickListener(new AddLiveAskDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String content) {
                File snapFile = null;
                if (snap != null) {
                    String snapPath = FileUtils.getExternalFileDir(App.instance) + "/snap";
                    snapFile = ImageUtils.bitmap2File(snap, snapPath, "temp_", 80);
                }
                Map<String, Object> map = new HashMap<>();
                if (courseId != null) map.put("courseId", courseId);
                if (progress != null) map.put("progress", progress);
                map.put("version", getVersion());
                map.put("liveRoomId", liveRoomId);
                map.put("questionContent", content);
                map.put("coursewareId", coursewareId);
                mPresenter.saveQuestionUploadSnap(map, snapFile);
                // Marks this save as a new question, so its success reloads the all list instead
                // of appending a follow-up.
                isAddQuestionFlag = true;
            }
        });
        dialog.show();
        GTUtils.onEvent("直播详情-提问", null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenLiveData event) {
        // Only liveCode 13 is handled; ClickUtils.isDoubleClick with the "LIVE_ASK_QUESTTION" key
        // drops repeated events before a second dialog opens.
        switch (event.liveCode) {
            case 13:
                //防抖
                if (ClickUtils.isDoubleClick("LIVE_ASK_QUESTTION")) return;
                askQuestion(event.isFull, event.snap, event.progress);
                break;
        }
    }

    @Override
    public void onDestroy() {
        //删除缓存图片
        String snapPath = FileUtils.getExternalFileDir(App.instance) + "/snap";
        FileUtils.deleteFile(new File(snapPath));
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showFailed(String meg) {
        // Also stops the refresh indicator, so a failed request does not leave the refresh spinner
        // running.
        super.showFailed(meg);
        refreshLayout.finishRefresh();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Shows the loading view and asks the view model for room info again; setLiveRoomInfo
        // hides the loading view.
        showLoadingView(1);
        viewModel.getLiveRoomInfo();

    }

    /**
     * A null info shows the error view. Otherwise both lists are cleared, the pages are reset and
     * the ids are stored; the null checks allow this to run before findView has created the
     * adapters.
     */
    public void setLiveRoomInfo(LiveRoomInfo data) {
        hideLoadingView();
        if (data == null) {
            showErrorView(1);
            return;
        }

        if (allAskAdapter != null)
            allAskAdapter.setNewData(null);
        if (selectedAskAdapter != null)
            selectedAskAdapter.setNewData(null);

        selectedPage = 1;
        allPage = 1;
        courseId = data.getCourseId();
        liveRoomId = data.getLiveRoomId();
        coursewareId = data.getCoursewareId();
        // isReady stays true from here on, so later visibility changes through tempLoad can
        // trigger loads.
        isReady = true;
        tempLoad();
    }

    @Override
    protected boolean isLazyLoading() {
        return true;
    }

    /**
     * Number of ask messages that arrived while the page was hidden; it is sent as the tab badge
     * count and cleared when the page becomes visible.
     */
    private int notRedAskMsg = 0;

    /**
     * A hidden page increments the counter and publishes it as the tab badge; a visible page
     * refreshes the lists through autoRefresh, which runs the OnRefreshListener set in
     * initListener.
     */
    public void setAskMessage(LiveChatBean liveChatBean) {
        if (!isVisibleToUser) {
            LogUtils.e("不在问答页面" + liveChatBean.getCoursewareId() + "askQuestion" + liveChatBean.getChannelId());
            EvenBusUtils.setLiveTabNumber(2, ++notRedAskMsg, true);
        } else {
            LogUtils.e("在问答页面" + liveChatBean.getCoursewareId() + "askQuestion" + liveChatBean.getChannelId());
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returning to the page with unread messages clears the count and the badge, then
        // refreshes so those messages appear.
        if (isVisibleToUser && notRedAskMsg > 0) {
            notRedAskMsg = 0;
            EvenBusUtils.setLiveTabNumber(2, 0, false);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void bindView(View bindSource) {
        // more_txt, add_questiong_img and car are each looked up twice, once into a typed field
        // and once into a plain View that gets the click listener.
        selectedAskRecycler = bindSource.findViewById(R.id.selected_ask_recycler);
        moreTxt = bindSource.findViewById(R.id.more_txt);
        allAskRecycler = bindSource.findViewById(R.id.all_ask_recycler);
        selectedTitleTxt = bindSource.findViewById(R.id.selected_title_txt);
        allTitleTxt = bindSource.findViewById(R.id.all_title_txt);
        addQuestiongImg = bindSource.findViewById(R.id.add_questiong_img);
        refreshLayout = bindSource.findViewById(R.id.refresh_layout);
        tvEmpty = bindSource.findViewById(R.id.img_text);
        empty_layout = bindSource.findViewById(R.id.empty_layout);
        car = bindSource.findViewById(R.id.car);
        mMoreTxt = bindSource.findViewById(R.id.more_txt);
        mAddQuestiongImg = bindSource.findViewById(R.id.add_questiong_img);
        mTextOp = bindSource.findViewById(R.id.text_op);
        mCar = bindSource.findViewById(R.id.car);
        mMoreTxt.setOnClickListener(view -> onViewClicked(view));
        mAddQuestiongImg.setOnClickListener(view -> onViewClicked(view));
        mTextOp.setOnClickListener(view -> onViewClicked(view));
        mCar.setOnClickListener(view -> onViewClicked(view));
    }
}
