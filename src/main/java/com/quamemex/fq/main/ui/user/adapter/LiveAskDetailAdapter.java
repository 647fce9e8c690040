/*
 * Renders a question-and-reply thread for a live session as one styled text line per
 * AskDetailBean. The first row uses a larger size, rows from index 2 get a leading dash, type 0
 * entries are red and other types get a reply prefix in grey. When a click listener was given and
 * the last row is of type 1, that row ends with a blue follow-up word; tapping it passes the
 * constructor's AskBean and the item's question id to the listener and logs an analytics event.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.bean.AskDetailBean;
import com.quamemex.fq.main.listener.OnTextViewClickListener;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;

public class LiveAskDetailAdapter extends BaseQuickAdapter<AskDetailBean,BaseViewHolder>  {

    private OnTextViewClickListener textClick;
    private AskBean askBean;

    public LiveAskDetailAdapter(OnTextViewClickListener onTextViewClickListener, AskBean askBean) {
        super(R.layout.live_ask_follow);
        this.textClick = onTextViewClickListener;
        this.askBean = askBean;
    }


    @Override
    protected void convert(BaseViewHolder helper, AskDetailBean item) {

        TextView descTxt = helper.getView(R.id.problem_txt);
        int position = helper.getAdapterPosition();

        // Built in order: dash, reply prefix, content, then the optional link word; a type 1 item
        // at position 3 with content "ok" becomes "- 回复：ok".
        StringBuffer descStr = new StringBuffer();
        // Position 0 gets 14sp and a 17dp minimum height, every other row 13sp and 15dp.
        if(position ==0){
            descTxt.setTextSize(14);
            descTxt.setMinHeight(DisplayUtil.dp2px(17));
        } else {
            descTxt.setTextSize(13);
            descTxt.setMinHeight(DisplayUtil.dp2px(15));
        }
        if( position > 1 ){
            descStr.append("- ");
        }

        if( item.getType() == 0 ){
            descTxt.setTextColor(Color.parseColor("#EA425A"));
        } else {
            descStr.append("回复：");
            descTxt.setTextColor(descTxt.getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_666666));
        }

        descStr.append(item.getContent());
        // Only the final row qualifies, so the follow-up link appears at most once per thread.
        if( textClick!= null
                && item.getType() == 1
                && position == getData().size()-1 ){

            descStr.append("        追问");
            String text = descStr.toString();
            // lastIndexOf finds the appended word even if the content contains the same word
            // earlier, and the span covers its two characters.
            int start = text.lastIndexOf("追问");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            spannableString.setSpan(new ClickSpannable(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if( textClick != null ) {
                        textClick.onTextClick(askBean, item.getQuestionId());
                        GTUtils.onEvent("直播详情-追问",null);
                    }
                }
            }),start,start+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the ClickableSpan receive taps on the TextView.
            descTxt.setMovementMethod(LinkMovementMethod.getInstance());
            descTxt.setText(spannableString);
        } else {
            descTxt.setText(descStr.toString());
        }

    }

    /**
     * Wraps a View.OnClickListener as a span and draws the span text blue with no underline.
     */
    private class ClickSpannable extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener onClickListener;
        public ClickSpannable(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
        @Override
        public void onClick(View widget) {
            onClickListener.onClick(widget);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4590FF"));
            ds.setUnderlineText(false);
        }
    }

}
