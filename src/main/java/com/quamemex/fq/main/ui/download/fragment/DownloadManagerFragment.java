/*
 * Lists download categories, fed by an observer on the view model's category data, and reloads all
 * resources each time the screen resumes. Tapping a category navigates to the detail screen,
 * passing its id under the "categoryId" key that DownloadManagerDetailFragment reads.
 */
package com.quamemex.fq.main.ui.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.NewAliVodDownloadCategory;
import com.quamemex.fq.main.databinding.FragmentDownloadManagerBinding;
import com.quamemex.fq.main.ui.download.adapter.DownloadManagerFragmentAdapter;
import com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.Objects;

public class DownloadManagerFragment extends Fragment implements DownloadManagerFragmentAdapter.OnItemClickListener {

    private DownloadManagerViewModel viewModel;
    private FragmentDownloadManagerBinding mBinding;
    private DownloadManagerFragmentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_manager, container, false);
        // Scoped to this fragment, so the detail screen gets its own view model instance rather
        // than sharing this one.
        viewModel = new ViewModelProvider(this).get(DownloadManagerViewModel.class);
        mBinding.setViewmodel(viewModel);
        initView();
        setOnClick();
        return mBinding.getRoot();
    }

    private void initView() {
        adapter = new DownloadManagerFragmentAdapter(this);
        mBinding.rvMyVideo.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(mBinding.rvMyVideo.getItemAnimator())).setSupportsChangeAnimations(false);
        observeDate();
    }

    private void observeDate() {
        // Null emissions are ignored, so the adapter keeps its previous list.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getDownloadCategorys(),list->{
            if (list!=null) {
                adapter.setDatas(list);
            }
        });
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getAlldownloadResources(),list->{

        });
    }

    private void setOnClick() {
        mBinding.title.setLeftClickListener(view -> requireActivity().onBackPressed());
    }

    @Override
    public void onItemClick(NewAliVodDownloadCategory data) {
        Bundle bundle = new Bundle();
        // The key must match the "categoryId" argument that the detail fragment reads. If it does
        // not, the detail screen loads with a null id.
        bundle.putString("categoryId", data.getId());
        // Navigates through the controller of the navigation_fragment host, using the
        // to_download_detail action.
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(R.id.to_download_detail, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh load on every resume, including when returning from the detail screen.
        viewModel.loadAllResources();
    }
}
