/*
 * Opens a chat screen for one conversation. The static starters put a MsgUserVo into the intent
 * under "data"; the customer-service starter also adds the ChatCustomerServicedIdBean under
 * "kefu". getIntentData reads both back, and initView hosts a MsgDetailFragment built from that
 * MsgUserVo. initView reads data, so it depends on getIntentData having run first.
 */
package com.quamemex.fq.main.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.ui.msg.fragment.MsgDetailFragment;

public class MsgDetailActivity extends BaseActivity {
    private MsgDetailFragment msgDetailFragment;
    private MsgUserVo data;
    private ChatCustomerServicedIdBean kefu;

    public static void startActivityTo(Context context, MsgUserVo data) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Customer-service entry. The bean's createMsgUserVo() result goes in as "data", so the screen
     * works the same as the plain entry, and the bean itself goes in as "kefu" to supply the extra
     * contact fields.
     */
    public static void startActivityTo(Context context, ChatCustomerServicedIdBean chatCustomerServicedIdBean) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("data", chatCustomerServicedIdBean.createMsgUserVo());
        intent.putExtra("kefu", chatCustomerServicedIdBean);
        context.startActivity(intent);
    }


    @Override
    protected void initView(View bindSource) {
        msgDetailFragment = MsgDetailFragment.newInstance(data);
        addFragment(R.id.frameLayout, msgDetailFragment);
    }

    @Override
    protected void getIntentData(Intent intent) {
        data = (MsgUserVo) intent.getSerializableExtra("data");
        kefu = (ChatCustomerServicedIdBean) intent.getSerializableExtra("kefu");
        // Only the customer-service starter sets "kefu". When its IM settings are present, their
        // welcome word, phone and wxchat fields are copied onto data before initView builds the
        // fragment from it.
        if (kefu != null) {
            ChatCustomerServicedIdBean.IMSetterVo imSetterVo = kefu.getImSetterVo();
            if (imSetterVo != null) {
                data.setWecomeWord(imSetterVo.getWecomeWord());
                data.setServicePhone(imSetterVo.getServicePhone());
                data.setWxchatNo(imSetterVo.getWxchatNo());
                data.setWxchatQRCode(imSetterVo.getWxchatQRCode());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void setStatusBar() {

    }
}
