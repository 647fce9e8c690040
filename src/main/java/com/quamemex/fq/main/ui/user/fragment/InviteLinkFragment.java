/*
 * Shows shareable invitation message templates as swipeable pages with a dot indicator, and copies
 * the current template with its link to the clipboard. getBundle may supply a ShareParamBean, and
 * initData turns it into the request parameters for the template presenter. When
 * getMessageTemplateListSuccess returns a non-empty list, it fills the pager adapter and builds
 * one dot per template. The arrow buttons and the page-change listener share mCurrentItem to move
 * between pages and keep the highlighted dot in step. The copy and WeChat buttons both read the
 * page the pager currently shows.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.Contract.MessageTemplateContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;
import com.quamemex.fq.main.bean.ShareParamBean;
import com.quamemex.fq.main.presenter.InviteMessageTemplatePresenter;
import com.quamemex.fq.main.ui.user.adapter.InviteViewPageAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteLinkFragment extends BasePresenterFragment<InviteMessageTemplatePresenter, MessageTemplateContract.IMessageTemplateView>
        implements MessageTemplateContract.IMessageTemplateView {


    ViewPager viewPager;
    LinearLayout llVpPoint;
    private InviteViewPageAdapter inviteViewPageAdapter;
    private List<InviteMessageTemplateBean> templateList;
    /**
     * Null when the fragment was opened without a bundle entry; initData then falls back to the
     * default kind.
     */
    private ShareParamBean shareParamBean;
    RelativeLayout rlCenter;
    private View mBtnCopylink;
    private View mBtnGoWechat;
    private View mRlLeftArrow;
    private View mRlRightArrow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_link;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        shareParamBean = (ShareParamBean) bundle.getSerializable("shareParamBean");
    }

    @Override
    protected void initData() {
        showLoading("加载中");
        HashMap<String, String> hashMap = new HashMap<>();
        // Type starts as "0" and is overwritten with "5" only for the group branch, because a
        // second put on the same key replaces the value.
        hashMap.put("type", "0");
        if (shareParamBean == null) {
            hashMap.put("kind", "6");
        } else {
            // Group sharing adds price and groupId on top of the kind-specific keys below.
            if (shareParamBean.isTuan()) {
                hashMap.put("price", shareParamBean.getMoney());
                hashMap.put("groupId", shareParamBean.getGroupId());
                hashMap.put("type", "5");
            }
            // The bean's numeric type is sent as kind, and it also decides which of the id keys
            // below are added; types 1 and 9 send goodsId, type 2 sends courseId and goodsId, and
            // type 3 sends activityCode.
            hashMap.put("kind", String.valueOf(shareParamBean.getType()));
            if (shareParamBean.getType() == 1 || shareParamBean.getType() == 9) {
                hashMap.put("goodsId", shareParamBean.getGoodsId());
            }
            if (shareParamBean.getType() == 2) {
                hashMap.put("courseId", shareParamBean.getCourseId());
                hashMap.put("goodsId", shareParamBean.getGoodsId());
            }
            if (shareParamBean.getType() == 3) {
                hashMap.put("activityCode", shareParamBean.getActivityCode());
            }
            // Types 1, 2 and 9 also carry skuId and the shop type as goodsType, in addition to the
            // keys added above.
            if (shareParamBean.getType() == 1 || shareParamBean.getType() == 2 || shareParamBean.getType() == 9) {
                hashMap.put("skuId", shareParamBean.getSkuId());
                hashMap.put("goodsType", String.valueOf(shareParamBean.getShopType()));
            }
        }
        mPresenter.getMessageTemplate(hashMap);
    }

    @Override
    protected InviteMessageTemplatePresenter createPresenter() {
        return new InviteMessageTemplatePresenter();
    }

    @Override
    protected void findView(View bindSource) {
        // The adapter is created once here; its data is set later when the templates arrive.
        inviteViewPageAdapter = new InviteViewPageAdapter(getContext(), 2);
        templateList = new ArrayList<>();

        // The card width is the screen width minus 30dp of side space, converted to pixels.
        int screenWidth = AppUtils.getScreenWidth(getActivity()) - DisplayUtil.dp2px(30);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height scales with width at a 488:346 ratio, multiplied before dividing so integer
        // division does not truncate early. For example, a width of 700 px gives 341600 / 346 =
        // 987 px.
        layoutParams.height = screenWidth * 488 / 346;
        layoutParams.width = screenWidth;
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, DisplayUtil.dp2px(76), 0, 0);
        rlCenter.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Index of the page whose dot is lit; it is updated only by the page-change listener and read
     * by the arrow buttons.
     */
    private int mCurrentItem = 0;

    private void setIndicator() {
        if (templateList == null || templateList.size() == 0) {
            return;
        }
        // Adds one 6dp dot per template, starting disabled, with an 8dp left gap on every dot
        // after the first, so dots line up with pages by index.
        for (int i = 0; i < templateList.size(); i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.invite_ponit_selector_indicator);
            view.setEnabled(false);
            LinearLayout.LayoutParams pointLayoutParams;
            pointLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(6), DisplayUtil.dp2px(6));
            if (i != 0) {
                pointLayoutParams.leftMargin = DisplayUtil.dp2px(8);
            }
            view.setLayoutParams(pointLayoutParams);
            llVpPoint.addView(view);
        }
        // The pager opens on page 0, so its dot is lit up front; onPageSelected will not fire for
        // that initial page.
        llVpPoint.getChildAt(0).setEnabled(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previously lit dot is switched off before the new one is lit, so exactly one
                // dot stays enabled as pages change.
                llVpPoint.getChildAt(mCurrentItem).setEnabled(false);
                llVpPoint.getChildAt(position).setEnabled(true);
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private String lastText = "";

    void onViewClicked(View view) {
        // Repeated taps reported by isFastClick are dropped before any button is handled.
        if (isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_copylink) {
            copyLink();
        } else if (id == R.id.btn_go_wechat) {
            // The text is copied first so it is already on the clipboard when the WeChat screen
            // opens.
            copyLink();
            ARouterUtils.gotoWXActivity(getContext());
        } else if (id == R.id.rl_left_arrow) {
            // On the first page the left arrow does nothing.
            if (mCurrentItem <= 0) {
                return;
            }
            viewPager.setCurrentItem(mCurrentItem - 1);
        } else if (id == R.id.rl_right_arrow) {
            // The right arrow is ignored when no templates are loaded or the current index is at
            // or past the template count.
            if (templateList == null || mCurrentItem >= templateList.size()) {
                return;
            }
            viewPager.setCurrentItem(mCurrentItem + 1);
        }
    }

    private void copyLink() {
        if (templateList != null && templateList.size() > 0) {
            // Reads the pager's own current page rather than mCurrentItem, so the copied template
            // always matches what is on screen.
            int currentItem = viewPager.getCurrentItem();
            // Joins the template text and its URL, for example template "X" and url "u" give
            // "X点击（u）查看".
            String copyText = templateList.get(currentItem).getTemplate_str() + "点击（" + templateList.get(currentItem).getUrl() + "）查看";
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", copyText);
            clipboard.setPrimaryClip(clipData);
            ToastUtils.show("复制链接成功");
        }
    }

    @Override
    public void getSaveMessageLog() {

    }

    @Override
    public void getMessageTemplateListSuccess(List<InviteMessageTemplateBean> list) {
        hideLoading();
        // templateList takes the result even when it is null or empty; copyLink and the
        // right-arrow branch check for that.
        this.templateList = list;
        if (list == null || list.size() == 0) {
            return;
        }
        // The adapter gets its data before it is attached, so the pager's first layout already has
        // every page.
        inviteViewPageAdapter.setData(templateList);
        viewPager.setAdapter(inviteViewPageAdapter);
        setIndicator();
    }

    @Override
    protected void bindView(View bindSource) {
        viewPager = (ViewPager) bindSource.findViewById(R.id.view_pager);
        llVpPoint = (LinearLayout) bindSource.findViewById(R.id.ll_vp_point);
        rlCenter = bindSource.findViewById(R.id.rl_center);
        mBtnCopylink = bindSource.findViewById(R.id.btn_copylink);
        mBtnGoWechat = bindSource.findViewById(R.id.btn_go_wechat);
        mRlLeftArrow = bindSource.findViewById(R.id.rl_left_arrow);
        mRlRightArrow = bindSource.findViewById(R.id.rl_right_arrow);
        // All four buttons route through onViewClicked, which branches on the view id.
        mBtnCopylink.setOnClickListener(v->onViewClicked(v));
        mBtnGoWechat.setOnClickListener(v->onViewClicked(v));
        mRlLeftArrow.setOnClickListener(v->onViewClicked(v));
        mRlRightArrow.setOnClickListener(v->onViewClicked(v));
    }

    @Override
    protected boolean isLazyLoading() {
        // Returning false makes the base fragment load data without waiting for the page to become
        // visible.
        return false;
    }
}
