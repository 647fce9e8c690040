/*
 * RecyclerView adapter for the contact picker, with a single row type. Each row shows the name and
 * number, a photo through Glide or else one character on one of seven background shapes, and
 * either an invited label or a check icon that reflects selection. Clicks on rows not marked
 * invited go, with the whole list, to the OnContactsBeanClickListener, which must be set before
 * any row is clicked.
 */
package com.quamemex.fq.main.helper.contactslist;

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

import java.util.ArrayList;

public class ContactsListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;

    private ArrayList<ShareContactsBean> mList;
    private OnContactsBeanClickListener mOnClickListener;
    private Context context;
    private boolean isRefersh = true;

    public ContactsListAdapter(LayoutInflater layoutInflater, Context context) {
        mLayoutInflater = layoutInflater;
        this.context = context;
    }


    /**
     * Only swaps the reference; the RecyclerView shows the new data once the caller notifies the
     * adapter.
     */
    public void setData(ArrayList<ShareContactsBean> list) {
        mList = list;
    }


    public void setOnContactsBeanClickListener(OnContactsBeanClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Receives the adapter position and the list the adapter holds, not a copy.
     */
    public interface OnContactsBeanClickListener {
        void onContactsBeanClicked(int position, ArrayList<ShareContactsBean> data);
    }

    /**
     * RecyclerView asks only for positions below getItemCount, so they fall inside mList.
     */
    private ShareContactsBean getItem(int position) {
        return mList.get(position);
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTx, phoneTv,tvIsInvite,tvHintImg;
        private ImageView imgCheck, imgHead;
        private RelativeLayout rlHintImg;

        ContactsViewHolder(View itemView) {
            super(itemView);
            nameTx = itemView.findViewById(R.id.list_item_contact_name);
            phoneTv = itemView.findViewById(R.id.list_item_contact_number);
            imgCheck = itemView.findViewById(R.id.img_check);
            imgHead = itemView.findViewById(R.id.img_head);
            tvIsInvite = itemView.findViewById(R.id.tv_is_invite);
            rlHintImg = itemView.findViewById(R.id.rl_hint_img);
            tvHintImg = itemView.findViewById(R.id.tv_hint_img);

        }

        void bindBean(final ShareContactsBean bean) {
            String name= bean.getName();
            String phone= bean.getPhone();
            // Captured at bind time; the click listener below uses this value.
            boolean invite=bean.isInvite();
            if(invite){
                // INVISIBLE keeps the check icon's space so rows line up, while the label is
                // removed with GONE when not needed.
                imgCheck.setVisibility(View.INVISIBLE);
                tvIsInvite.setVisibility(View.VISIBLE);
            }else {
                imgCheck.setVisibility(View.VISIBLE);
                tvIsInvite.setVisibility(View.GONE);
            }
            nameTx.setText(name);
            phoneTv.setText(phone);
            // Rows are reused, so each branch sets the visibility of both the photo and the
            // placeholder.
            Bitmap head=bean.getHead();
            if(head!=null){
                Glide.with(context)
                        .load(head).into(imgHead);
                rlHintImg.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);
            }else {
                // The placeholder shows the name's first character, or else the phone's last one:
                // a contact named Anna shows A, and an unnamed 5550123 shows 3.
                String text="";
                if(!TextUtils.isEmpty(name)){
                    text=name.substring(0,1);
                    tvHintImg.setText(text);
                }else {
                    if(!TextUtils.isEmpty(phone)){
                        text=phone.substring(phone.length()-1,phone.length());
                        tvHintImg.setText(text);
                    }
                }
                rlHintImg.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.INVISIBLE);
                // headBg arrives from ContactsAsyncTask as 1 to 7; any other value leaves the
                // background unchanged.
                switch (bean.getHeadBg()) {
                    case 1:
                        rlHintImg.setBackgroundResource(R.drawable.shape_head_default1);
                        break;
                    case 2:
                        rlHintImg.setBackgroundResource(R.drawable.shape_head_default2);
                        break;
                    case 3:
                        rlHintImg.setBackgroundResource(R.drawable.shape_head_default3);
                        break;
                    case 4:
                        rlHintImg.setBackgroundResource(R.drawable.shape_head_default4);
                        break;
                    case 5:
                        rlHintImg.setBackgroundResource(R.drawable.shap_head_default5);
                        break;
                    case 6:
                        rlHintImg.setBackgroundResource(R.drawable.shap_head_default6);
                        break;
                    case 7:
                        rlHintImg.setBackgroundResource(R.drawable.shap_head_default7);
                        break;
                    default:
                        break;
                }
            }


            // The check icon is updated even when it is hidden for an invited row.
            if(bean.isSelect()){
                imgCheck.setImageResource(com.welvoria.ll.git.base_logic.R.drawable.pay_select_icon);
            }else {
                imgCheck.setImageResource(com.welvoria.ll.git.base_logic.R.drawable.pay_un_select);
            }



            // A new listener replaces the one from any earlier bind of this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已邀请的不能选中
                    if(invite){
                        return;
                    }
                    // getAdapterPosition is read at click time, so it reflects any moves since the
                    // row was bound.
                    mOnClickListener.onContactsBeanClicked(getAdapterPosition(), mList);
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ContactsViewHolder(mLayoutInflater.inflate(R.layout.item_share_contact_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ShareContactsBean contactsBean = getItem(position);
        if (holder instanceof ContactsViewHolder) {
            ContactsViewHolder contactsViewHolder = (ContactsViewHolder) holder;
            contactsViewHolder.bindBean(contactsBean);

        } else {
            // onCreateViewHolder only creates ContactsViewHolder, so this branch isn't reached
            // with this adapter's own holders.
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        // No data set yet counts as an empty list.
        if (mList != null) return mList.size();
        return 0;
    }
}
