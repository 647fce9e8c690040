package com.quamemex.fq.main.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * fragment 基类，
 * 负责绑定布局，按 getBundle → initView → initListener → obserData → fetchNewData 的顺序建立页面；
 * isLazy() 为 true 时不立即取数据，第一次 onResume 时调用 lazyLoad()
 */
public abstract class BaseBingFragment<db extends ViewDataBinding> extends Fragment {
    /**
     * Set in onCreateView and not cleared here; it refers to the latest inflated view.
     */
    protected db binding;
    private boolean lazyLoaded = false;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself; true
        // would add it twice.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The view's lifecycle, not the fragment's, so LiveData bound in the layout stops with the
        // view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getBundle runs only when arguments were set; with none, subclass fields keep their
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            getBundle(bundle);
        }
        // Views exist before listeners attach, and observers are set before the first fetch so its
        // result is seen.
        initView();
        initListener();
        obserData();
        // Lazy pages skip this and load on their first onResume instead.
        if (!isLazy()) {
            fetchNewData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazy() && !lazyLoaded) {
            // Set before the call and never reset, so lazyLoad runs at most once per fragment
            // instance, even when the view is rebuilt.
            lazyLoaded = true;
            lazyLoad();
        }
    }

    protected void getBundle(@NonNull Bundle bundle) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void obserData() {
    }

    public void fetchNewData() {
    }

    protected boolean isLazy() {
        return false;
    }

    protected void lazyLoad() {
    }
}
