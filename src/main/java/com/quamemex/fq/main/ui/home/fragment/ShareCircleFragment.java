/*
 * Shows share posters in a ViewPager built from a ShareParamBean passed through the fragment
 * arguments, and lets the user save the visible poster to storage or share it as an image.
 * newInstance puts the bean into a Bundle and getBundle reads it back. findView builds the adapter
 * from the bean. initData sends a request map to the presenter, and getShareImageSuccess completes
 * the returned data with the bean's title and description before giving it to the adapter. Swiping
 * calls onPageSelected, which toggles two indicator views. The save and share actions each take a
 * fresh snapshot of the pager.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.Contract.ShareCircleContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ShareInfoBean;
import com.quamemex.fq.main.bean.ShareParamBean;
import com.quamemex.fq.main.presenter.ShareCirclePresenter;
import com.quamemex.fq.main.ui.home.adapter.ShareViewPageAdapter;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.ShareUtils;
import com.welvoria.ll.git.base_logic.utils.PermUtils;
import com.welvoria.ll.git.base_logic.utils.PermissionConstant;

import java.util.HashMap;

public class ShareCircleFragment extends BasePresenterFragment<ShareCirclePresenter, ShareCircleContract.IShareCircleView> implements ShareCircleContract.IShareCircleView, ViewPager.OnPageChangeListener {
    private View mIvBack;
    private ViewPager vpShare;
    private LinearLayout llDownLocal;
    private LinearLayout llShareWx;
    private View mLlDownLocal;
    private View mLlShareWx;
    private View viewOne;
    private View viewTwo;
    private LinearLayout llBottom;
    /**
     * Set once in getBundle; findView, initData and getShareImageSuccess all read it, so it must
     * be restored before any of them run.
     */
    private ShareParamBean shareParamBean;
    private ShareViewPageAdapter shareViewPageAdapter;
    /**
     * Holds the latest snapshot of the pager so the asynchronous permission callback can save the
     * image that was captured when the user tapped.
     */
    private Bitmap shareBitmap;


    /**
     * The bean is stored under the key "shareParamBean", which getBundle uses to read it back.
     * Both must change together.
     */
    public static ShareCircleFragment newInstance(ShareParamBean shareParamBean) {
        ShareCircleFragment fragment = new ShareCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareParamBean", shareParamBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        shareParamBean = (ShareParamBean) bundle.getSerializable("shareParamBean");
    }

    @Override
    protected void findView(View view) {
        // The adapter starts with only the bean; server data arrives later through setData in
        // getShareImageSuccess.
        shareViewPageAdapter = new ShareViewPageAdapter(getContext(), shareParamBean);
        vpShare.setAdapter(shareViewPageAdapter);
        // Keeps up to two pages on each side of the current one alive, so swiping back does not
        // rebuild a poster that is already laid out.
        vpShare.setOffscreenPageLimit(2);
        setCurrentPosition(0);
    }

    /**
     * Only position 0 selects viewOne; any other position, for example 1 or 2, selects viewTwo.
     * The indicator therefore only tells the first page apart from the rest.
     */
    private void setCurrentPosition(int position) {
        vpShare.setCurrentItem(position);
        if (position == 0) {
            viewOne.setSelected(true);
            viewTwo.setSelected(false);
        } else {
            viewOne.setSelected(false);
            viewTwo.setSelected(true);
        }
    }

    @Override
    protected void initListener() {
        vpShare.addOnPageChangeListener(this);

    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        //商品类型只有是商品的时候才传
        if (shareParamBean.getType() == 1 || shareParamBean.getType() == 2) {
            map.put("goodsType", shareParamBean.getShopType() + "");
        }
        // Sends "1" when the user is logged in and "0" otherwise, read at request time. Example: a
        // logged-out user with type 3 sends only loginSign=0, type=3 and towhich, with no
        // goodsType.
        map.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        map.put("type", shareParamBean.getType() + "");
        map.put("towhich", "gzh");
        // The response comes back through getShareImageSuccess.
        mPresenter.getShareImage(map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_circle;
    }

    @Override
    protected ShareCirclePresenter createPresenter() {
        return new ShareCirclePresenter();
    }


    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_down_local) {
            // The snapshot is taken before the permission request, so the save writes the poster
            // as it looked at the moment of the tap even if the user swipes while the dialog is
            // open.
            shareBitmap = BitmapUtils.getBitmap(vpShare);
            // If permission is refused, the callback does nothing and no toast appears.
            PermUtils.requestPermJvm("保存图片", PermissionConstant.READ_WRITE_PER, getActivity(), (permRet, permissionType, isAlwaysDenied) -> {
                if (permRet) {
                    int flage = BitmapUtils.saveBitmapPhoto(shareBitmap);
                    // Only a return value of 2 shows the success toast ("saved successfully");
                    // every other value shows the failure toast.
                    if (flage == 2) {
                        showToast("保存成功!");
                    }else{
                        showToast("保存失败!");
                    }
                }
            });
        } else if (id == R.id.ll_share_wx) {
            // Sharing needs no storage permission here, so the new snapshot goes straight to
            // ShareUtils.
            shareBitmap = BitmapUtils.getBitmap(vpShare);
            ShareUtils.getInstance().shareImage(shareBitmap, 1);
        } else if (id == R.id.iv_back) {
            // getActivity is null once the fragment is detached, so the check avoids a crash on a
            // late click.
            if (getActivity()!=null)getActivity().finish();
        }
    }

    @Override
    public void getShareImageSuccess(ShareInfoBean data) {
        // The caller's title and description replace the values in the response before the adapter
        // sees them.
        data.setTitle(shareParamBean.getShareTitle());
        data.setDesc(shareParamBean.getShareDesc());
        shareViewPageAdapter.setData(data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step with pages the user reaches by swiping.
        setCurrentPosition(position);
    }
    @Override
    protected void bindView(View bindSource) {
        vpShare = (ViewPager) bindSource.findViewById(R.id.vp_share);
        llDownLocal = (LinearLayout) bindSource.findViewById(R.id.ll_down_local);
        llShareWx = (LinearLayout) bindSource.findViewById(R.id.ll_share_wx);
        viewOne = bindSource.findViewById(R.id.view_one);
        viewTwo = bindSource.findViewById(R.id.view_two);
        llBottom = (LinearLayout) bindSource.findViewById(R.id.ll_bottom);
        mLlDownLocal = bindSource.findViewById(R.id.ll_down_local);
        mLlShareWx = bindSource.findViewById(R.id.ll_share_wx);
        mIvBack = bindSource.findViewById(R.id.iv_back);
        mLlDownLocal.setOnClickListener(view -> onViewClicked(view));
        mLlShareWx.setOnClickListener(view -> onViewClicked(view));
        mIvBack.setOnClickListener(view -> onViewClicked(view));
    }
}
