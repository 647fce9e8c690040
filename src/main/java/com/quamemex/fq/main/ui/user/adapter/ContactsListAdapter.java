/*
 * Displays ShareContactsBean contacts. Each row shows name and phone, an avatar or a one-character
 * placeholder, and either a selection check or an invited tag. The list is stored by reference
 * through setData and read directly on bind and on click, so the caller has to notify the adapter
 * after changing it. A tap on a non-invited row passes its position and that same list to
 * OnContactsBeanClickListener, which decides how selection changes.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.helper.contactslist.ShareContactsBean;

import java.util.ArrayList;

public class ContactsListAdapter extends RecyclerView.Adapter {

    private boolean isRefersh = true;
    private LayoutInflater mLayoutInflater;
    /**
     * Held as given, not copied. It is null until setData is called, and getItemCount reports 0 in
     * that case.
     */
    private ArrayList<ShareContactsBean> mList;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnContactsBeanClickListener mOnClickListener;
    private Context context;

    /**
     * The inflater builds every row, and the context is used for Glide loads and for placeholder
     * background drawables.
     */
    public ContactsListAdapter(LayoutInflater layoutInflater,Context context) {
        this.mLayoutInflater = layoutInflater;
        this.context=context;
    }

    public void setData(ArrayList<ShareContactsBean> list) {
        mList = list;
    }

    public void setOnContactsBeanClickListener(OnContactsBeanClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Expects an index below the list size; RecyclerView binds only positions below getItemCount.
     */
    private ShareContactsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_share_contact_content, parent, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareContactsBean bean = getItem(position);
        // onCreateViewHolder only ever creates ContactsViewHolder, so the exception is not reached
        // with the view types this adapter produces.
        if (holder instanceof ContactsViewHolder) {
            ((ContactsViewHolder) holder).bindBean(bean);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTx;
        private TextView phoneTv;
        private ImageView imgCheck;
        private ImageView imgHead;
        private TextView tvIsInvite;

        private RelativeLayout rlHintImg;
        private TextView tvHintImg;

        ContactsViewHolder(View itemView) {
            super(itemView);

            nameTx = (TextView) itemView.findViewById(R.id.list_item_contact_name);
            phoneTv = (TextView) itemView.findViewById(R.id.list_item_contact_number);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
            imgHead = (ImageView) itemView.findViewById(R.id.img_head);
            tvIsInvite = (TextView) itemView.findViewById(R.id.tv_is_invite);

            rlHintImg = (RelativeLayout) itemView.findViewById(R.id.rl_hint_img);
            tvHintImg = (TextView) itemView.findViewById(R.id.tv_hint_img);
        }

        void bindBean(final ShareContactsBean bean) {
            final String name = bean.getName();
            final String phone = bean.getPhone();
            final boolean invite = bean.isInvite();

            // An invited contact hides the check view but keeps its space (INVISIBLE), and shows
            // the invited tag in its place.
            if (invite) {
                imgCheck.setVisibility(View.INVISIBLE);
                tvIsInvite.setVisibility(View.VISIBLE);
            } else {
                imgCheck.setVisibility(View.VISIBLE);
                tvIsInvite.setVisibility(View.GONE);
            }
            nameTx.setText(name);
            phoneTv.setText(phone);
            final Bitmap head = bean.getHead();
            //无头像时按号码选默认背景
            if (head != null) {
                Glide.with(context).load(head).into(imgHead);
                rlHintImg.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);

            } else {
                // The placeholder text is the first character of the name, or failing that the
                // last digit of the phone. For example, an empty name with phone 12345 shows "5".
                // With both empty, the view keeps its previous text.
                if (!TextUtils.isEmpty(name)) {
                    tvHintImg.setText(name.substring(0, 1));
                } else if (!TextUtils.isEmpty(phone)) {
                    tvHintImg.setText(phone.substring(phone.length() - 1, phone.length()));
                }
                // The placeholder background resource id is looked up from the phone through
                // AppUtils and loaded from resources.
                int headDefaultDrawableHash = AppUtils.getmInstance().getHeadDefaultDrawableHash(phone);
                rlHintImg.setBackgroundDrawable(context.getResources().getDrawable(headDefaultDrawableHash));
                rlHintImg.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.INVISIBLE);
            }
            // The check icon follows isSelect even on invited rows, where the check view is
            // hidden.
            if (bean.isSelect()) {
                imgCheck.setImageResource(com.welvoria.ll.git.base_logic.R.drawable.pay_select_icon);
            } else {
                imgCheck.setImageResource(com.welvoria.ll.git.base_logic.R.drawable.pay_un_select);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invited flag was captured when the row was bound, so taps follow the
                    // bean's state at that bind.
                    if (invite) {
                        return;
                    }
                    // The position is read when the tap happens rather than at bind time, and the
                    // whole list is passed so the listener can update entries in it.
                    mOnClickListener.onContactsBeanClicked(getAdapterPosition(), mList);
                }
            });
        }
    }

    public interface OnContactsBeanClickListener {
        void onContactsBeanClicked(int position, ArrayList<ShareContactsBean> mList);
    }
}
