/*
 * Builds a bottom-anchored gift picker for a live course: a pager of gifts with page dots, a
 * quantity popup, the user's coin balance and a recharge link. The constructor stores the
 * recipient, room and course data and calls initView, which sizes the window and installs the
 * pager adapter. Through initData it then tags the server gift list with local images and names,
 * preselects the first gift and requests the balance. The send button compares the balance with
 * price times quantity before sendGift posts the coin-consumption request. The shared state behind
 * all of this is present (the chosen gift), singleBean (the balance) and the tvLiveNumber text
 * (the quantity).
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.learn.utils.LiveHelper;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.LiveGiftPagerAdapter;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.ui.user.adapter.PopLiveNumberAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.lqr.emoji.LQREmotionKit;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomGiftDialog {

    private Dialog dialog;
    private ViewPager rvGift;
    private LiveGiftPagerAdapter liveGiftPagerAdapter;
    /**
     * Local image ids from LiveHelper; their count also sets how many page dots initHot draws.
     */
    private int[] giftId;
    private String[] giftName;
    private List<String> date = new ArrayList<>();
    private List<PresentBean> presentBeans = new ArrayList<>();
    private LinearLayout llHot;
    private Activity context;
    /**
     * Currently chosen gift: the first list item after initData, replaced by pager clicks; while
     * null the send button only shows a toast.
     */
    private PresentBean present;
    private OnClickPresentListener onClickPresentListener;
    private TextView tvLiveNumber;
    private TextView dtvMoney;
    private TextView rechargeTxt;
    private RelativeLayout rlLiveNumber;
    private ConstraintLayout rlRoot;
    private PopupWindow popupWindow;
    private PopLiveNumberAdapter popLiveNumberAdapter;
    /**
     * Quantity choices for the popup, filled on its first opening.
     */
    private List<CommonBean> popLiveNumberList = new ArrayList<>();
    /**
     * Passed to the pager adapter; on recharge it also makes the dialog call fullScreen on the
     * player first.
     */
    private boolean isFull;
    /**
     * Balance from getUserGold; null until that request finishes, and sending is refused while it
     * is null.
     */
    private SingleBean singleBean;
    private String toUserId;
    private String liveRoomId;
    private String courseId;
    private CourseInfoBean courseInfoBean;
    private AliVodPlayerView aliVodPlayerView;

    /**
     * The gift list is kept by reference, and initData writes image id, tag, name and selection
     * into its items.
     */
    public BottomGiftDialog(Activity context, boolean isFull, List<PresentBean> mPresentList,
                            String toUserId, String liveRoomId, String courseId, CourseInfoBean courseInfoBean, AliVodPlayerView aliVodPlayerView) {
        this.context = context;
        this.isFull = isFull;
        this.presentBeans = mPresentList;
        this.toUserId = toUserId;
        this.liveRoomId = liveRoomId;
        this.courseId = courseId;
        this.courseInfoBean = courseInfoBean;
        this.aliVodPlayerView = aliVodPlayerView;
        initView();
    }


    /**
     * If the dialog has no window, this returns before the adapter, the data and any listeners are
     * set up.
     */
    private void initView() {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_gift_bottom_new);

        rvGift = dialog.findViewById(R.id.vp_gift);
        llHot = dialog.findViewById(R.id.ll_hot);
        rlRoot = dialog.findViewById(R.id.rl_root);
        rlLiveNumber = dialog.findViewById(R.id.rl_live_number);
        TextView tvSendGift = dialog.findViewById(R.id.tv_send_gift);
        tvLiveNumber = dialog.findViewById(R.id.tv_live_number);
        rechargeTxt = dialog.findViewById(R.id.recharge_txt);
        dtvMoney = dialog.findViewById(R.id.dtv_money);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(params);
        liveGiftPagerAdapter = new LiveGiftPagerAdapter(isFull);
        rvGift.setAdapter(liveGiftPagerAdapter);
        // Keeps two pages on each side of the current one alive, so swiping does not rebuild them.
        rvGift.setOffscreenPageLimit(2);
        // initData runs before the page listener is attached and draws the first dot itself
        // through initHot(0).
        initData();
        rvGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initHot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is read from the label, which holds 1 after a gift tap or the last
                // popup choice.
                String liveNumber = tvLiveNumber.getText().toString();
                if (onClickPresentListener != null && present != null) {
                    // A balance that has not loaded yet, or one missing either amount field, is
                    // treated like too few coins.
                    if (singleBean == null || singleBean.getChargeAmount() == null || singleBean.getAmount() == null) {
                        ToastUtils.show("金币数量不够，请充值!");
                        return;
                    }
                    // Example: price 10 and quantity "5" give a cost of 50; a balance of 40
                    // compares as -1 and only toasts, while a balance of 50 compares as 0 and
                    // sends.
                    double cost = (present.getPrice() * Double.valueOf(liveNumber));
                    int flag = Double.compare(singleBean.getAmount().doubleValue(), cost);
                    if (flag == -1) {
                        ToastUtils.show("金币数量不够，请充值!");
                    } else{
                        sendGift();
                    }
                } else {
                    ToastUtils.show("请选择礼物!");
                }
            }
        });

        rlLiveNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWindow();
            }
        });

        rechargeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full-screen mode the player's fullScreen is called before routing to the
                // recharge screen, and the gift dialog is then closed.
                if (isFull && aliVodPlayerView != null) {
                    aliVodPlayerView.fullScreen();
                }
                ARouterUtils.gotoGoldCoinRechargeActivity();
                dismiss();
            }
        });

    }


    /**
     * 赠送礼物
     */
    private void sendGift() {
        // With any of the three ids empty, it returns without a request and without closing the
        // dialog.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(liveRoomId) || TextUtils.isEmpty(toUserId)) {
            return;
        }
        // Request parameters; courseInfoBean must be non-null, since four fields are read from it
        // here.
        HashMap<String, String> map = new HashMap<>();
        //礼物接收者
        map.put("toUser", toUserId);
        map.put("code", present.getCode());
        map.put("total", tvLiveNumber.getText().toString());
        map.put("liveRoomId", liveRoomId);
        map.put("courseId", courseId);
        map.put("courseName", courseInfoBean.getCourseName());
        map.put("coursewareId", courseInfoBean.getLiveCoursewareId());
        map.put("liveTitle", courseInfoBean.getLiveCoursewareName());
        map.put("courseUrl", courseInfoBean.getCoverUrl());
        SingleHttp.getInstance().coinConsumet(map, new SingleHttp.OnLoadingListener<BaseResponse<Object>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(BaseResponse<Object> data) {

                // Only code 1 counts as success: the gift gets its count from the quantity label
                // and goes to the listener, which the send button has already checked is set.
                if (data != null && data.getCode() == 1) {
                    present.setpNum(Integer.valueOf(tvLiveNumber.getText().toString()));
                    onClickPresentListener.onClickPresent(present);
                } else {
                    // The server message is shown when there is one, otherwise a generic failure
                    // text.
                    if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                        ToastUtils.show(data.getMsg());
                    } else {
                        ToastUtils.show("赠送礼物失败!");
                    }
                }
                // Runs after success and failure alike, so every finished request closes the
                // dialog.
                dismiss();

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * A null or empty gift list returns at once, leaving present null and no balance request made.
     */
    private void initData() {
        if (presentBeans == null || presentBeans.size() == 0) {
            return;
        }
        giftId = LiveHelper.getGiftId();
        giftName = LiveHelper.getGiftName();
        // The loop runs over the local gift ids and stops early when the server list holds fewer
        // items than getGiftId returns. Tags start at 1.
        for (int i = 0; i < Math.min(giftId.length, presentBeans.size()); i++) {
            presentBeans.get(i).setResId(giftId[i]);
            presentBeans.get(i).setPresentTag(i + 1);
            presentBeans.get(i).setPresentName(giftName[i]);
            // Only the first gift starts selected and becomes present, so sending works without a
            // tap.
            if (i == 0) {
                presentBeans.get(i).setSelect(true);
                present = presentBeans.get(i);
            }
        }

        liveGiftPagerAdapter.setData(presentBeans);

        liveGiftPagerAdapter.setOnClickLiveGiftListener(new LiveGiftPagerAdapter.OnClickLiveGiftListener() {
            @Override
            public void OnClickGift(PresentBean mPresent) {
                // Choosing another gift resets the quantity to 1.
                tvLiveNumber.setText(1 + "");
                present = mPresent;
            }
        });
        initHot(0);

        // Balance request; the label shows "0" when no amount comes back.
        SingleHttp.getInstance().getUserGold(new SingleHttp.OnLoadingListener<SingleBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(SingleBean data) {
                singleBean = data;
                if (data == null || data.getAmount() == null) {
                    dtvMoney.setText("0");
                } else {
                    singleBean = data;
                    dtvMoney.setText(NumberUtils.toString(data.getAmount().doubleValue()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Rebuilds the dot row from scratch with one dot per page of eight gift ids, rounded up, and
     * marks the dot at position red and the rest grey. Example: 10 ids gives 10 % 8 = 2, so 10 / 8
     * + 1 = 2 dots; 16 ids gives exactly 2.
     */
    private void initHot(int position) {
        llHot.removeAllViews();
        int count = giftId.length % 8 == 0 ? giftId.length / 8 : giftId.length / 8 + 1;
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dp2px(5), 0, DisplayUtil.dp2px(5), 0);
            view.setLayoutParams(layoutParams);
            if (i == position) {
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_4));
            } else {
                view.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gay_4));
            }
            llHot.addView(view);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Works as a toggle: a showing popup is dismissed and nothing else happens.
     */
    private void initPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (popLiveNumberList == null) {
            popLiveNumberList = new ArrayList<>();
        }
        if (popLiveNumberList.size() == 0) {
            // The first build gives ten choices: 1 (preselected), then i * 5 for i from 1 to 9,
            // which is 5, 10, … 45.
            for (int i = 0; i < 10; i++) {
                CommonBean commonBean = new CommonBean();
                if (i == 0) {
                    commonBean.setLiveNumber(1 + "");
                    commonBean.setSelect(true);
                } else {
                    commonBean.setLiveNumber(String.valueOf(i * 5));
                }
                popLiveNumberList.add(commonBean);
            }
        } else {
            for (int i = 0; i < popLiveNumberList.size(); i++) {
                CommonBean commonBean = new CommonBean();
                if (i == 0) {
                    commonBean.setLiveNumber(1 + "");
                    commonBean.setSelect(true);
                } else {
                    commonBean.setLiveNumber(String.valueOf(i * 5));
                }
            }
        }
        View view = context.getLayoutInflater().inflate(R.layout.pop_live_number, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_live_number);
        // The adapter is created once and attached to the RecyclerView inflated on that first
        // call.
        if (popLiveNumberAdapter == null) {
            popLiveNumberAdapter = new PopLiveNumberAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(LQREmotionKit.getContext()));
            recyclerView.setAdapter(popLiveNumberAdapter);
        } else {
            popLiveNumberAdapter.notifyDataSetChanged();
        }

        popLiveNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommonBean> data = popLiveNumberAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                CommonBean commonBean = data.get(position);
                commonBean.setSelect(true);
                popLiveNumberAdapter.notifyDataSetChanged();
                // The popup is still showing here, so this call takes the dismiss branch and
                // closes it before the label takes the chosen number.
                initPopWindow();
                tvLiveNumber.setText(commonBean.getLiveNumber());
            }
        });

        popLiveNumberAdapter.setNewData(popLiveNumberList);


        if (popupWindow == null) {
            // Created once, at 70 by 150 dp, and closed by touches outside it.
            popupWindow = new PopupWindow(view, DisplayUtil.dp2px(70), DisplayUtil.dp2px(150));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(() -> {

            });
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Anchored below the quantity box, with a y offset equal to the box height that pushes
            // it one box-height further down.
            popupWindow.showAsDropDown(rlLiveNumber, 1, rlLiveNumber.getHeight());
        }
    }

    public void setOnClickPresentListener(OnClickPresentListener onClickPresentListener) {
        this.onClickPresentListener = onClickPresentListener;
    }

    /**
     * Called only after the server accepts the gift, with pNum already set to the sent quantity.
     */
    public interface OnClickPresentListener {
        void onClickPresent(PresentBean present);
    }
}
