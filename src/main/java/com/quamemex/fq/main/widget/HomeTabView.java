/*
 * A four-tab bar that inflates view_home_tab, sends taps on its four AnimDrawableTextView tabs
 * through one onClick, and lets that handler record the chosen index, notify an
 * OnItemClickListener and then repaint through selectPosition. selectPosition first resets every
 * tab to its unselected look and then highlights and animates only the tab at the given index. It
 * picks between two icon and color sets based on TimeUtil.isSpringData(). currentPosition is
 * shared by onClick and selectPosition, and construction selects index 0 before any listener can
 * be attached.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class HomeTabView extends LinearLayout implements View.OnClickListener {

    private AnimDrawableTextView atvHome;
    private AnimDrawableTextView atvLearn;
    private AnimDrawableTextView atvQuestion;
    private AnimDrawableTextView atvMy;
    /**
     * Selected tab index: 0 home, 1 learn, 2 question, 3 my; onClick compares against it so that
     * tapping the already active tab does nothing.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public HomeTabView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_tab, this);
        // The container also listens to its own clicks; its id matches none of the four tab ids,
        // so such a click only reaches the repaint at the end of onClick with the unchanged index,
        // and only when a listener is set.
        this.setOnClickListener(this);
        findView(view);
        // Runs during construction, so tab 0 is painted as selected without any listener being
        // told.
        selectPosition(0);
    }

    /**
     * 查找元素并点击事件
     */
    private void findView(View view) {
        atvHome = view.findViewById(R.id.atv_home);
        atvLearn = view.findViewById(R.id.atv_learn);
        atvQuestion = view.findViewById(R.id.atv_question);
        atvMy = view.findViewById(R.id.atv_my);
        atvHome.setOnClickListener(this);
        atvLearn.setOnClickListener(this);
        atvQuestion.setOnClickListener(this);
        atvMy.setOnClickListener(this);
    }

    /**
     * 子view的点击事件
     */
    @Override
    public void onClick(View v) {
        // With no listener attached, taps are dropped completely, so the highlighted tab does not
        // move either.
        if (null == onItemClickListener) return;
        int id = v.getId();
        if (id == R.id.atv_home) {
            // Returning here skips both the listener call and the repaint, so a repeated tap on
            // the active tab does not restart its animation.
            if (currentPosition == 0) return;
            currentPosition = 0;
            onItemClickListener.ItemClick(0);
        } else if (id == R.id.atv_learn) {
            if (currentPosition == 1) return;
            currentPosition = 1;
            onItemClickListener.ItemClick(1);
        } else if (id == R.id.atv_question) {
            if (currentPosition == 2) return;
            currentPosition = 2;
            onItemClickListener.ItemClick(2);
        } else if (id == R.id.atv_my) {
            if (currentPosition == 3) return;
            currentPosition = 3;
            onItemClickListener.ItemClick(3);
        }
        // The repaint comes after the listener call, using whatever value currentPosition holds at
        // this point.
        selectPosition(currentPosition);
    }

    /**
     * 对外提供监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 切换子view
     */
    public void selectPosition(int position) {
        // Because the index is written here too, an outside call such as selectPosition(2) makes a
        // later tap on the question tab a no-op; a value outside 0 to 3 matches no case, leaves
        // all tabs unselected, and lets the next tap on any tab go through.
        currentPosition = position;
        // Only the resource choice differs between the branches; the reset-then-highlight order is
        // the same in both.
        if (TimeUtil.isSpringData()) {
            atvHome.setIcIcon(R.drawable.home_unselect_spring);
            atvHome.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_999999);

            atvLearn.setIcIcon(R.drawable.learn_unselect_spring);
            atvLearn.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_999999);

            atvQuestion.setIcIcon(R.drawable.question_unsel);
            atvQuestion.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_999999);

            atvMy.setIcIcon(R.drawable.my_unselect_spring);
            atvMy.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_999999);
            // For example, position 1 leaves home, question and my with their unselected icons and
            // color_999999 titles, and switches learn to learn_select_spring with color_EA425A
            // before starting its animation.
            switch (position) {
                case 0:
                    atvHome.setIcIcon(R.drawable.home_select_spring);
                    atvHome.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvHome.starAnimator();
                    break;
                case 1:
                    atvLearn.setIcIcon(R.drawable.learn_select_spring);
                    atvLearn.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvLearn.starAnimator();
                    break;
                case 2:
                    atvQuestion.setIcIcon(R.drawable.question_sel);
                    atvQuestion.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvQuestion.starAnimator();
                    break;
                case 3:
                    atvMy.setIcIcon(R.drawable.my_select_spring);
                    atvMy.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvMy.starAnimator();
                    break;
            }
        } else {
            atvHome.setIcIcon(R.mipmap.menu_find);
            atvHome.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999);

            atvLearn.setIcIcon(R.mipmap.menu_study);
            atvLearn.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999);

            atvQuestion.setIcIcon(R.mipmap.menu_test);
            atvQuestion.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999);

            atvMy.setIcIcon(R.mipmap.menu_my);
            atvMy.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999);

            // All four titles go back to normal weight before the switch, so at most one title
            // ends up bold.
            atvHome.setTvTitleTypeface(Typeface.NORMAL);
            atvLearn.setTvTitleTypeface(Typeface.NORMAL);
            atvQuestion.setTvTitleTypeface(Typeface.NORMAL);
            atvMy.setTvTitleTypeface(Typeface.NORMAL);

            switch (position) {
                case 0:
                    atvHome.setIcIcon(R.mipmap.menu_find_selected);
                    atvHome.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvHome.starAnimator();
                    // Bold is applied last, after the icon, color and animation calls, and only
                    // for the tab being selected.
                    atvHome.setTvTitleTypeface(Typeface.BOLD);
                    break;
                case 1:
                    atvLearn.setIcIcon(R.mipmap.menu_study_selected);
                    atvLearn.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvLearn.starAnimator();
                    atvLearn.setTvTitleTypeface(Typeface.BOLD);
                    break;
                case 2:
                    atvQuestion.setIcIcon(R.mipmap.menu_test_selected);
                    atvQuestion.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvQuestion.starAnimator();
                    atvQuestion.setTvTitleTypeface(Typeface.BOLD);
                    break;
                case 3:
                    atvMy.setIcIcon(R.mipmap.menu_my_selected);
                    atvMy.setTvTitleColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    atvMy.starAnimator();
                    atvMy.setTvTitleTypeface(Typeface.BOLD);
                    break;
            }
        }
    }

}
