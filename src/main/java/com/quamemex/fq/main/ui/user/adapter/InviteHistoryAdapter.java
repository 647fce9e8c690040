/*
 * Binds one invitation record per row: the invitee's nickname and phone, a status label and, for
 * failures, a reason. It also builds a placeholder avatar from one character on a background
 * chosen from the phone number. All resources come from the Context passed to setContext, so that
 * call must happen before any row binds.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.InviteHistoryBean;

public class InviteHistoryAdapter extends BaseQuickAdapter<InviteHistoryBean,BaseViewHolder> {
    /**
     * Set only through setContext. convert dereferences it on every row for the avatar background,
     * so it must be non-null before binding.
     */
    private Context context;

    public InviteHistoryAdapter() {
        super(R.layout.item_invite_history);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteHistoryBean item) {
        ImageView imgHead = helper.getView(R.id.img_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhoneNumber = helper.getView(R.id.tv_phone_number);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvCause = helper.getView(R.id.tv_cause);
        TextView tvHintImg = helper.getView(R.id.tv_hint_img);
        RelativeLayout rlHintImg = helper.getView(R.id.rl_hint_img);

        // Hidden on every bind so a recycled row from a failed invite does not keep its reason.
        // Only status 3 shows it again.
        tvCause.setVisibility(View.GONE);

        String nickName = item.getNickName();
        String phone = item.getPhone();
        tvName.setText(nickName);
        tvPhoneNumber.setText(phone);

        int status = item.getStatus();
        // Statuses 0 and 1 both read as invitation sent and keep the label's current colour.
        // Status 2 is success in green, and status 3 is failure in orange with the status
        // description as its cause.
        if (status == 0 || status == 1) {
            tvStatus.setText("邀请已发送");
        } else if (status == 2) {
            tvStatus.setText("成功");
            tvStatus.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_34aa44));
        } else if (status == 3) {
            tvStatus.setText("失败");
            tvStatus.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FF7800));
            tvCause.setTextColor(context.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FF7800));
            tvCause.setText(item.getStatusDesc());
            tvCause.setVisibility(View.VISIBLE);
        }

        // The avatar letter is the nickname's first character, or else the phone's last character.
        // With both empty, the view keeps its previous text.
        if (!TextUtils.isEmpty(nickName)) {
            tvHintImg.setText(nickName.substring(0, 1));
        } else if (!TextUtils.isEmpty(phone)) {
            tvHintImg.setText(phone.substring(phone.length() - 1, phone.length()));
        }

        // The background drawable id is derived from the phone through AppUtils. The image view is
        // made INVISIBLE rather than GONE, so it still takes up its space in the layout.
        int headDefaultDrawableHash = AppUtils.getmInstance().getHeadDefaultDrawableHash(phone);
        rlHintImg.setBackgroundDrawable(context.getResources().getDrawable(headDefaultDrawableHash));
        rlHintImg.setVisibility(View.VISIBLE);
        imgHead.setVisibility(View.INVISIBLE);



    }
}
