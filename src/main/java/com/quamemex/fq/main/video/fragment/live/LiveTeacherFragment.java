/*
 * Lists the lecturer of a live room, loaded by user id through SingleHttp into a
 * TeacherIntroduceAdapter. The lecturer id can arrive before or after the view is built. If it
 * arrives first, setTeacherId stores it and returns, and initView replays it once the adapter
 * exists. reloadData asks the shared activity-scoped view model for the room info again.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.ui.home.adapter.TeacherIntroduceAdapter;
import com.quamemex.fq.main.video.viewmodel.LiveReplayViewModel;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.utils.GTUtils;

import java.util.HashMap;
import java.util.List;

public class LiveTeacherFragment extends BaseFragment {
    private LiveReplayViewModel viewModel;
    private TeacherIntroduceAdapter teacherIntroduceAdapter;
    private RecyclerView rvTeacher;
    /**
     * Kept so that an id given before initView can be fetched once the list exists.
     */
    private String lecturerId;

    public static LiveTeacherFragment newInstance() {
        return new LiveTeacherFragment();
    }

    @Override
    protected void initView(View mView) {
        viewModel=new ViewModelProvider(requireActivity()).get(LiveReplayViewModel.class);
        rvTeacher = mView.findViewById(R.id.rv_teacher);
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        teacherIntroduceAdapter = new TeacherIntroduceAdapter(1);
        rvTeacher.setLayoutManager(mManager);
        rvTeacher.setAdapter(teacherIntroduceAdapter);

        // Replays an id that was set before the adapter was created; without this, an early id
        // would never be loaded.
        if(lecturerId!=null){
            setTeacherId(lecturerId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_live;
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void reloadData() {
        // Shows the loading view and asks the shared view model to fetch the live room info again.
        super.reloadData();
        showLoadingView(1);
        viewModel.getLiveRoomInfo();
    }

    public void setTeacherId(String lecturerId) {
        // The loading view is hidden first, and a null id shows the error view. The id is stored
        // before the adapter check, so an early call is only deferred, not lost.
        hideLoadingView();
        if (lecturerId == null) {
            showErrorView(1);
            return;
        }
        this.lecturerId=lecturerId;
        if (null == teacherIntroduceAdapter) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The lecturer id is sent as the "userId" parameter.
        map.put("userId",lecturerId);
        SingleHttp.getInstance().getTeacherInfo(map, new SingleHttp.OnLoadingListener<List<TeacherIntroduceBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(List<TeacherIntroduceBean> data) {
                // Replaces the whole list with the returned lecturers; onStart and onComplete do
                // nothing.
                teacherIntroduceAdapter.setNewData(data);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Logs a page event each time this tab becomes visible.
        if (isVisibleToUser){
            GTUtils.onEvent("直播详情-讲师",null);
        }
    }
}
