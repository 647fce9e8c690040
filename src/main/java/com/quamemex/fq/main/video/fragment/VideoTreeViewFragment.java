/*
 * Hosts an AndroidTreeView built from an empty root TreeNode inside the layout's container view.
 * Rows use VideoNodeTreeHolder with default animation, and a click listener casts the clicked
 * value to Node without further action. The view model comes from the activity scope, shared with
 * the other detail fragments, and newInstance does not use its CourseInfoBean argument.
 */
package com.quamemex.fq.main.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.dialog.LoadingDialog;
import com.quamemex.fq.main.video.holder.VideoNodeTreeHolder;
import com.quamemex.fq.main.video.viewmodel.VideoDetailViewModel;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

public class VideoTreeViewFragment extends Fragment {

    private LoadingDialog loadingDialog;
    private AndroidTreeView tView;
    private RelativeLayout container;
    private VideoDetailViewModel viewModel;

    public static VideoTreeViewFragment newInstance(CourseInfoBean courseInfoBean) {
        return new VideoTreeViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_video_tree_view, null, false);
        ViewGroup containerView = view.findViewById(R.id.container);

        viewModel = new ViewModelProvider(requireActivity()).get(VideoDetailViewModel.class);

        // The root has no children, so the tree view starts empty.
        TreeNode treeNode = creatVideoTree();
        tView = new AndroidTreeView(getActivity(), treeNode);
        tView.setDefaultAnimation(true);
        tView.setDefaultViewHolder(VideoNodeTreeHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        containerView.addView(tView.getView());

        bindView(view);

        return view;
    }

    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            // Tree values are assumed to be Node instances; another type would throw
            // ClassCastException here.
            Node nodeValue = (Node) value;
        }
    };

    private TreeNode creatVideoTree() {
        return TreeNode.root();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void bindView(View view) {
        container = view.findViewById(R.id.container);
    }
}
