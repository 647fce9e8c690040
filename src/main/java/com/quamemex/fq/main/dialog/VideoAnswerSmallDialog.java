/*
 * Shows a centered quiz-result Dialog in one of three looks, chosen by the type passed to the
 * constructor. Each type sets its own title, description, button text and background, and type 2
 * hides the title. The type also sets the dialog width, and for type 1 it moves the button group
 * to the right. Tapping the button closes the dialog and passes the type to the listener. setTitle
 * and setDesc can replace the preset texts after construction.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

public class VideoAnswerSmallDialog {
    private Dialog dialog;
    private Activity context;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView btn;
    private LinearLayout llRoot;
    private RelativeLayout rlRoot;
    /**
     * Only 0, 1 and 2 get preset texts and backgrounds. Any other value keeps the layout's own
     * texts and uses the two-thirds width.
     */
    private int type = 0;
    private OnItemClickListener onItemClickListener;

    public VideoAnswerSmallDialog(Activity context, int type) {
        this.context = context;
        this.type = type;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_video_answer_small);
        tvTitle = dialog.findViewById(R.id.tv_title);
        tvDesc = dialog.findViewById(R.id.tv_desc);
        rlRoot = dialog.findViewById(R.id.rl_root);
        llRoot = dialog.findViewById(R.id.ll_root);
        btn = dialog.findViewById(R.id.tv_to_answer);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither closes the dialog nor reports anything.
                if (onItemClickListener != null) {
                    dismiss();
                    onItemClickListener.ItemClick(type);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Integer math: a screen 1920 pixels high gives 1920 × 2 / 3 = 1280.
        layoutParams.height = AppUtils.getScreenHeight(context) * 2 / 3;
        if (type == 1) {
            // Dividing before multiplying truncates first: 1080 / 4 × 3 = 810, and 1081 also gives
            // 810.
            layoutParams.width = AppUtils.getScreenWidth(context) / 4 * 3;
            // These params are applied to llRoot. They center it vertically and place it against
            // the parent's right edge with a 30 dp right margin.
            RelativeLayout.LayoutParams btnParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnParam.addRule(RelativeLayout.CENTER_VERTICAL);
            btnParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//设置在父控件右侧
            btnParam.rightMargin = DisplayUtil.dp2px(30f);
            llRoot.setLayoutParams(btnParam);
        } else {
            // Example: 1080 × 2 / 3 = 720 pixels.
            layoutParams.width = AppUtils.getScreenWidth(context) * 2 / 3;
        }
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(layoutParams);
        // Reached only when getWindow returned a window, because the null check above returns
        // first.
        initType();
    }

    private void initType() {
        switch (type) {
            case 0:
                tvTitle.setText("恭喜你答对啦");
                tvDesc.setText("我们继续下一个测试吧");
                btn.setText("继续测试");
                rlRoot.setBackground(context.getResources().getDrawable(R.drawable.icon_qus_bg_two));
                break;
            case 1:
                tvTitle.setText("恭喜你!");
                tvDesc.setText("您已完成了本章全部测试\n我们一起进入下一章节学习吧 ");
                btn.setText("继续学习");
                rlRoot.setBackground(context.getResources().getDrawable(R.drawable.icon_qus_bg_three));
                break;
            case 2:
                tvTitle.setVisibility(View.GONE);
                tvDesc.setText("哎呀，答错了\n别灰心，再来一次");
                btn.setText("继续测试");
                rlRoot.setBackground(context.getResources().getDrawable(R.drawable.icon_qus_bg_four));
                break;
        }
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

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
