/*
 * Finds the chat fragment's 13 views in an inflated layout and stores each one in a field of the
 * fragment. No click listeners are attached here, so unbind only has to null the fields. The
 * constructor must run before the fragment touches any of these fields, and unbind may be called
 * only once.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.lqr.emoji.EmotionLayout;

public class LiveChatFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment's fields; null after unbind.
   */
  private LiveChatFragment target;

  /**
   * Every lookup is required, so a layout that lacks any of these ids makes the constructor throw,
   * naming the field in the message.
   */
  public LiveChatFragment_ViewBinding(LiveChatFragment target, View source) {
    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.tvMessageSend = Utils.findRequiredViewAsType(source, R.id.tv_message_send, "field 'tvMessageSend'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    target.mIvWen = Utils.findRequiredViewAsType(source, R.id.iv_wen, "field 'mIvWen'", ImageView.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'mIvMore'", ImageView.class);
    target.mFlEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'mFlEmotionView'", FrameLayout.class);
    target.mElEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'mElEmotion'", EmotionLayout.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
    // The ids here do not match the field names (tv_ontent feeds tvContent, ll_real feeds
    // mLlRead), so a layout change must keep the ids exactly as written.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ontent, "field 'tvContent'", TextView.class);
    target.mLlRead = Utils.findRequiredViewAsType(source, R.id.ll_real, "field 'mLlRead'", LinearLayout.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveChatFragment target = this.target;
    // Checking target and then clearing it makes a second unbind fail at once instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.rvChat = null;
    target.tvMessageSend = null;
    target.mEtContent = null;
    target.mIvWen = null;
    target.mIvEmo = null;
    target.mIvMore = null;
    target.mFlEmotionView = null;
    target.mElEmotion = null;
    target.mLlMore = null;
    target.tvContent = null;
    target.mLlRead = null;
    target.car = null;
  }
}
