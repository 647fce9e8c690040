package cn.jalsavel.kssdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jalsavel.kssdk.KSUIUtil;
import cn.jalsavel.kssdk.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/** One picture, full size; a tap closes the viewer. */
public class KSShowPhotoFragment extends Fragment {
    public KSShowPhotoFragment() {
    }

    public KSShowPhotoFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getArguments() != null ? getArguments().getString("url") : null;
        String uri = url != null && new File(url).exists() ? "file://" + url : url;
        ImageLoader.getInstance().displayImage(uri, view, KSUIUtil.getDisplayImageOptions(R.drawable.placeholder_image));
        view.setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
