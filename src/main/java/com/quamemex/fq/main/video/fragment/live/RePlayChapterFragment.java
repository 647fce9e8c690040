/*
 * Shows the replay chapters (parts) of a course in a list whose data comes from a fragment-scoped
 * RePlayChapterViewModel. Each time the view model publishes a non-empty list of parts, every part
 * is marked as downloaded or not from AliDownLoadRepository before the adapter shows it. Tapping a
 * part passes its position back to the view model. The host can read the selected part or clear
 * the downloaded marks on every part.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.databinding.FragmentReplayChapterBinding;
import com.quamemex.fq.main.video.adapter.RePlayChapterListAdapter;
import com.quamemex.fq.main.video.viewmodel.RePlayChapterViewModel;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.List;
import java.util.Objects;

public class RePlayChapterFragment extends Fragment implements RePlayChapterListAdapter.OnItemClickListener {

    private FragmentReplayChapterBinding binding;
    private RePlayChapterViewModel viewModel;
    private RePlayChapterListAdapter adapter;
    private WatListInfo watListInfo;
    /**
     * The WatListInfo is stored under "watListInfo" in the arguments and read back in
     * onCreateView, so it is restored with the fragment.
     */
    public static RePlayChapterFragment newInstance(WatListInfo watListInfo) {
        Bundle bundle=new Bundle();
        RePlayChapterFragment mFragment=new RePlayChapterFragment();
        bundle.putSerializable("watListInfo",watListInfo);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=DataBindingUtil.inflate(inflater,R.layout.fragment_replay_chapter,container,false);
        // initView runs before the arguments are read; it does not use watListInfo.
        initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            watListInfo=(WatListInfo) bundle.getSerializable("watListInfo");
        }
        //优化recycleView刷新闪烁
        ((SimpleItemAnimator) Objects.requireNonNull(binding.listView.getItemAnimator())).setSupportsChangeAnimations(false);
        return binding.getRoot();
    }

    private void initView() {
        // Scoped to this fragment, not the activity, so each instance has its own view model.
        viewModel=new ViewModelProvider(this).get(RePlayChapterViewModel.class);
        adapter=new RePlayChapterListAdapter(this);
        binding.listView.setAdapter(adapter);
        binding.setViewmodel(viewModel);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.listView.getItemAnimator())).setSupportsChangeAnimations(false);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getObservableVideoVOBeans(), parts -> {
            // A null or empty list is ignored, so the loading state stays at 1.
            if(parts!=null&&parts.size()>0){
                for(VideoBean.Parts data:parts){
                    // A part counts as downloaded only when the repository has an item for its
                    // coursewareId and that item reports isDownLoad; a missing item gives false.
                    data.setDownloaded(AliDownLoadRepository.getInstance().getDownLoadItemById(data.getCoursewareId())!=null
                            &&AliDownLoadRepository.getInstance().getDownLoadItemById(data.getCoursewareId()).isDownLoad());
                }
                // The state moves from 1 to 2 once real data arrives.
                viewModel.changeLogingState(2);
                adapter.setData(parts);
            }
        });

        // Set after the observer is registered, so the list starts in state 1.
        viewModel.changeLogingState(1);
    }


    @Override
    public void onItemClick(VideoBean.Parts data, int position) {
        // The position is forwarded; which part is selected is decided by the view model.
        viewModel.selectLiveReporplay(position);
    }

    /**
     * Returns the first part whose isSelect flag is set, or null when no part is selected.
     */
    public VideoBean.Parts getCurPart() {
        for (VideoBean.Parts parts : adapter.getDatas()) {
            if (parts.isSelect()) {
                return parts;
            }
        }
        return null;
    }

    /**
     * The coursewareId argument is not used: the downloaded flag is cleared on every part, and
     * then the whole list is redrawn.
     */
    public void reFreshList(String coursewareId) {
        List<VideoBean.Parts> dataList= adapter.getDatas();
        for (int i=0;i<dataList.size();i++){
            dataList.get(i).setDownloaded(false);
        }
        adapter.notifyDataSetChanged();
    }
}
