/*
 * Runs the chat panel of a live room: a message list, a text and emoji input, a gift picker and a
 * goods ("car") button. Outgoing actions go out through EvenBusUtils.sendLiveMessage rather than
 * into the list: a text is cmd "2" type 1, a gift is cmd "2" type 3, and a delete is cmd "10". The
 * list grows only through sendChatMessage and the recent-chat LiveData, and it shrinks through
 * delChatMessage. initView must run before setLiveInfo or getRecentChatMsg, because both
 * dereference the view model that initView obtains. While the page is hidden, incoming messages
 * are counted and reported as a tab badge.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.learn.ui.livepage.LivePageActivity;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.dialog.BottomGiftDialog;
import com.quamemex.fq.main.dialog.LiveCarDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.video.adapter.ChatListViewAdapter;
import com.quamemex.fq.main.video.viewmodel.LiveCarViewModel;
import com.quamemex.fq.main.widget.TitleView;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionExtClickListener;
import com.lqr.emoji.IEmotionSelectedListener;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.core.ClickUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.ArrayList;
import java.util.List;

public class LiveChatFragment extends BaseFragment implements IEmotionSelectedListener {
    View view;

    RecyclerView rvChat;
    LinearLayout mLlContent;
    FrameLayout mFlEmotionView;
    EmotionLayout mElEmotion;
    LinearLayout mLlMore;
    LinearLayout mLlRead;
    EditText mEtContent;
    ImageView mIvWen;
    ImageView mIvEmo;
    ImageView mIvMore;
    private EmotionKeyboard mEmotionKeyboard;//表情键盘
    private ChatListViewAdapter chatListViewAdapter;
    private PopupWindow popupWindow;
    TextView tvMessageSend, tvContent;
    ImageView car;

    /**
     * Backing list handed to the adapter, so adapter add and remove calls change this same list.
     */
    private ArrayList<LiveChatBean> liveChatBeans = new ArrayList<>();
    public static final int CODE_SEND_GIFT = 3;
    /**
     * Messages added while the fragment is hidden; reset to 0 whenever it becomes visible or a
     * message arrives while visible.
     */
    private int notRedChatMsg = 0;
    /**
     * Starts true, so messages that arrive before any visibility hint are not counted as unread.
     */
    private boolean isVisibleToUser = true;
    private boolean isForbidden = false;

    private String toUserId;
    private String liveRoomId;
    private String courseId;
    private BottomGiftDialog bottomGiftDialog;
    /**
     * Gift catalogue cached after the first successful fetch and reused by later taps on the more
     * button.
     */
    private List<PresentBean> presentBeanList = new ArrayList<>();
    private CourseInfoBean courseInfoBean;
    private LiveCarViewModel liveCarViewModel;

    /**
     * Stores the ids that showPrsentDialog passes to BottomGiftDialog, then asks the view model
     * for goods info. courseInfoBean must be non-null, and liveCarViewModel must already exist. A
     * result makes the car icon visible through the observer in initView.
     */
    public void setLiveInfo(String toUserId, String liveRoomId, String courseId, CourseInfoBean courseInfoBean) {
        this.toUserId = toUserId;
        this.liveRoomId = liveRoomId;
        this.courseId = courseId;
        this.courseInfoBean = courseInfoBean;
        liveCarViewModel.initCourseId(courseInfoBean.getCourseId(), courseInfoBean.getLiveCoursewareId(), liveRoomId);
        liveCarViewModel.getGoodsInfo();
    }

    /**
     * Result arrives asynchronously through getLiveRecentChat and is appended to the list by the
     * observer in initView.
     */
    public void getRecentChatMsg(String host) {
        liveCarViewModel.getRecentChatMsg(host);
    }

    /**
     * 聊天
     */
    public static LiveChatFragment newInstance() {
        return new LiveChatFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops focus from the input each time the page resumes, so it does not come back focused.
        mEtContent.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat_new;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Every view field is assigned here, and all the setup below dereferences them, so this
        // call must stay first.
        bindView(view);
        // Scoped to the activity, so any fragment of the same activity that gets LiveCarViewModel
        // this way shares this instance.
        liveCarViewModel = new ViewModelProvider(requireActivity()).get(LiveCarViewModel.class);

        // Links the emoji panel to the input field before the keyboard helper and listeners are
        // wired.
        mElEmotion.attachEditText(mEtContent);
        initEmotionKeyboard();
        initListener();
        chatListViewAdapter = new ChatListViewAdapter(liveChatBeans, this);

        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setAdapter(chatListViewAdapter);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action triggers a send, and returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendLiveMessage(mEtContent.getText().toString());
                }
                return false;
            }
        });
        /*聊天长按*/
        chatListViewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
                LiveChatBean liveChatBean = chatListViewAdapter.getData().get(position);
                // Only users flagged as live managers get the delete/kick popup; others' long
                // presses do nothing, and the press is never consumed.
                if (userInfoBean != null && userInfoBean.isLiveManger()) {
                    initPopWindow(view, liveChatBean, userInfoBean);//操作删除
                }

                return false;
            }
        });

        mIvWen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeBottomAndKeyboard();
                FragmentActivity activity = getActivity();
                // Calls the host directly when it is LivePageActivity; any other host receives the
                // request as an event instead.
                if (activity instanceof LivePageActivity) {
                    ((LivePageActivity) activity).showAskDialog(false);
                } else {
                    EvenBusUtils.showAskDialog(false);
                }
            }
        });
        tvMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLiveMessage(mEtContent.getText().toString());
            }
        });
        KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity());
        keyboardUtil.setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHight) {
                // Keeps the newest message visible above the keyboard; with an empty list it
                // targets position 0.
                rvChat.scrollToPosition(chatListViewAdapter.getItemCount() > 0 ? chatListViewAdapter.getItemCount() - 1 : 0);
            }

            @Override
            public void onKeyboardHide() {

            }
        });
        // Same steps as showCar: reveal the icon and load the animated drawable, caching the
        // decoded resource on disk.
        LifecycleJvm.observe(getViewLifecycleOwner(), liveCarViewModel.getLiveGoodInfoBeanLiveData(), data -> {
            car.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(requireActivity())
                    .load(R.drawable.live_car_gif)
                    .apply(options)
                    .into(car);
        });

        LifecycleJvm.observe(getViewLifecycleOwner(), liveCarViewModel.getLiveRecentChat(), data -> {
            // Recent history is appended in one batch after any messages already shown, then
            // scrolled to the end.
            chatListViewAdapter.addData(data);
            scroll2Bot();
        });
    }

    /**
     * Lets the host reveal the goods icon directly, independent of the goods-info LiveData.
     */
    public void showCar() {
        car.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(requireActivity())
                .load(R.drawable.live_car_gif)
                .apply(options)
                .into(car);
    }

    public void sendLiveMessage(String content) {
        // Checked before anything else, so a rapid second tap on send or the IME action posts
        // nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Only null or zero-length text is rejected; the trim in the text watcher decides which
        // button is shown, not what may be sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入聊天内容!");
            return;
        }
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.setCmd("2");
        liveChatBean.setMsgType(1);
        liveChatBean.setTime(System.currentTimeMillis());
        liveChatBean.setContent(content);
        liveChatBean.setSender(AppUtils.getUserInfoBean().getName());
        // Nothing is added to the list here; the message appears only if it later comes back
        // through sendChatMessage.
        EvenBusUtils.sendLiveMessage(liveChatBean);
        // Clearing the text fires the text watcher, which hides the send button and restores the
        // more button.
        mEtContent.setText("");
        closeBottomAndKeyboard();
        GTUtils.onEvent("直播详情-发送弹幕", null);
    }

    /**
     * Wires the emoji panel callbacks, the send/more button swap and the car dialog; needs
     * bindView to have run.
     */
    public void initListener() {
        mElEmotion.setEmotionSelectedListener(this);
        mElEmotion.setEmotionAddVisiable(true);
        mElEmotion.setEmotionSettingVisiable(true);
        mElEmotion.setEmotionExtClickListener(new IEmotionExtClickListener() {
            @Override
            public void onEmotionAddClick(View view) {
                Toast.makeText(getActivity(), "add", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmotionSettingClick(View view) {
                Toast.makeText(getActivity(), "setting", Toast.LENGTH_SHORT).show();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button replaces the more button only when trimmed text is non-empty;
                // for example, typing two spaces keeps the more button visible.
                if (mEtContent.getText().toString().trim().length() > 0) {
                    tvMessageSend.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.GONE);
                } else {
                    tvMessageSend.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        car.setOnClickListener(view -> {
            // Prevents a quick double tap from opening two LiveCarDialog instances.
            if (ClickUtils.isFastClick()) {
                return;
            }
            LiveCarDialog liveCarDialog = new LiveCarDialog();
            liveCarDialog.show(getChildFragmentManager(), "");
        });
    }


    /**
     * 初始化表情，礼物面板
     */
    private void initEmotionKeyboard() {
        // The keyboard helper binds the input, the content area, the panel container and the emoji
        // button, so it can switch between them.
        if (getActivity() != null) {
            mEmotionKeyboard = EmotionKeyboard.with(getActivity());
        }
        mEmotionKeyboard.bindToEditText(mEtContent);
        mEmotionKeyboard.bindToContent(mLlContent);
        mEmotionKeyboard.setEmotionLayout(mFlEmotionView);
        mEmotionKeyboard.bindToEmotionButton(mIvEmo);
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                if (view.getId() == R.id.ivEmo) {
                    // If the emoji panel is already on screen nothing more happens; otherwise it
                    // is made visible. Both paths return false.
                    if (mElEmotion.isShown()) {
                        return false;
                    } else {
                        showEmotionLayout();
                    }
                }
                return false;
            }
        });
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panels and keyboard close before the gift dialog opens, so the two never
                // overlap.
                closeBottomAndKeyboard();
                if (presentBeanList != null && presentBeanList.size() > 0) {
                    // Clears the selection flags on cached gifts, so the dialog never opens with a
                    // previous pick still selected.
                    for (int i = 0; i < presentBeanList.size(); i++) {
                        presentBeanList.get(i).setSelect(false);
                    }
                    showPrsentDialog();
                } else {
                    // With no cached gifts the catalogue is fetched first. If the fetch returns
                    // nothing, the cache stays empty and the next tap fetches again.
                    SingleHttp.getInstance().getAllGiftList(new SingleHttp.OnLoadingListener<List<PresentBean>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(List<PresentBean> data) {
                            // The cache is cleared even when data is null or empty, and the dialog
                            // still opens, with no gifts in it.
                            presentBeanList.clear();
                            if (data != null && data.size() > 0) {
                                presentBeanList.addAll(data);
                            }
                            showPrsentDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a new dialog on every call, using the ids from setLiveInfo, which are still null if
     * that was never called.
     */
    private void showPrsentDialog() {
        GTUtils.onEvent("直播详情-礼物", null);
        if (bottomGiftDialog != null) {
            bottomGiftDialog = null;
        }
        bottomGiftDialog = new BottomGiftDialog(getActivity(), false, presentBeanList, toUserId, liveRoomId, courseId, courseInfoBean, null);
        bottomGiftDialog.show();
        // Each picked gift is posted as cmd "2", type 3 with the present attached; the list is
        // updated only if that message comes back through sendChatMessage.
        bottomGiftDialog.setOnClickPresentListener(new BottomGiftDialog.OnClickPresentListener() {
            @Override
            public void onClickPresent(PresentBean presentBean) {
                LiveChatBean liveChatBean = new LiveChatBean();
                liveChatBean.setCmd("2");
                liveChatBean.setMsgType(3);
                liveChatBean.setPresent(presentBean);
                liveChatBean.setTime(System.currentTimeMillis());
                EvenBusUtils.sendLiveMessage(liveChatBean);
            }
        });
    }

    //显示表情面板
    private void showEmotionLayout() {
        mElEmotion.setVisibility(View.VISIBLE);
        GTUtils.onEvent("直播详情-表情", null);
    }

    /**
     * Hides the emoji panel and the more row, then the soft keyboard; the null checks cover a
     * keyboard helper that was never created.
     */
    public void closeBottomAndKeyboard() {
        mElEmotion.setVisibility(View.GONE);
        mLlMore.setVisibility(View.GONE);
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.interceptBackPress();
        }
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.hideSoftInput();
        }

    }

    @Override
    public void onEmojiSelected(String key) {
        // Only logs the selected key.
        Log.e("CSDN_LQR", "onEmojiSelected : " + key);
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
        Toast.makeText(getContext(), stickerBitmapPath, Toast.LENGTH_SHORT).show();
        Log.e("CSDN_LQR", "stickerBitmapPath : " + stickerBitmapPath);
    }

    /**
     * Entry point for incoming chat messages pushed in from outside this fragment.
     */
    public void sendChatMessage(LiveChatBean liveChatBean) {
        addMessageListView(liveChatBean);
    }

    /**
     * true swaps the input for tvContent and disables the emoji button; false restores the
     * editable input and re-enables it.
     */
    public void setChatKeyBoard(boolean open) {
        if (open) {
            tvContent.setVisibility(View.VISIBLE);
            mEtContent.setVisibility(View.GONE);
            mIvEmo.setEnabled(false);
            mIvEmo.setClickable(false);
        } else {
            mEtContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            mIvEmo.setEnabled(true);
            mIvEmo.setClickable(true);
        }
    }

    /*消息列表*/
    private void addMessageListView(LiveChatBean liveChatBean) {
        //禁言消息不显示
        if ((liveChatBean.getForbidden() == 1 || liveChatBean.getForbidden() == 0) && !TextUtils.isEmpty(liveChatBean.getContent()) && liveChatBean.getContent().contains("禁言")) {
            // Reached when forbidden is 0 or 1 and the content contains "禁言"; such messages are
            // dropped before any unread counting.
            return;
        }

        if (chatListViewAdapter != null) {
            // Counting happens before the welcome check below, so a skipped welcome still adds to
            // the badge. Example: three messages arrive while hidden, and the last call is
            // setLiveTabNumber(0, 3, true).
            if (!isVisibleToUser) {
                notRedChatMsg++;
                EvenBusUtils.setLiveTabNumber(0, notRedChatMsg, true);
            } else {
                notRedChatMsg = 0;
            }
            // A cmd "1" message is dropped once the adapter reports the welcome as already shown,
            // so it is displayed at most once.
            if (liveChatBean.getCmd().equals("1") && chatListViewAdapter.getShowedWelcome()) {
                return;
            }
            chatListViewAdapter.addData(liveChatBean);
            scroll2Bot();
        }
    }

    /**
     * Scrolling is delayed 200 ms so it runs after the adapter has laid out the new rows; rvChat
     * is checked again in case the view is gone by then.
     */
    private void scroll2Bot() {
        if (rvChat != null) {
            rvChat.postDelayed(() -> {
                if (rvChat != null) {
                    rvChat.scrollToPosition(chatListViewAdapter.getData().size() - 1);
                }
            }, 200);
        }
    }

    /**
     * Becoming visible resets the unread count and reports 0 with false; becoming hidden only
     * records the flag, so later messages start counting.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            notRedChatMsg = 0;
            EvenBusUtils.setLiveTabNumber(0, notRedChatMsg, false);
        }
    }

    /**
     * content is a message id, as carried by the cmd "10" delete message. Only the first row with
     * that id is removed, and an empty id or no match changes nothing.
     */
    public void delChatMessage(String content) {
        if (chatListViewAdapter != null) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            List<LiveChatBean> data = chatListViewAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i).getMsgId(), content)) {
                    chatListViewAdapter.remove(i);
                    break;
                }
            }
        }
    }

    /* 聊天操作删除*/
    private void initPopWindow(final View viewId, LiveChatBean liveChatBean, UserInfoBean userInfoBean) {
        // Acts as a toggle: a long press while the popup is open only closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            // 初始化弹出的popupwindow
            if (popupWindow == null) {
                // 利用布局文件获得View
                view = getActivity().getLayoutInflater().inflate(R.layout.pop_chat_operation, null);
                // The popup is created once and reused, with a fixed size of 108×100 dp.
                popupWindow = new PopupWindow(view,
                        DisplayUtil.dp2px(108), DisplayUtil.dp2px(100));

                popupWindow.setOutsideTouchable(true);
                //设置弹窗外监听
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
            TextView meParamBox = view.findViewById(R.id.tv_del_message);
            //删除消息
            meParamBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LiveChatBean bean = new LiveChatBean();
                    bean.setCmd("10");
                    bean.setMsgType(1);
                    bean.setTime(System.currentTimeMillis());
                    bean.setContent(liveChatBean.getMsgId());
                    EvenBusUtils.sendLiveMessage(bean);
                    popupWindow.dismiss();
                }

            });

            //踢出用户
            view.findViewById(R.id.tv_del_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two ids are compared with ==, so the result depends on the numeric types
                    // getUserId and getId return.
                    if (liveChatBean.getUserId() == userInfoBean.getId()) {
                        ToastUtils.show("自己不能踢出自己!");
                        return;
                    }
                    // The popup is dismissed right after the request is sent, without waiting for
                    // it. A result of 1 shows success, any other value shows failure, and
                    // onComplete also shows the failure toast.
                    SingleHttp.getInstance().liveRemoveUser(liveChatBean.getChannelId(), liveChatBean.getUserId(), userInfoBean.getId(), 0L, liveChatBean.getHost(), new SingleHttp.OnLoadingListener<Integer>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(Integer data) {
                            if (data == 1) {
                                ToastUtils.show("踢出成功!");
                            } else {
                                ToastUtils.show("踢出失败!");
                            }
                        }

                        @Override
                        public void onComplete() {
                            ToastUtils.show("踢出失败!");
                        }
                    });
                    popupWindow.dismiss();
                }
            });
            //判断是否在外面点击窗口关闭操作状态
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // measure(0, 0) measures unconstrained, giving natural sizes. The x offset is half
                // the item width minus 80 px; the y offset lifts the popup above the item.
                // Example: an item 600×120 px and a popup 200 px high give x = 220 and y = -320.
                viewId.measure(0, 0);
                view.measure(0, 0);
                int widthx = viewId.getMeasuredWidth();
                int heightx = view.getMeasuredHeight() + viewId.getMeasuredHeight();
                popupWindow.showAsDropDown(viewId, widthx / 2 - 80, -heightx);
            }
        }
    }

    /**
     * Finds every view field of the layout; the ids must exist in fragment_live_chat_new.
     */
    private void bindView(View view) {
        mLlContent = view.findViewById(R.id.llContent);
        rvChat = view.findViewById(R.id.rv_chat);
        tvMessageSend = view.findViewById(R.id.tv_message_send);
        mEtContent = view.findViewById(R.id.etContent);
        mIvWen = view.findViewById(R.id.iv_wen);
        mIvEmo = view.findViewById(R.id.ivEmo);
        mIvMore = view.findViewById(R.id.ivMore);
        mFlEmotionView = view.findViewById(R.id.flEmotionView);
        mElEmotion = view.findViewById(R.id.elEmotion);
        mLlMore = view.findViewById(R.id.llMore);
        tvContent = view.findViewById(R.id.tv_ontent);
        mLlRead = view.findViewById(R.id.ll_real);
        car = view.findViewById(R.id.car);
    }
}
