/*
 * Feedback form made of a description, up to three uploaded image URLs shown in a horizontal list,
 * and the user's phone number, sent through the presenter. Tapping an image cell sets isAdd and
 * currentPosition, then opens the photo picker. onActivityResult passes the picked file to the
 * presenter's getSystemData. getSuggestSuccess receives an UploadBean and, using those two fields,
 * either appends its URL or replaces one. The title bar's right action checks the description and
 * builds the submit map from list, and showAppBugCommitSuccess closes the screen. The help text
 * dials a service number read from app config.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.SuggestContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.presenter.SuggestPresenter;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.PicUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuggestFragment extends BasePresenterFragment<SuggestPresenter, SuggestContract.ISuggestView> implements SuggestContract.ISuggestView {
    private TitleView suggest_title;
    private EditText etFeedback;
    private RecyclerView rvList;
    /**
     * Uploaded image URLs in display order. The adapter shows one cell per entry plus a trailing
     * add cell, and suggestCommit sends at most the first three.
     */
    private ArrayList<String> list = new ArrayList<>();
    private MySuggestAdapter mySuggestAdapter;
    private EditText tvPhoneNum;
    //true 为新增图片，false 为替换 currentPosition 处的图片
    private boolean isAdd = false;

    //点击编辑的位置
    private int currentPosition = -1;
    private TextView help;
    private View line;
    private View line1;

    public static SuggestFragment newInstance() {
        return new SuggestFragment();

    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initListener() {
        help.setOnClickListener(v -> {
            String phoneNumber = getPhoneNumber();
            // If no service number is configured, the tap does nothing.
            if (TextUtils.isEmpty(phoneNumber)) return;
            CallSmsUtils.callPhone(getActivity(), phoneNumber);
        });
    }

    /**
     * Reads config key "servicePhoneNumber" and returns null when that entry is absent.
     */
    private String getPhoneNumber() {
        AppConfigBean appConfig = AppUtils.getAppConfig("servicePhoneNumber");
        if (appConfig != null) {
            return appConfig.getConfigValue();
        }
        return null;
    }

    @Override
    protected void initData() {
        UserInfoBean userInfoBean = AppUtils.getUserInfoBean();
        // Prefills the stored user's mobile. userInfoBean is used without a null check, so a
        // stored user is expected here.
        tvPhoneNum.setText(userInfoBean.getMobile());
    }


    @Override
    protected SuggestPresenter createPresenter() {
        return new SuggestPresenter();
    }

    @Override
    protected void findView(View view) {
        // Horizontal layout, so the image cells and the add cell sit in one row.
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mySuggestAdapter = new MySuggestAdapter();
        rvList.setAdapter(mySuggestAdapter);
        // The title is set only when AppConfig.isHJJY() is false. Otherwise the layout's own title
        // stays.
        if (!AppConfig.isHJJY()) {
            suggest_title.setTitleName("意见反馈");
        }
        suggest_title.setLeftClickListener(view1 -> getActivity().finish());
        suggest_title.setRightTextClickListener(view1 -> {

            // The text is trimmed first, so a whitespace-only entry counts as empty and is
            // rejected.
            if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
                showToast("未填入建议");
                return;
            } else {
                suggestCommit();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggest;
    }

    @Override
    public void getSuggestSuccess(UploadBean data) {
        // Null data is treated as a failed upload, and list is left unchanged.
        if (data != null) {
            if (isAdd) {
                list.add(data.getUrl());
                mySuggestAdapter.notifyDataSetChanged();
            } else {
                // Replaces in place by removing and re-inserting at the same index, which keeps
                // the order. For example, [a,b,c] with currentPosition 1 and a new URL d becomes
                // [a,d,c].
                list.remove(currentPosition);
                list.add(currentPosition, data.getUrl());
                mySuggestAdapter.notifyDataSetChanged();
            }
        } else {
            showToast("上传失败!");
        }
        // Both flags reset after every result, success or failure, so the next tap starts from the
        // default of replace-mode with no position.
        isAdd = false;
        currentPosition = -1;
    }

    @Override
    public void showAppBugCommitSuccess() {
        if (getActivity() != null) {
            // The toast is shown only if an activity was still attached.
            getActivity().finish();
            showToast("上传成功!");
        }
    }

    /**
     * Maps list entries by index to img1, img2 and img3. An entry at index 3 or above matches no
     * case and is not sent, and an empty list sends only the description.
     */
    private void suggestCommit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("description", etFeedback.getText().toString().trim());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        map.put("img1", list.get(i));
                        break;
                    case 1:
                        map.put("img2", list.get(i));
                        break;
                    case 2:
                        map.put("img3", list.get(i));
                        break;
                }
            }
        }
        mPresenter.getAppBugCommit(map);
    }

    @Override
    protected void bindView(View bindSource) {
        suggest_title = (TitleView) bindSource.findViewById(R.id.suggest_title);
        etFeedback = (EditText) bindSource.findViewById(R.id.et_feedback);
        rvList = (RecyclerView) bindSource.findViewById(R.id.rv_list);
        line = bindSource.findViewById(R.id.line);
        tvPhoneNum = (EditText) bindSource.findViewById(R.id.tv_phone_num);
        line1 = bindSource.findViewById(R.id.line1);
        help = (TextView) bindSource.findViewById(R.id.help);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored. Only the first picked item is
        // uploaded.
        if (resultCode == -1) {
            List<LocalMedia> localMedia = PhotoPicUtils.getInstance().handleImage(getActivity(), requestCode, data);
            if (localMedia != null) {
                if (localMedia.size() > 0) {
                    mPresenter.getSystemData(PicUtils.getFile(localMedia.get(0)));
                }
            }
        }
    }

    /**
     * Adapter over list with one extra footer cell at the end that opens the picker to add an
     * image.
     */
    class MySuggestAdapter extends RecyclerView.Adapter<MySuggestAdapter.MyViewHolder> {

        private static final int TYPE_ITEM = 0;

        private static final int TYPE_FOOTER = 1;  //说明是带有Footer的

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(View.inflate(getContext(), R.layout.adapter_mysuggest_item, null));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The footer is the cell at position list.size(), one past the last image.
            int type = getItemViewType(position);
            if (type == TYPE_FOOTER) {
                holder.ivSuggest.setImageResource(R.drawable.add_img);
                holder.iv_delete.setVisibility(View.GONE);
                // The footer hides once three images exist, which caps the list at three. With
                // sizes 0 to 2 the add cell shows, and with size 3 it is gone.
                if (list.size() >= 3) {
                    holder.rl_root.setVisibility(View.GONE);
                } else {
                    holder.rl_root.setVisibility(View.VISIBLE);
                }
            } else {
                // Image cells load their URL with Glide. Only footer cells hide the delete icon
                // here.
                GlideUtils.loadImageView(getContext(), list.get(position), holder.ivSuggest);
            }
            // Removes the entry at the position bound here, then rebinds every cell so the later
            // entries shift down one index.
            holder.iv_delete.setOnClickListener(view -> {
                list.remove(position);
                notifyDataSetChanged();
            });
            // A footer tap means add. An image tap records its index for replacement. Both open
            // the same picker, and getSuggestSuccess uses these flags when the upload returns.
            holder.ivSuggest.setOnClickListener(view -> {
                if (type == TYPE_FOOTER) {
                    isAdd = true;
                } else {
                    isAdd = false;
                    currentPosition = position;
                }
                PhotoPicUtils.getInstance().takePhotoAndCamera(SuggestFragment.this);
            });
        }

        @Override
        public int getItemCount() {
            // One more than the list size for the footer, so an empty list still shows the add
            // cell.
            return list.size() + 1;
        }

        /**
         * The footer type is decided by position alone, so it follows list.size() as images are
         * added or removed.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == list.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;


        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivSuggest;
            private ImageView iv_delete;
            private RelativeLayout rl_root;

            private MyViewHolder(View itemView) {
                super(itemView);
                ivSuggest = (ImageView) itemView.findViewById(R.id.iv_suggest);
                iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
                rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            }
        }
    }
}
