/*
 * Holds typed references to the views of the answer-question layout, so callers reach each view
 * through a field instead of looking it up by id. The static inflate and bind methods are the
 * entry points. Each non-deprecated overload passes DataBindingUtil's default component to its
 * deprecated counterpart, which inflates or binds R.layout.activity_answer_question and casts the
 * result to this type. ActivityAnswerQuestionBindingImpl locates the views and passes them to the
 * constructor, which fills the final fields.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.git.ry.third.countdownview.CountdownView;
import com.quamemex.fq.question.R;
import com.quamemex.fq.question.widget.ViewPagerBottomSheet;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityAnswerQuestionBinding extends ViewDataBinding {
    public final CoordinatorLayout clContent;
    public final CountdownView countdownView;
    public final FrameLayout flDrag;
    public final FrameLayout flTimer;
    public final FrameLayout flTool;
    public final ImageView ivGif;
    public final LinearLayout llBottomSheet;
    public final LinearLayout llBottomTools;
    public final LinearLayout msv;
    public final Space spacePlaceholder;
    public final Toolbar tool;
    public final TextView tvAllCount;
    public final TextView tvCurNum;
    public final TextView tvExamTime;
    public final RTextView tvFlag;
    public final TextView tvQueryTable;
    public final RTextView tvQuestionAsk;
    public final RTextView tvQuestionCalculator;
    public final RTextView tvQuestionCard;
    public final RTextView tvQuestionCollect;
    public final RTextView tvQuestionNote;
    public final TextView tvType;
    public final ViewPager vpWebView;
    /**
     * Typed as the project's ViewPagerBottomSheet rather than the plain ViewPager used for
     * vpWebView, so callers get that subclass's own methods without a cast.
     */
    public final ViewPagerBottomSheet vpWebView2;

    /**
     * Stores each view in its matching final field and passes _localFieldCount to ViewDataBinding;
     * the shown subclass passes 0 because the layout observes no fields. The subclass supplies
     * views by array position, so the parameter order here must stay in step with the casts in its
     * constructor.
     */
    protected ActivityAnswerQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout clContent, CountdownView countdownView, FrameLayout flDrag, FrameLayout flTimer, FrameLayout flTool, ImageView ivGif, LinearLayout llBottomSheet, LinearLayout llBottomTools, LinearLayout msv, Space spacePlaceholder, Toolbar tool, TextView tvAllCount, TextView tvCurNum, TextView tvExamTime, RTextView tvFlag, TextView tvQueryTable, RTextView tvQuestionAsk, RTextView tvQuestionCalculator, RTextView tvQuestionCard, RTextView tvQuestionCollect, RTextView tvQuestionNote, TextView tvType, ViewPager vpWebView, ViewPagerBottomSheet vpWebView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.countdownView = countdownView;
        this.flDrag = flDrag;
        this.flTimer = flTimer;
        this.flTool = flTool;
        this.ivGif = ivGif;
        this.llBottomSheet = llBottomSheet;
        this.llBottomTools = llBottomTools;
        this.msv = msv;
        this.spacePlaceholder = spacePlaceholder;
        this.tool = tool;
        this.tvAllCount = tvAllCount;
        this.tvCurNum = tvCurNum;
        this.tvExamTime = tvExamTime;
        this.tvFlag = tvFlag;
        this.tvQueryTable = tvQueryTable;
        this.tvQuestionAsk = tvQuestionAsk;
        this.tvQuestionCalculator = tvQuestionCalculator;
        this.tvQuestionCard = tvQuestionCard;
        this.tvQuestionCollect = tvQuestionCollect;
        this.tvQuestionNote = tvQuestionNote;
        this.tvType = tvType;
        this.vpWebView = vpWebView;
        this.vpWebView2 = vpWebView2;
    }

    /**
     * Uses the default binding component; root and attachToRoot follow LayoutInflater.inflate, so
     * when attachToRoot is false the root only supplies layout parameters and the new view is not
     * added to it.
     */
    public static ActivityAnswerQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAnswerQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityAnswerQuestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_question, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view receives no layout parameters from a container and
     * is not attached anywhere.
     */
    public static ActivityAnswerQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAnswerQuestionBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityAnswerQuestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_question, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_answer_question; the cast in the
     * delegate assumes that layout, so a view from any other layout does not yield this type.
     */
    public static ActivityAnswerQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAnswerQuestionBinding bind(View view, Object component) {
        return (ActivityAnswerQuestionBinding) bind(component, view, R.layout.activity_answer_question);
    }
}
