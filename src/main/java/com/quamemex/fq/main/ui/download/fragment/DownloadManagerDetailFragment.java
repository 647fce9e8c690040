/*
 * Shows the downloaded resources of one category, whose id comes from the "categoryId" argument,
 * and drives them through a DownloadManagerViewModel scoped to this fragment. The list observer
 * feeds the adapter, and a shared selection flag (viewModel.isShown, mirrored into the adapter by
 * every handler that changes it) switches between a selection mode for select-all and delete and a
 * normal mode. In normal mode, taps are routed by download status: items with status 3 open video,
 * offline or audio playback, and other items start, stop or cancel their download. The
 * download-more dialog needs course info, which is fetched on demand and delivered through an
 * observer. The category list is reloaded on creation, on every resume and whenever that dialog is
 * dismissed.
 */
package com.quamemex.fq.main.ui.download.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.databinding.FragmentDownloadManagerDetailBinding;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.NewLoadingDialog;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.ui.download.adapter.DownloadManagerDetailFragmentAdapter;
import com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GsUtils;
import com.lxj.xpopup.XPopup;
import com.welvoria.ll.git.base_logic.pop.TipPopJava;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.base_logic.utils.cache.AppCache;
import com.welvoria.ll.git.core.App;
import com.welvoria.ll.git.mvvm.NetUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.List;
import java.util.Objects;

public class DownloadManagerDetailFragment extends Fragment implements DownloadManagerDetailFragmentAdapter.OnItemClickListener {

    private DownloadManagerViewModel viewModel;
    private FragmentDownloadManagerDetailBinding mBinding;
    private DownloadManagerDetailFragmentAdapter adapter;
    /**
     * Stays null when the fragment has no arguments, and is then passed as is to every load call.
     */
    private String categoryId;
    private NewLoadingDialog newLoadingDialog;
    /**
     * Makes the course-info prefetch in the list observer run at most once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Created once and reused, so the dialog keeps the course info that was current when it was
     * first built.
     */
    private VideoDownDialogFragment dialogFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_manager_detail, container, false);
        viewModel = new ViewModelProvider(this).get(DownloadManagerViewModel.class);
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
        // Starts the load before the observers in initView are registered; the observers then pick
        // up the result.
        viewModel.loadAllResourcesByCategoryId(categoryId);
        initView();
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.setViewmodel(viewModel);
        adapter = new DownloadManagerDetailFragmentAdapter(this);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.fileRecycler.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(mBinding.fileRecycler.getItemAnimator())).setSupportsChangeAnimations(false);
        observeData();
        setOnClick();
    }

    private void observeData() {
        // A null list is ignored. A non-empty list sets loading state 2, and an empty list sets
        // state 3 and also leaves selection mode. In both cases the adapter receives the list.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getDownloadResourcesInCategorys(),list->{
            if (list!=null) {
                if (list.size()>0){
                    viewModel.changeLogingState(2);
                    //第一次进入该页面默认获取该目录下所有的三级目录，弹出下载更多页面时，可以直接显示
                    if (list.get(0).getType()==2&&isFirst){
                        viewModel.getCourseInfo(true);
                        isFirst=false;
                    }
                }else {
                    viewModel.isShown.set(false);
                    adapter.setShown(false);
                    viewModel.changeLogingState(3);
                }
                adapter.setDatas(list);
            }
        });
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getAlldownloadResources(),list->{

        });
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getDownloadCategorys(),list->{

        });

        // Course info that is null or has id 0 only closes the loading dialog. Any other value
        // opens the download-more dialog, and showSelectDialog closes the loading dialog itself.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getCourseInfoBeanMutableLiveData(),data->{
            if (data!=null) {
                if (data.getId()==0) {
                    hideLoadingDailog();
                }else {
                    showSelectDialog();
                }
            }else {
                hideLoadingDailog();
            }
        });
    }

    private void setOnClick() {
        // Enters selection mode. The view model flag and the adapter must be set together, or the
        // header and the rows disagree.
        mBinding.save.setOnClickListener((e) -> {
            viewModel.isShown.set(true);
            adapter.setShown(true);
        });

        mBinding.done.setOnClickListener((e) -> {
            viewModel.isShown.set(false);
            adapter.setShown(false);
            // Besides hiding the checkboxes, this clears the selection state kept in the view
            // model.
            viewModel.exitSelectState();
        });

        // While selecting, back only leaves selection mode. Otherwise it is passed on to the
        // activity.
        mBinding.back.setOnClickListener(view -> {
           if (viewModel.isShown.get()) {
               viewModel.isShown.set(false);
               adapter.setShown(false);
               viewModel.exitSelectState();
           }else {
               requireActivity().onBackPressed();
           }
        });

        mBinding.llCheckAll.setOnClickListener(view -> {
            // Flips select-all based on the current flag: for example, false selects every item
            // and true clears all of them.
            viewModel.selectAll(!viewModel.selectedAll.get());

        });

        mBinding.downloadMore.setOnClickListener(view -> {
            // 弹出选择下载dialog
            if (viewModel.getCourseInfoBean() == null) {
                viewModel.getCourseInfo(false);
                showLoadingDailog();
            } else {
                showSelectDialog();
            }
        });

        mBinding.fileDelete.setOnClickListener((e) -> {
            // 删除文件
            if (!viewModel.checkSelectOne()) {
                ToastUtils.show("至少选择一个删除");
                return;
            }

            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setTitle("删除文件").setContent("确认要删除文件吗？").setBtRight("确定").setBtLeft("取消")
                    .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    viewModel.deleteDownload();
                }
                @Override
                public void onCancelClick() {
                    confirmDialog.dismiss();
                }
            }).show();

        });
    }

    private void showLoadingDailog() {
        // Builds the loading dialog lazily and reuses the same instance on later calls.
        if (newLoadingDialog == null) {
            newLoadingDialog = new NewLoadingDialog(requireContext());
        }
        newLoadingDialog.show();
    }

    private void hideLoadingDailog() {
        if (newLoadingDialog != null) {
            newLoadingDialog.dismiss();
        }
    }

    private void showSelectDialog() {
        if (dialogFragment == null) {
            dialogFragment = VideoDownDialogFragment.newInstance(viewModel.getCourseInfoBean());
            dialogFragment.addDismissCallBack(new VideoDownDialogFragment.DismissCallBack() {
                // Reloads the category after the dialog closes, so downloads queued from it show
                // up in the list.
                @Override
                public void onDissMiss() {
                    viewModel.loadAllResourcesByCategoryId(categoryId);
                }
            });
        }
        // Skips show() while the dialog is already attached, because adding the same fragment
        // instance twice throws.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getChildFragmentManager(), "");
        }
        hideLoadingDailog();
    }


    @Override
    public void onItemClick(NewAliVodDownloadResource data) {
        if (data.getDownStatus() == 3) {
            if (viewModel.isShown.get()) {
                viewModel.selectDownloadItem(data);
            } else {
                if (data.isLive()||data.isVideo()){
                    // With a network connection, the video detail screen opens: with the stored
                    // version as a string when there is one, otherwise with the fixed 2019 value.
                    if (NetUtils.Companion.isConn(App.instance)){
                        if (data.getVersion()!=null){
                            ARouterUtils.goVideoDetailActivity(data.getCategoryId(),null,data.getVodId(),String.valueOf(data.getVersion()),data.getTitle());
                        }else {
                            ARouterUtils.goVideoDetailActivity(getActivity(),data.getCategoryId(),null,2019,data.getVodId(),data.getTitle());
                        }
                    }else {
                        // Offline playback is refused when the course is not open, is paused, or
                        // the device has been offline too long. The message names the first of
                        // these checks that fails: for example, an open but paused course gets the
                        // paused message.
                        if (!data.isOpen()||data.isPause()
                                || AppCache.Companion.offlineIsLong()){
                            String message;
                            if (!data.isOpen()){
                                message = "您的课程已到期，无法播放本地视频，如已重新开通，请连接网络重新获取播放授权。";
                            }else {
                                if (data.isPause()){
                                    message = "您的课程已暂停，无法播放本地视频，如已重新开通，请连接网络重新获取播放授权。";
                                }else {
                                    if (AppCache.Companion.offlineIsLong()){
                                        message = "您的设备已长时间未连接网络，离线播放授权已失效。";
                                    }else {
                                        message = "请连接网络后重试";
                                    }
                                }
                            }

                            new XPopup.Builder(requireContext())
                                    .asCustom(TipPopJava.getTipPop(requireContext(),
                                            "温馨提示",
                                            message,
                                            null,
                                            "我知道了", view -> {

                                            })).show();
                        }else {
                            // Every offline check passed, so the locally stored file is played.
                            ARouterUtils.jumpOfflineVideoActivity(data);
                        }
                    }
                }else {
                    // Non-video items need course info. Without it the tap does nothing.
                    if (viewModel.getCourseInfoBean() == null) {
                        return;
                    }
                    toAudio(data);
                }
            }
        } else {
            itemOnClick(data);
        }

    }

    private void toAudio(NewAliVodDownloadResource data) {
        // Uses the error route when course info is flagged isError. Otherwise the course info is
        // flattened into nodes and the leaf nodes whose playId equals the item's vodId are
        // searched for. For a match, type 1 opens video detail for the course, and any other type
        // first hands the JSON and the node to AudioPlayerUtils and then opens the audio screen.
        try {
            if (viewModel.getCourseInfoBean().isError) {
                ARouterUtils.goVideoDetailActivity(getActivity(),data.getCategoryId(),null,2019);
                return;
            }
            // The serialized JSON is only used in the audio branch. It is produced before the loop
            // so that every match uses the same snapshot.
            String json = GsUtils.getInstance().beanToJson(viewModel.getCourseInfoBean());
            List<Node> courseInfo = NodeHelper.getCourseInfo(viewModel.getCourseInfoBean());
            for (int i = 0; i < courseInfo.size(); i++) {
                Node node = courseInfo.get(i);
                if (node.isLeaf()&&TextUtils.equals(node.getPlayId(),data.getVodId())){
                    if (viewModel.getCourseInfoBean().getType()==1){
                        ARouterUtils.goVideoDetailActivity(getActivity(),viewModel.getCourseInfoBean().getCourseId(),
                                null,2019,data.getVodId(),data.getTitle());
                    }else {
                        AudioPlayerUtils.getInstance().setCourseInfoBean(json);
                        AudioPlayerUtils.getInstance().setAudioPlayInfo(viewModel.getCourseInfoBean(),node,viewModel.getBuyCarBean());
                        ARouterUtils.goBigAudioActivity(0,3);
                    }
                }
            }
        }catch (Exception e){

        }

    }

    private void itemOnClick(NewAliVodDownloadResource resource) {
        // 继续下载暂停中的视频
        if (viewModel.isShown.get()) {
            viewModel.selectDownloadItem(resource);
        } else {
            switch (resource.getDownStatus()) {
                case 0:
                case 2:
                case 4:
                    viewModel.getRepositry().authenticationDownloadResource(resource);
                    break;
                case 1:
                    viewModel.getRepositry().stopDownload(resource.getVodId());
                    break;
                case 8:
                case 9:
                    viewModel.getRepositry().cancelDownloadTask(resource.getVodId());
                    break;
            }
            // Runs after any status action in normal mode, so an offline tap always gets the
            // toast, even when the switch did nothing.
            if (!NetUtils.Companion.isConn(App.instance)) {
                ToastUtils.show("视频未下载完成，请连接网络");
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // receives the BACK key.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
                                            @Override
                                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                                // Handles BACK only on key release and returns true
                                                // to consume it, mirroring the back button. Key-down
                                                // events and all other keys return false.
                                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                        if (viewModel.isShown.get()) {
                                                            viewModel.isShown.set(false);
                                                            adapter.setShown(false);
                                                            viewModel.exitSelectState();
                                                        }else {
                                                            requireActivity().onBackPressed();
                                                        }
                                                        return true;
                                                    }
                                                }
                                                return false;
                                            }
                                        });
        // Reloads on every resume, so statuses changed elsewhere, for example in a player or by a
        // background download, are reflected on return.
        viewModel.loadAllResourcesByCategoryId(categoryId);
    }
}
