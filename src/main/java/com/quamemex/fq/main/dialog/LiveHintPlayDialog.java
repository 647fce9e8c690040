/*
 * Centered, full-width dialog asking whether live playback should continue in the background after
 * the hosting activity closes. Each of its three buttons finishes the activity and dismisses the
 * dialog; they differ in what they do to the player. Declining destroys the player and the close
 * icon leaves it untouched. Accepting flags background play and, depending on MApp.useNewLearn,
 * starts audio playback and signals the small-window display through EvenBusUtils.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.evenBus.BaseEvenBusBean;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.welvoria.ll.git.base_logic.MApp;

public class LiveHintPlayDialog {
  private Dialog dialog;
  private Activity context;

  public LiveHintPlayDialog(Activity context) {
    this.context = context;
    initView();
  }


  private void initView() {
    dialog = new Dialog(context, R.style.dialog);
    dialog.setContentView(R.layout.dialog_live_hint_play);
    TextView tvNotOpen = dialog.findViewById(R.id.tv_not_open);
    TextView tvOpen = dialog.findViewById(R.id.tv_open);
    ImageView ivClose = dialog.findViewById(R.id.iv_close);
      // Shows the accept button in its selected state from the start.
      tvOpen.setSelected(true);
    tvNotOpen.setOnClickListener(v -> {
      if (context != null && !context.isFinishing()) {
        context.finish();
      }
        LivePlayerUtils.getInstance().onDestory();
      dismiss();
    });

    ivClose.setOnClickListener(v -> {
      context.finish();
      dismiss();
    });
    tvOpen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LivePlayerUtils.setLiveBackPlay(true);
        // In the new mode, audio playback is started and the small-window event is always sent.
        // Otherwise the event is sent only if the player already reports live playback.
        if (MApp.useNewLearn) {
          LivePlayerUtils.getInstance().audioPlay();
          EvenBusUtils.senLiveCode(BaseEvenBusBean.LIVE_ON_PLAY_SMALL_SHOW);
        } else {
          if (LivePlayerUtils.getInstance().isLIvePlay()) {
            EvenBusUtils.senLiveCode(BaseEvenBusBean.LIVE_ON_PLAY_SMALL_SHOW);
          }
        }
        if (context != null && !context.isFinishing()) {
          context.finish();
        }

        dismiss();
      }
    });


    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    // Without a window the layout changes are skipped, but the click listeners above are already
    // attached.
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.CENTER;
    // Only the width is overridden; the height stays as the layout and theme give it.
    params.width = AppUtils.getScreenWidth(context);

    window.setWindowAnimations(R.style.dialogWindowAnim);
    window.setAttributes(params);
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

}
