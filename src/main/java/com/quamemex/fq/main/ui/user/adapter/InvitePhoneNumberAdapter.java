/*
 * Renders an editable list of name and phone-number rows for inviting contacts, writing what the
 * user types back into the adapter's own data list. convert binds each row from getData() at the
 * holder's adapter position, hides the divider on the last row and the delete control on the
 * first, so the first row cannot be deleted from the UI. When either field gains focus it gets a
 * TextWatcher whose afterTextChanged copies the text into the bean at the holder's current
 * position and sets the bean's id to that position. Deleting calls the OnItemDeleteListener while
 * the item is still in the list, then removes it and notifies the change.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.InvitePhoneNumberBean;

import java.util.List;

public class InvitePhoneNumberAdapter extends BaseQuickAdapter<InvitePhoneNumberBean, BaseViewHolder> {
    /**
     * Supplied by the owner and called by removeData without a null check, so it must be non-null
     * whenever a row can be deleted.
     */
    private InvitePhoneNumberAdapter.OnItemDeleteListener onItemDeleteListener;

    public InvitePhoneNumberAdapter(InvitePhoneNumberAdapter.OnItemDeleteListener onItemDeleteListener) {
        super(R.layout.item_invite_phone_number);
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, InvitePhoneNumberBean item) {
        LinearLayout llDelete = helper.getView(R.id.ll_delete);
        final EditText etName = helper.getView(R.id.et_name);
        final EditText etPhoneNumber = helper.getView(R.id.et_phone_number);
        ImageView imgLine = helper.getView(R.id.img_line);
        // The holder's live position drives the first and last checks; with three rows, position 2
        // hides its divider and position 0 hides its delete control.
        final int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == getData().size() - 1) {
            imgLine.setVisibility(View.GONE);
        } else {
            imgLine.setVisibility(View.VISIBLE);
        }

        if (adapterPosition == 0) {
            llDelete.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.VISIBLE);
        }
        // Values are read from getData(), the same list the watchers write into, so a row that is
        // bound again shows the latest typed text.
        String name = getData().get(adapterPosition).getName();
        String phoneNumber = getData().get(adapterPosition).getPhoneNumber();
        etName.setText(name);
        etPhoneNumber.setText(phoneNumber);


        // Typed name text reaches the bean only after the field has gained focus, because that is
        // when the watcher is added.
        etName.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etName.addTextChangedListener(new MyTextChangedListener(helper, getData()));
                } else {
                    etName.removeTextChangedListener(new MyTextChangedListener(helper, getData()));
                }
            }
        });

        etPhoneNumber.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etPhoneNumber.addTextChangedListener(new NumberTextChangedListener(helper, getData()));
                } else {
                    etPhoneNumber.removeTextChangedListener(new NumberTextChangedListener(helper, getData()));
                }
            }
        });

        llDelete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, not captured at bind time, because earlier
                // deletions shift rows; a holder no longer bound reports -1, which the check
                // skips.
                int position = helper.getAdapterPosition();
                if (position >= 0) {
                    removeData(position);
                }
            }
        });

    }

    /**
     * The listener runs before removal, then rows from position onward are rebound so their
     * divider and delete visibility follow the new positions; removing position 1 of 3 leaves 2
     * rows, and the new position 1 becomes last and hides its divider.
     */
    public void removeData(int position) {
        onItemDeleteListener.onItemDelete();
        getData().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getData().size());
    }

    /**
     * Copies name edits into the bean at the holder's current position and also stores that
     * position as the bean's id.
     */
    public class MyTextChangedListener implements TextWatcher {
        public BaseViewHolder holder;
        public List<InvitePhoneNumberBean> contents;

        public MyTextChangedListener(BaseViewHolder holder, List<InvitePhoneNumberBean> contents) {
            this.holder = holder;
            this.contents = contents;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && contents != null) {
                int position = holder.getAdapterPosition();
                // The bean comes from getData() and is stored back through contents, which was
                // taken from getData() when this watcher was created.
                InvitePhoneNumberBean itemBean = getData().get(position);
                itemBean.setName(s.toString());
                itemBean.setId(position);
                contents.set(position, itemBean);
            }
        }
    }


    /**
     * Same write-back as MyTextChangedListener, applied to the phone number instead of the name.
     */
    public class NumberTextChangedListener implements TextWatcher {
        public BaseViewHolder holder;
        public List<InvitePhoneNumberBean> contents;

        public NumberTextChangedListener(BaseViewHolder holder, List<InvitePhoneNumberBean> contents) {
            this.holder = holder;
            this.contents = contents;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && contents != null) {
                int position = holder.getAdapterPosition();
                InvitePhoneNumberBean itemBean = getData().get(position);
                itemBean.setPhoneNumber(s.toString());
                itemBean.setId(position);
                contents.set(position, itemBean);
            }
        }
    }

    /**
     * Implemented by the owner; it is told that a row is about to go but gets no position.
     */
    public interface OnItemDeleteListener {
        void onItemDelete();
    }


}
