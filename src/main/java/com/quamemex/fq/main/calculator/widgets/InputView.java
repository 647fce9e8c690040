/*
 * Builds a clickable input box: the constructor inflates the input_view layout into this
 * LinearLayout, finds the box and its value and unit text views, applies the value_text,
 * value_unit and value_hint XML attributes, and installs a click listener. A click marks the box
 * selected, which swaps its background, then forwards to the registered OnInputViewClick. Callers
 * read and write the shown value through setValueText and getValueText.
 */
package com.quamemex.fq.main.calculator.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;

public class InputView extends LinearLayout {

    /**
     * Backs isSelected and setSelected, which override the View methods without calling super, so
     * this flag alone holds the state.
     */
    private boolean isSelected = false;//标识是否选中

    private LinearLayout llInputView;
    private TextView tvInputValue;
    private TextView tvInputUnit;

    /**
     * Null until setOnInputViewClick is called; a click with no listener only changes the
     * selection.
     */
    private OnInputViewClick onInputViewClick;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing true attaches the inflated children to this view, so initView's findViewById
        // calls must run after this line.
        LayoutInflater.from(context).inflate(R.layout.input_view, InputView.this, true);
        // 初始化View
        initView(context, attrs);
        // 初始化监听器
        initListener();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // The click only ever turns selection on; clearing it needs an explicit setSelected(false)
        // from outside.
        llInputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelected) {
                    setSelected(true);
                }
                if (onInputViewClick != null) {
                    // This call passes false for isCalculator and hands over this view, so one
                    // listener can tell several boxes apart.
                    onInputViewClick.onClick(false, InputView.this);
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView(Context context, AttributeSet attrs) {
        llInputView = findViewById(R.id.ll_input_view);
        tvInputValue = findViewById(R.id.tv_input_value);
        tvInputUnit = findViewById(R.id.tv_input_unit);

        // getIndexCount and getIndex visit only attributes actually set in XML, so unset ones
        // leave the layout's own text, unit and hint.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        if (typedArray != null) {
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int index = typedArray.getIndex(i);
                if (index == R.styleable.InputView_value_text) {
                    String textValue = typedArray.getText(index).toString();
                    if (!TextUtils.isEmpty(textValue)) {
                        tvInputValue.setText(textValue);
                    }

                } else if (index == R.styleable.InputView_value_unit) {
                    String unitValue = typedArray.getText(index).toString();
                    if (!TextUtils.isEmpty(unitValue)) {
                        tvInputUnit.setText(unitValue);
                    }
                } else if (index == R.styleable.InputView_value_hint) {
                    String hintValue = typedArray.getText(index).toString();
                    if (!TextUtils.isEmpty(hintValue)) {
                        tvInputValue.setHint(hintValue);
                        // The hint colour is applied only together with a non-empty hint.
                        tvInputValue.setHintTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.font_hint));
                    }
                }
            }
        }
        typedArray.recycle();
    }

    /**
     * 是否选中了输入框
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置是否选中了输入框
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        // textview_press while selected, textview_normal_wihte otherwise.
        if (isSelected) {
            llInputView.setBackgroundResource(R.drawable.textview_press);
        } else {
            llInputView.setBackgroundResource(R.drawable.textview_normal_wihte);
        }
    }

    /**
     * 设置输入框的值
     */
    public void setValueText(String text) {
        if (tvInputValue != null) {
            tvInputValue.setText(text);
        }
    }

    /**
     * 获取输入框的值
     */
    public String getValueText() {
        if (tvInputValue != null) {
            return tvInputValue.getText().toString();
        } else {
            // Empty string instead of null, so callers need no null check.
            return "";
        }
    }

    /**
     * 输入框点击事件接口
     */
    public interface OnInputViewClick {
        void onClick(boolean isCalculator, InputView inputView);
    }

    /**
     * 设置输入框点击事件
     */
    public void setOnInputViewClick(OnInputViewClick onInputViewClick) {
        this.onInputViewClick = onInputViewClick;
    }

}
