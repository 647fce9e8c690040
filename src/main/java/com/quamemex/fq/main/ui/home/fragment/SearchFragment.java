/*
 * Runs a debounced home search with history chips and paged results. Each edit cancels the pending
 * search and schedules a new one a second later, which sends the trimmed word to
 * SearchPresenter.homeSearch if it is non-empty. Results arrive through homeSearchSuccess or the
 * presenter's searchResult LiveData, and later pages through onLoadMoreRequested and
 * nextPageResult. These replace or append rows in searchAdapter and swap the hint area for the
 * list. Saved history arrives as LiveData and is redrawn as chips that refill the search box.
 * Tapping a result routes it by info type and type code.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.quamemex.fq.main.Contract.SearchContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.HomeSearchBean;
import com.quamemex.fq.main.bean.NewsBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.database.table.SearchHistoryEntity;
import com.quamemex.fq.main.presenter.SearchPresenter;
import com.quamemex.fq.main.ui.headline.HeadlineDetailActivity;
import com.quamemex.fq.main.ui.home.adapter.SearchAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.view.BottomView;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BasePresenterFragment<SearchPresenter, SearchContract.ISearchView>
        implements SearchContract.ISearchView, TextWatcher, BaseQuickAdapter.RequestLoadMoreListener {
    private ChipGroup chips;
    private EditText etSearch;
    private TextView rightText;
    private ConstraintLayout llHint;
    private RecyclerView rvList;
    private TextView historyWord;
    private SearchAdapter searchAdapter;
    /**
     * mRightText and rightText both hold the R.id.right_text view; only mRightText gets the click
     * listener.
     */
    private View mRightText;
    /**
     * Holds the trimmed text from the last checkInfo call. The next-page request and the history
     * insert both reuse it, so they use the last checked term, not the live box content.
     */
    private String searchText;
    /**
     * Replaced on every text change. The pending delayed search is always posted on the current
     * instance.
     */
    private Handler handler = new Handler();

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(this);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Calls doSearch on the presenter for every result tap, before routing.
            mPresenter.doSearch();
            HomeSearchBean.SearchBean bean = searchAdapter.getData().get(position);
            // Info type 1 is routed by type code: "1" goes to class shop detail; "0", "3" and "4"
            // go to entity shop detail; "2" goes to the activity apply page. A null type becomes
            // "" and, like any other code, opens nothing.
            if (bean.getInfotype() == 1) {
                String type = bean.getType();
                switch (type == null ? "" : type) {
                    case "1":
                        ARouterUtils.gotoClassShopDetailActivity(bean.getUuid());
                        break;
                    case "0":
                    case "3":
                    case "4":
                        ARouterUtils.gotoEntityShopDetailActivity(bean.getUuid());
                        break;
                    case "2":
                        ARouterUtils.gotoActivityApplyWebViewActivity(bean.getUuid());
                        break;
                }
            } else {
                // Every other info type is treated as news, copying title, summary and icon. The
                // URL is the item's page URL when present, otherwise a template whose newsId is
                // replaced by the uuid, and the chosen URL is passed through
                // ExtUtils.urlAddUserIdJvm.
                NewsBean newsBean = new NewsBean();
                newsBean.setTitle(bean.getTitle());
                newsBean.setSummary(bean.getDesp());
                newsBean.setIcon(bean.getImg());
                String defaultUrl = " https://news.example/news/newsId.html?app=1".replace("newsId", String.valueOf(bean.getUuid()));//新闻详情链接
                String url = TextUtils.isEmpty(bean.getPageUrl()) ? defaultUrl : bean.getPageUrl();
                newsBean.setUrl(ExtUtils.urlAddUserIdJvm(url));
                HeadlineDetailActivity.start(requireContext(), newsBean);
            }
        });
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.getSearchHistory();
        }

        // Both observers are bound to the view lifecycle. Non-empty results replace the list; a
        // null or empty list only shows a toast and leaves the previous rows in place.
        LifecycleJvm.observe(getViewLifecycleOwner(), mPresenter.searchResult, response -> {
            if (response.getResults() != null && response.getResults().size() > 0) {
                searchAdapter.setNewData(response.getResults());
                llHint.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(true, "请换个关键字试试");
            }
        });

        LifecycleJvm.observe(getViewLifecycleOwner(), mPresenter.nextPageResult, response -> {
            // Ends the loading footer first. A non-empty page is appended, and an empty page calls
            // loadMoreEnd to mark the end. A null response or null list only ends the footer.
            searchAdapter.loadMoreComplete();
            if (response != null && response.getResults() != null && response.getResults().size() > 0) {
                searchAdapter.addData(response.getResults());
                searchAdapter.loadMoreComplete();
                llHint.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
            }
            if (response != null && response.getResults() != null && response.getResults().size() == 0) {
                searchAdapter.loadMoreEnd();
            }

        });
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void findView(View view) {
        // Uses rvList, which bindView assigns, so bindView must run first. Load-more requests come
        // back to this fragment, tied to rvList, with BottomView as the footer.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new SearchAdapter();
        searchAdapter.setEnableLoadMore(true);
        searchAdapter.setLoadMoreView(new BottomView());
        searchAdapter.setOnLoadMoreListener(this, rvList);
        rvList.setAdapter(searchAdapter);
        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_new;
    }

    private void onViewClicked(View v) {
        if (v.getId() == R.id.right_text) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private boolean checkInfo(boolean toast) {
        // Stores the trimmed box text into searchText as a side effect. Returns true when it is
        // empty, meaning no search should run; the toast appears only when toast is true.
        searchText = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchText)) {
            if (toast) showToast("请输入搜索内容!");
            return true;
        }
        return false;
    }

    private void searchData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("word", searchText);
        mPresenter.homeSearch(params);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count != before means the edit changed the text length, and the list is then hidden
        // until new results arrive. Replacing a selection with text of equal length keeps it
        // visible.
        if (count != before) {
            rvList.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancelling the pending search makes only the last edit within one second fire. Typing
        // "a" then "b" 300 ms apart sends a single search for "ab", one second after the "b".
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = new Handler();
        handler.postDelayed(new Runnable() { //用户最后一次输入后一秒钟执行
            @Override
            public void run() {
                // Whitespace-only input sends nothing, because checkInfo trims before testing.
                if (checkInfo(false)) {
                    return;
                }
                searchData();

            }
        }, 1000);

    }

    @Override
    public void homeSearchSuccess(List<HomeSearchBean.SearchBean> searchList) {
        searchAdapter.setNewData(searchList);
        llHint.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveVisiorSuccess(VisitorBean visitorBean) {

    }

    @Override
    public void saveVisiorFailed(String failedMessage) {

    }

    @Override
    public void showEmpty(int... messageResId) {
        // An empty result hides both the hint area and the list, and shows the try-another-keyword
        // toast.
        llHint.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        ToastUtils.show(true, "请换个关键字试试");
    }

    @Override
    public void onLoadSearchHistory(LiveData<List<SearchHistoryEntity>> searchHistoryEntities) {
        // Each emission removes all chips and rebuilds them in list order. The history label is
        // hidden when the list is empty.
        LifecycleJvm.observe(getViewLifecycleOwner(), searchHistoryEntities, searchs -> {
            if (searchs.size() == 0) {
                historyWord.setVisibility(View.GONE);
            } else {
                historyWord.setVisibility(View.VISIBLE);
            }
            chips.removeAllViews();
            for (SearchHistoryEntity shopSearch : searchs) {
                showHistory(shopSearch);
            }
        });


    }

    private void showHistory(SearchHistoryEntity shopSearch) {
        Chip textView = createTagTextView(shopSearch);
        chips.addView(textView);

    }

    private Chip createTagTextView(SearchHistoryEntity shopSearch) {
        Chip chip = new Chip(requireContext());
        chip.setTextSize(12);
        // setTextSize(12) is in sp, and setHeight(28) is in pixels.
        chip.setHeight(28);
        chip.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
        chip.setChipBackgroundColorResource(com.welvoria.ll.git.base_logic.R.color.color_bg_second);
        chip.setText(shopSearch.getSearchText());
        chip.setChipCornerRadius(180);
        // A tap first hides a visible close icon. Otherwise it copies the chip text into the box,
        // which triggers the text watcher and so a debounced search.
        chip.setOnClickListener(v -> {
            if (chip.isCloseIconVisible()) {
                chip.setCloseIconVisible(false);
            } else {
                String inputStr = chip.getText().toString();
                etSearch.setText(inputStr);
            }

        });
        // A long press shows the close icon and returns true, consuming the event.
        chip.setOnLongClickListener(v -> {
            chip.setCloseIconVisible(true);
            return true;
        });
        chip.setOnCloseIconClickListener(v -> {
            String inputStr = chip.getText().toString();
            // Removes the entry by its text. The chips are rebuilt only when the history LiveData
            // emits again.
            mPresenter.removeOneSearchHistory(inputStr);

        });
        return chip;
    }

    @Override
    public void onInsertSearchHistory() {
        // Saves the searchText captured by the most recent checkInfo call.
        mPresenter.addSearchHistory(searchText);
    }

    @Override
    public void onDestroy() {
        // Drops any pending delayed search so it does not run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends only the stored word; no page number is passed from here.
        HashMap<String, String> params = new HashMap<>();
        params.put("word", searchText);
        mPresenter.homeSearchNextPage(params);
    }

    @Override
    public void showFailed(String errorMessage) {
        super.showFailed(errorMessage);
        // Clears the loading footer after a failure so it does not stay in the loading state.
        if (searchAdapter != null) {
            searchAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void bindView(View view) {
        etSearch = (EditText) view.findViewById(R.id.et_search);
        rightText = (TextView) view.findViewById(R.id.right_text);
        llHint = (ConstraintLayout) view.findViewById(R.id.ll_hint);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        chips = (ChipGroup) view.findViewById(R.id.chips);
        historyWord = (TextView) view.findViewById(R.id.search_history_word);

        mRightText= view.findViewById(R.id.right_text);

        // Only the right text view gets a click handler here, and onViewClicked finishes the host
        // activity for it.
        mRightText.setOnClickListener(this::onViewClicked);
    }
}
