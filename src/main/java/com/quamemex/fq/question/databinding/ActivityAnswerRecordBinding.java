/*
 * Holds typed references to the answer-record layout's three views: a flyco SlidingTabLayout, a
 * Toolbar and a ViewPager. The inflate and bind overloads follow the same pattern as the other
 * bindings. The forms without a component pass DataBindingUtil's default to the deprecated forms,
 * which inflate or bind R.layout.activity_answer_record and cast the result.
 * ActivityAnswerRecordBindingImpl supplies the three views through the constructor.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.question.R;

public abstract class ActivityAnswerRecordBinding extends ViewDataBinding {
    public final SlidingTabLayout stl;
    public final Toolbar tool;
    public final ViewPager vpRecord;

    /**
     * The subclass passes views by array position, so this parameter order must match its casts;
     * _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected ActivityAnswerRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, SlidingTabLayout stl, Toolbar tool, ViewPager vpRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stl = stl;
        this.tool = tool;
        this.vpRecord = vpRecord;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, as with
     * LayoutInflater.inflate.
     */
    public static ActivityAnswerRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAnswerRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityAnswerRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_record, root, attachToRoot, component);
    }

    public static ActivityAnswerRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAnswerRecordBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityAnswerRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_answer_record, null, false, component);
    }

    /**
     * Expects a view inflated from activity_answer_record, because the delegate casts to this
     * type.
     */
    public static ActivityAnswerRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAnswerRecordBinding bind(View view, Object component) {
        return (ActivityAnswerRecordBinding) bind(component, view, R.layout.activity_answer_record);
    }
}
