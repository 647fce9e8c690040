/*
 * A popup keypad calculator that builds a number from digit and point keys and applies sign
 * change, percent, times-twelve and divide-by-twelve operations to it. It reports each value to a
 * bound TextView and to an onValueChange listener. onClick turns each key view into a key string
 * and passes it to setFormula, which edits three buffers: the expression to evaluate, a display
 * version of it, and the operand being typed. Sign and scaling keys rewrite the buffers into a
 * bracketed expression and call equal, which evaluates it through calcResult and replaces both the
 * expression and the operand with the numeric result. lastInput keeps the previous key, so a
 * repeated operation applies to the last result and a digit after a result starts a new number.
 */
package com.quamemex.fq.main.calculator.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.ClosePopCalcEvent;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.io.IOException;

import org.boris.expr.Expr;
import org.boris.expr.ExprEvaluatable;
import org.boris.expr.parser.ExprParser;
import org.boris.expr.util.Exprs;
import org.boris.expr.util.SimpleEvaluationContext;
import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:科学计算器
 */

public class SmallCalcPop extends PopupWindow implements View.OnClickListener {
    private View mPopView;
    private Context mContext;
    private onShowBigClick mOnShowBigClick;
    private onValueChange mOnValueChange;
    TextView tvFormula, tvResult, tvPerCent, tvShowBig, tvPositiveAndNegative, tvMultiply12;
    TextView tvPoint, tvDivided12, tvEqual, tvClear, tv1, tv2, tv3, tv4, tv5;
    TextView tv6, tv7, tv8, tv9, tv0;
    LinearLayout llBack;

    /**
     * Target view whose text seeds the buffers in initData and which receives each value; it stays
     * null with the first and string constructors, and every write checks for that.
     */
    private TextView mTv;
    /**
     * Start text given as a string; when not null it takes precedence over the text of mTv in
     * initData, and setTextView with a TextView sets it back to null.
     */
    private String contentStr;
    /**
     * When true, the start text carries one trailing character that initData drops before parsing,
     * and outputs are the expression value times 100 followed by "%".
     */
    private boolean isPercent = false;
    /**
     * scale is the argument passed to DecimalFormatUtils.DoubleFormat for values sent to mTv and
     * zero values sent to the listener; resutlScale is used for the result line and the display
     * formula after each evaluation.
     */
    private int scale = 2, resutlScale = 6;

    public static final double SMALL_HEIGHT_SCLE = 0.5d;

    /**
     * 公式输入框的文本
     */
    private StringBuffer formulaShowValue = new StringBuffer(""), formulaRealValue = new StringBuffer(""), currentNumber = new StringBuffer("");
    /**
     * 上一次输入的值
     */
    private String lastInput = "";

    /**
     * Builds the popup with no target view or start text, so initData is not run and the buffers
     * start empty; unlike the other constructors it makes the window focusable and
     * outside-touchable and sets no animation style.
     */
    public SmallCalcPop(Context context) {
        mContext = context;
        initView(context);
        initListener();
        this.setContentView(mPopView);
        // Height is 45% of ScreenUtils.getScreenHeight, truncated to int; a height of 2000 gives
        // 900.
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.45);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    /**
     * Fields are set before initData, which reads them, and initView must run first because
     * initData writes to the formula and result views.
     */
    public SmallCalcPop(Context context, TextView tv, boolean isPercent, int scale) {
        mTv = tv;
        mContext = context;
        this.isPercent = isPercent;
        this.scale = scale;
        initView(context);
        initData();
        initListener();
        this.setContentView(mPopView);
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.45);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);
        this.update();
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * Same as the TextView constructor but seeds from tvContent; mTv stays null, so only the
     * listener receives values.
     */
    public SmallCalcPop(Context context, String tvContent, boolean isPercent, int scale) {
        mContext = context;
        this.isPercent = isPercent;
        this.scale = scale;
        contentStr = tvContent;
        initView(context);
        initData();
        initListener();
        this.setContentView(mPopView);
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.45);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);
        this.update();
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * The listener runs after the popup has been dismissed by the enlarge key.
     */
    public void setOnShowBigClick(onShowBigClick onShowBigClick) {
        mOnShowBigClick = onShowBigClick;
    }

    public void setmOnValueChange(onValueChange onValueChange) {
        mOnValueChange = onValueChange;
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popwindow_samll_calc, null);
        tvFormula = mPopView.findViewById(R.id.tv_formula);
        tvResult = mPopView.findViewById(R.id.tv_result);
        tvPerCent = mPopView.findViewById(R.id.tv_per_cent);
        tvShowBig = mPopView.findViewById(R.id.tv_show_big);
        tvPositiveAndNegative = mPopView.findViewById(R.id.tv_positive_and_negative);
        llBack = mPopView.findViewById(R.id.ll_back);
        tvMultiply12 = mPopView.findViewById(R.id.tv_multiply_12);
        tvPoint = mPopView.findViewById(R.id.tv_point);
        tvDivided12 = mPopView.findViewById(R.id.tv_divided_12);
        tvEqual = mPopView.findViewById(R.id.tv_equal);
        tvClear = mPopView.findViewById(R.id.tv_clear);
        tv1 = mPopView.findViewById(R.id.tv_1);
        tv2 = mPopView.findViewById(R.id.tv_2);
        tv3 = mPopView.findViewById(R.id.tv_3);
        tv4 = mPopView.findViewById(R.id.tv_4);
        tv5 = mPopView.findViewById(R.id.tv_5);
        tv6 = mPopView.findViewById(R.id.tv_6);
        tv7 = mPopView.findViewById(R.id.tv_7);
        tv8 = mPopView.findViewById(R.id.tv_8);
        tv9 = mPopView.findViewById(R.id.tv_9);
        tv0 = mPopView.findViewById(R.id.tv_0);
        // The close key posts a ClosePopCalcEvent on the default EventBus before dismissing and
        // bypasses setFormula, so the buffers and lastInput are left as they are.
        mPopView.findViewById(R.id.tvClose).setOnClickListener(v -> {
            EventBus.getDefault().post(new ClosePopCalcEvent());
            dismiss();
        });
    }

    private void initListener() {
        // The formula and result lines are registered too; they map to no key, so a tap on them
        // sends an empty value to setFormula, which then only resets lastInput.
        tvFormula.setOnClickListener(this);
        tvResult.setOnClickListener(this);
        tvPerCent.setOnClickListener(this);
        tvShowBig.setOnClickListener(this);
        tvPositiveAndNegative.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvMultiply12.setOnClickListener(this);
        tvDivided12.setOnClickListener(this);
        tvEqual.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvPoint.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv0.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // value stays empty for any view without a key mapping.
        String value = "";
        if (viewId == R.id.tv_per_cent) {
            value = "percent";

        } else if (viewId == R.id.tv_show_big) {
            // After the listener runs, the enlarge key also falls through to setFormula with an
            // empty value, which resets lastInput.
            dismiss();
            if (mOnShowBigClick != null) {
                mOnShowBigClick.onBigClick();
            }

        } else if (viewId == R.id.tv_positive_and_negative) {
            value = "pOrN";

        } else if (viewId == R.id.ll_back) {
            value = "back";

        } else if (viewId == R.id.tv_multiply_12) {
            value = "m12";

        } else if (viewId == R.id.tv_point) {
            value = ".";

        } else if (viewId == R.id.tv_divided_12) {
            value = "d12";

        } else if (viewId == R.id.tv_equal) {
            value = "=";

        } else if (viewId == R.id.tv_clear) {
            value = "clear";

        } else if (viewId == R.id.tv_0) {
            value = "0";

        } else if (viewId == R.id.tv_1) {
            value = "1";

        } else if (viewId == R.id.tv_2) {
            value = "2";

        } else if (viewId == R.id.tv_3) {
            value = "3";

        } else if (viewId == R.id.tv_4) {
            value = "4";

        } else if (viewId == R.id.tv_5) {
            value = "5";

        } else if (viewId == R.id.tv_6) {
            value = "6";

        } else if (viewId == R.id.tv_7) {
            value = "7";

        } else if (viewId == R.id.tv_8) {
            value = "8";

        } else if (viewId == R.id.tv_9) {
            value = "9";

        }
        setFormula(value);
    }

    /**
     * 处理一次按键输入,更新公式和结果
     */
    public void setFormula(String value) {
        // formulaRealValue is the expression handed to the parser, formulaShowValue the text for
        // the formula line, and currentNumber the operand being typed or the last result. Keys are
        // handled by independent if blocks in sequence, and any branch that returns early skips
        // both the lastInput update and the output at the end. clear also returns here, so
        // lastInput keeps the key pressed before it.
        if ("clear".equals(value)) {
            clear();
            return;
        }
        // An empty value is excluded here, because every string contains "". A tap on a view
        // with no key mapping therefore skips this branch.
        if (!"".equals(value) && "0123456789".contains(value)) {
            // A digit after a result-producing key starts a new number: clear empties all three
            // buffers first, so typing 7 after a percent result of 0.05 gives 7, not 0.057.
            if (lastInput.equals("=") ||
                    lastInput.equals("percent") || lastInput.equals("m12") || lastInput.equals("d12") ||
                    lastInput.equals("sqr") || lastInput.equals("root") || lastInput.equals("ln") ||
                    lastInput.equals("exp") || lastInput.equals("log") || lastInput.equals("reciproc")
                    || lastInput.equals("pOrN")) {
                clear();
            }
            // A digit directly after a closing bracket is refused, and the early return leaves
            // lastInput unchanged.
            if (!"".equals(formulaRealValue.toString()) && ")".equals(formulaRealValue.toString().substring(formulaRealValue.length() - 1, formulaRealValue.length()))) {
                return;
            }
            // The digit goes into all three buffers so that currentNumber stays the tail of both
            // formulas; the sign and scaling keys later find it there with lastIndexOf.
            currentNumber.append(value);
            formulaShowValue.append(value);
            formulaRealValue.append(value);
            tvFormula.setText(formulaShowValue);
            tvResult.setText(currentNumber);
        }


        if ("pOrN".equals(value)) {
            // A repeated sign key works on the previous result, since the first tap already
            // replaced formulaRealValue with it: -5.0 becomes 0-(-5.0) and evaluates to 5.0, while
            // the display formula has its leading minus toggled.
            if (lastInput.equals("pOrN")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.insert(0, "0-(");
                    formulaRealValue.append(")");
                    if (formulaShowValue.toString().startsWith("-")) {
                        formulaShowValue.delete(0, 1);
                    } else {
                        formulaShowValue.insert(0, "-");
                    }
                    equal();
                }
            }

            /*
             * 上一次输入为')'时,取出最后一对括号内的式子和它前面的部分,
             * 用"(0-(括号内式子))"替换;如果前面部分为空,则在整个式子左端加上"0-"
             */
            else if (lastInput.equals(")")) {
                // breakContent is the text inside the last bracket pair and breaktFrontContent
                // what comes before its opening bracket; for 2*(3+4) they are 3+4 and 2*.
                String breakContent = getBreaktContent(formulaRealValue.toString());//前驱式
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());//前驱结

                // An empty bracket body aborts the key without evaluating and without updating
                // lastInput.
                if ("".equals(breakContent) || breakContent == null) {
                    return;
                }
                // With nothing in front, the whole formula is negated by a 0- prefix, so (3+4)
                // becomes 0-(3+4) and evaluates to -7.
                if (breaktFrontContent.equals("")) {
                    formulaRealValue.insert(0, "0-");
                    formulaShowValue.insert(0, "-");
                } else {

                    // Otherwise the formula is rebuilt as front followed by (0-(body)), so 2*(3+4)
                    // becomes 2*(0-(3+4)); the display formula is split the same way and gets
                    // (-(body)).
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("(0-(");
                    formulaRealValue.append(breakContent);
                    formulaRealValue.append("))");

                    String showBreakContent = getBreaktContent(formulaShowValue.toString());//前驱式
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());//前驱结
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(-(");
                    formulaShowValue.append(showBreakContent);
                    formulaShowValue.append("))");

                }
                equal();

            } else {
                // Without a preceding bracket the key negates currentNumber; nothing happens while
                // it is empty.
                if (!"".equals(currentNumber.toString())) {

                    //实际输入真式
                    int lastIndexRealValue = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    // The last occurrence of currentNumber marks where the operand starts, and
                    // everything from there to the end is replaced, so 5 becomes (0-(5)) and equal
                    // turns it into -5.0. If the operand is not found the formula is left as it
                    // is, but equal still runs.
                    if (lastIndexRealValue >= 0) {
                        formulaRealValue.delete(lastIndexRealValue, formulaRealValue.length());
                        formulaRealValue.append("(0-(" + currentNumber + "))");
                    }

                    //显示假式
                    int lastIndexShowValue = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                    // The display formula gets the shorter form (-5) for the same operand.
                    if (lastIndexShowValue >= 0) {
                        formulaShowValue.delete(lastIndexShowValue, formulaShowValue.length());
                        formulaShowValue.append("(-" + currentNumber + ")");
                    }
                    equal();
                }

            }
        }


        // back trims the buffers; the output section below then sends the shortened value to mTv
        // and the listener.
        if ("back".equals(value)) {
            back();
        }
        // A second decimal point in the same number is ignored; a point typed first is stored as
        // 0., so the formulas stay parseable and a point then 5 gives 0.5.
        if (".".equals(value)) {
            if (currentNumber.toString().contains(".")) {
                return;
            }
            if ("".equals(currentNumber.toString())) {
                currentNumber.append("0.");
                formulaShowValue.append("0.");
                formulaRealValue.append("0.");
            } else {
                currentNumber.append(".");
                formulaShowValue.append(".");
                formulaRealValue.append(".");
            }
            tvFormula.setText(formulaShowValue);
            tvResult.setText(currentNumber);
        }

        // Percent follows the same three cases as the sign key, dividing by 100 instead of
        // negating.
        if ("percent".equals(value)) {
            if (lastInput.equals("percent")) {
                // A repeated percent key divides the last result by 100 again, and the display
                // formula is wrapped in percent(...).
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.append("/100");
                    formulaShowValue.insert(0, "(percent(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                String breakContent = getBreaktContent(formulaRealValue.toString());
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());

                if ("".equals(breakContent) || breakContent == null) {
                    return;
                }
                // With nothing before the bracket, /100 is appended to the whole formula, so (3+4)
                // becomes (3+4)/100.
                if (breaktFrontContent.equals("")) {
                    formulaRealValue.append("/100");
                    formulaShowValue.insert(0, "(percent(");
                    formulaShowValue.append("))");
                } else {

                    // Otherwise the last bracket is rebuilt as front((body)/100), so 2*(3+4)
                    // becomes 2*((3+4)/100).
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("((");
                    formulaRealValue.append(breakContent);
                    formulaRealValue.append(")/100)");

                    String showBreakContent = getBreaktContent(formulaShowValue.toString());
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(percent((");
                    formulaShowValue.append(showBreakContent);
                    formulaShowValue.append(")))");

                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    // The operand is replaced from its last occurrence by (n/100), so 5 becomes
                    // (5/100) before equal evaluates it.
                    int lastIndexRealValue = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndexRealValue >= 0) {
                        formulaRealValue.delete(lastIndexRealValue, formulaRealValue.length());
                        formulaRealValue.append("(" + currentNumber + "/100)");
                    }
                    int lastIndexShowValue = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndexShowValue >= 0) {
                        formulaShowValue.delete(lastIndexShowValue, formulaShowValue.length());
                        formulaShowValue.append("(percent(" + currentNumber + "))");
                    }
                    equal();
                }

            }
        }


        // Times twelve follows the same three cases, appending *12 instead of /100; a repeated tap
        // multiplies the last result again, so 250 and two taps give 36000.0.
        if ("m12".equals(value)) {
            if (lastInput.equals("m12")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.append("*12");
                    formulaShowValue.insert(0, "(m12(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                String breakContent = getBreaktContent(formulaRealValue.toString());
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());

                if ("".equals(breakContent) || breakContent == null) {
                    return;
                }
                if (breaktFrontContent.equals("")) {
                    formulaRealValue.append("*12");
                    formulaShowValue.insert(0, "(m12(");
                    formulaShowValue.append("))");
                } else {

                    // The last bracket is rebuilt as front((body)*12), so 2*(3+4) becomes
                    // 2*((3+4)*12).
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("((");
                    formulaRealValue.append(breakContent);
                    formulaRealValue.append(")*12)");

                    String showBreakContent = getBreaktContent(formulaShowValue.toString());
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(m12((");
                    formulaShowValue.append(showBreakContent);
                    formulaShowValue.append(")))");

                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {

                    // With a start value of 250, initData has set lastInput to "=", so the first
                    // tap lands here and rewrites 250 as (250*12).
                    int lastIndexRealValue = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndexRealValue >= 0) {
                        formulaRealValue.delete(lastIndexRealValue, formulaRealValue.length());
                        formulaRealValue.append("(" + currentNumber + "*12)");
                    }
                    int lastIndexShowValue = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndexShowValue >= 0) {
                        formulaShowValue.delete(lastIndexShowValue, formulaShowValue.length());
                        formulaShowValue.append("(m12(" + currentNumber + "))");
                    }
                    equal();
                }

            }
        }
        // Divide by twelve mirrors the times-twelve block with /12; 24 becomes (24/12) and
        // evaluates to 2.0.
        if ("d12".equals(value)) {
            if (lastInput.equals("d12")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.append("/12");
                    formulaShowValue.insert(0, "(d12(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                String breakContent = getBreaktContent(formulaRealValue.toString());
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());

                if ("".equals(breakContent) || breakContent == null) {
                    return;
                }
                if (breaktFrontContent.equals("")) {
                    formulaRealValue.append("/12");
                    formulaShowValue.insert(0, "(d12(");
                    formulaShowValue.append("))");
                } else {

                    // The last bracket is rebuilt as front((body)/12).
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("((");
                    formulaRealValue.append(breakContent);
                    formulaRealValue.append(")/12)");

                    String showBreakContent = getBreaktContent(formulaShowValue.toString());
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(d12((");
                    formulaShowValue.append(showBreakContent);
                    formulaShowValue.append(")))");

                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {

                    int lastIndexRealValue = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndexRealValue >= 0) {
                        formulaRealValue.delete(lastIndexRealValue, formulaRealValue.length());
                        formulaRealValue.append("(" + currentNumber + "/12)");
                    }
                    int lastIndexShowValue = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndexShowValue >= 0) {
                        formulaShowValue.delete(lastIndexShowValue, formulaShowValue.length());
                        formulaShowValue.append("(d12(" + currentNumber + "))");
                    }
                    equal();
                }

            }
        }

        if (".".equals(value)) {
            if (currentNumber.toString().contains(".")) {
                return;
            }
            if ("".equals(currentNumber.toString())) {
                currentNumber.append("0.");
                formulaShowValue.append("0.");
                formulaRealValue.append("0.");
            } else {
                currentNumber.append(".");
                formulaShowValue.append(".");
                formulaRealValue.append(".");
            }
            tvFormula.setText(formulaShowValue);
            tvResult.setText(currentNumber);
        }

        // lastInput is recorded only when no earlier branch returned; an empty value still
        // overwrites it, which ends any run of repeated taps.
        lastInput = value;

        // An empty value sends no output.
        if ("".equals(value)) {
            return;
        }
        // Percent mode reports the expression value times 100 with a % sign: mTv gets it formatted
        // with scale, while the listener gets the unformatted double followed by %.
        if (isPercent) {
            if ("".equals(formulaRealValue.toString())) {
                if (mTv != null) {
                    mTv.setText(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale) + "%");
                }
                if (mOnValueChange != null) {
                    mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale) + "%");
                }
            } else {
                // Double.valueOf needs formulaRealValue to be a plain number here; that holds
                // because digits and points append plain text and every rewrite is followed by
                // equal, otherwise NumberFormatException is thrown.
                double result = MathExtendUtils.multiply(Double.valueOf(formulaRealValue.toString()), 100);
                if (mTv != null) {
                    mTv.setText(DecimalFormatUtils.DoubleFormat(result, scale) + "%");
                }
                if (mOnValueChange != null) {
                    mOnValueChange.onSetValue(result + "%");
                }
            }

        } else {
            // An empty formula reports zero formatted with scale.
            if ("".equals(formulaRealValue.toString())) {
                if (mTv != null) {
                    mTv.setText(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale));
                }
                if (mOnValueChange != null) {
                    mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale));
                }
            } else {
                if (mTv != null) {
                    mTv.setText(DecimalFormatUtils.DoubleFormat(Double.valueOf(formulaRealValue.toString()), scale));
                }
                if (mOnValueChange != null) {
                     // The listener gets the text passed through conditionData and Double.valueOf,
                     // so 12. is sent as 12.0, while mTv gets the formatted form.
                     mOnValueChange.onSetValue(  Double.valueOf(conditionData(formulaRealValue.toString()))+"");
                }
            }
        }

    }


    /**
     * Maps a lone minus sign to 0.00 so the caller's Double.valueOf gets a number; any other text
     * passes through unchanged.
     */
    private String conditionData(String contentStr) {
        if(contentStr.equals("-")){
            return "0.00";
        }else{
            return contentStr;
        }
    }
    /**
     * Empties all three buffers and pushes zero to mTv and the listener, with % in percent mode;
     * lastInput is not touched.
     */
    public void clear() {
        formulaRealValue.delete(0, formulaRealValue.length());
        formulaRealValue.append("");
        formulaShowValue.delete(0, formulaShowValue.length());
        formulaShowValue.append("");
        currentNumber.delete(0, currentNumber.length());
        currentNumber.append("");
        if (isPercent) {
            if (mTv != null) {
                mTv.setText(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale) + "%");
            }
            if (mOnValueChange != null) {
                mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale) + "%");
            }
        } else {
            if (mTv != null) {
                mTv.setText(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale));
            }
            if (mOnValueChange != null) {
                mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(Double.valueOf(0d), scale));
            }
        }
        // The result line and the formula line show fixed placeholders rather than formatted
        // values.
        tvResult.setText("0");
        tvFormula.setText("0.00");
    }

    /**
     * 计算当前公式,显示结果
     */
    private void equal() {
        // Evaluates formulaRealValue and makes the result the new state: formulaRealValue and
        // currentNumber both become its String.valueOf text, such as -5.0, so later keys work on
        // the result. A failed evaluation yields 0.0.
        String calcResult = String.valueOf(calcResult());
        formulaRealValue.delete(0, formulaRealValue.length());
        formulaRealValue.append("");
        currentNumber.delete(0, currentNumber.length());
        formulaRealValue.append(calcResult);
        currentNumber.append(calcResult);
        tvResult.setText(DecimalFormatUtils.DoubleFormat(Double.valueOf(calcResult), resutlScale));
        // The formula line is set before formulaShowValue is overwritten, so it shows the
        // expression just evaluated while the buffer holds the formatted result that the next
        // operation wraps.
        tvFormula.setText(formulaShowValue);
        formulaShowValue.delete(0, formulaShowValue.length());
        formulaShowValue.append(DecimalFormatUtils.DoubleFormat(Double.valueOf(calcResult), resutlScale));
    }


    /**
     * Removes the last character of currentNumber and of each formula buffer that is longer than
     * one character, so 12 becomes 1 in all three. With one character left everything is emptied
     * and placeholders are shown; with currentNumber empty nothing changes.
     */
    public void back() {
        if (currentNumber.length() > 1) {
            currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
            if (formulaRealValue.length() > 1) {
                formulaRealValue.delete(formulaRealValue.length() - 1, formulaRealValue.length());
            }
            if (formulaShowValue.length() > 1) {
                formulaShowValue.delete(formulaShowValue.length() - 1, formulaShowValue.length());
            }
            tvResult.setText(currentNumber);
            tvFormula.setText(formulaShowValue);
        } else if (currentNumber.length() == 1) {
            currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
            currentNumber.append("");
            formulaRealValue.delete(0, formulaRealValue.length());
            formulaShowValue.delete(0, formulaShowValue.length());
            tvResult.setText("0");
            tvFormula.setText("0.00");

        }
    }

    /**
     * Parses formulaRealValue with the expr library, upper-cases names in the tree, evaluates it
     * when it is evaluatable and reads the result text as a double. Any failure returns 0.0;
     * failures other than IOException also show a toast.
     */
    private double calcResult() {
        double returnValue = 0d;
        try {
            Expr exp = ExprParser.parse(formulaRealValue.toString());
            Exprs.toUpperCase(exp);
            if (exp instanceof ExprEvaluatable) {
                exp = ((ExprEvaluatable) exp).evaluate(new SimpleEvaluationContext());
            }
            returnValue = Double.parseDouble(exp.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.show(" 计算表达式出错");
            e.printStackTrace();
        }
        return returnValue;

    }


    /**
     * Retargets the popup to tv and reseeds from its text; contentStr is cleared first so initData
     * reads the view and not a string left by an earlier call. lastInput is reset only if initData
     * finds a nonzero value outside percent mode.
     */
    public void setTextView(TextView tv, boolean isPercent, int scale) {
        mTv = tv;
        contentStr = null;
        this.isPercent = isPercent;
        this.scale = scale;
        formulaRealValue.delete(0, formulaRealValue.length());
        formulaRealValue.append("");
        formulaShowValue.delete(0, formulaShowValue.length());
        formulaShowValue.append("");
        currentNumber.delete(0, currentNumber.length());
        currentNumber.append("");
        tvResult.setText("0");
        tvFormula.setText("0.00");
        initData();
    }

    /**
     * Reseeds from tvContent; mTv is kept, so values still go to the previously bound view, and
     * contentStr overrides that view's text in initData.
     */
    public void setTextView(String tvContent, boolean isPercent, int scale) {
        contentStr = tvContent;
        this.isPercent = isPercent;
        this.scale = scale;
        formulaRealValue.delete(0, formulaRealValue.length());
        formulaRealValue.append("");
        formulaShowValue.delete(0, formulaShowValue.length());
        formulaShowValue.append("");
        currentNumber.delete(0, currentNumber.length());
        currentNumber.append("");
        tvResult.setText("0");
        tvFormula.setText("0.00");
        initData();
    }

    /**
     * Seeds the buffers from the start text, with contentStr taking precedence over the text of
     * mTv; empty text leaves everything as it is. It appends to the buffers, so they must be empty
     * beforehand, as they are in the constructors and in setTextView.
     */
    private void initData() {
        String startValue = "";
        if (mTv != null) {
            startValue = mTv.getText().toString();
        }
        if (contentStr != null) {
            startValue = contentStr;
        }
        if (!"".equals(startValue)) {
            if (isPercent) {
                // In percent mode the last character is dropped before parsing, so 12.5% is read
                // as 12.5; the rest must parse as a number or Double.valueOf throws
                // NumberFormatException.
                double value = Double.valueOf(startValue.substring(0, startValue.length() - 1));
                if (value == 0d) {
                    formulaShowValue.append("");
                    formulaRealValue.append("");
                    currentNumber.append("");
                    tvFormula.setText("0.00");
                    tvResult.setText("0");
                } else {
                    // A nonzero percent value is only shown on the two lines; the buffers stay
                    // empty, so the next key starts from an empty formula.
                    tvFormula.setText(startValue.substring(0, startValue.length() - 1));
                    tvResult.setText(startValue.substring(0, startValue.length() - 1));
                }
            } else {
                if (Double.valueOf(startValue) == 0d) {
                    formulaShowValue.append("");
                    formulaRealValue.append("");
                    currentNumber.append("");
                    tvFormula.setText("0.00");
                    tvResult.setText("0");
                } else {
                    // A nonzero value becomes both the operand and the formula. lastInput is set
                    // to "=" so a digit starts a new number while sign and scaling keys apply to
                    // the seeded value; 250 followed by times twelve gives 3000.0.
                    formulaShowValue.append(startValue);
                    formulaRealValue.append(startValue);
                    currentNumber.append(startValue);
                    lastInput = "=";
                    tvFormula.setText(startValue);
                    tvResult.setText(startValue);
                }

            }

        }

    }

    /**
     * 获得前驱式
     * 从后缀算式中查找符合(式)的内容,并传输
     * 例如"1+0-(2/12+1/100)"-->2/12+1/100
     */
    public String getBreaktContent(String msg) {
        // Scans backwards from the last character, counting ")" up and "(" down, and stops at the
        // first position where the count is back to zero, the opening bracket that matches the
        // final one. It returns the text between that bracket and the last character; the calls in
        // setFormula come right after a ")" key.
        int startlen = msg.length(), endlen = 0;
        int leftCount = 0;
        for (int i = startlen; i > 1; i--) {
            String step = msg.substring(i - 1, i);
            if (step.equals(")")) {
                leftCount++;
            }
            if (step.equals("(")) {
                leftCount--;
            }
            if (leftCount == 0) {
                endlen = i;
                break;
            }
        }
        return msg.substring(endlen, msg.length() - 1);
    }

    /**
     * 获得前驱式的结果
     * 例如"1+0-(2/12+1/100)"-->1+0-
     */
    public String getBreaktFrontContent(String msg) {
        // Same backward scan as getBreaktContent, but returns the text before the matching opening
        // bracket, or an empty string when the scan found no stopping point.
        int startlen = msg.length(), endlen = 0;
        int leftCount = 0;
        for (int i = startlen; i > 1; i--) {
            String step = msg.substring(i - 1, i);
            if (step.equals(")")) {
                leftCount++;
            }
            if (step.equals("(")) {
                leftCount--;
            }
            if (leftCount == 0) {
                endlen = i;
                break;
            }
        }
        if (endlen != 0) {
            return msg.substring(0, endlen - 1);
        } else {
            return "";
        }
    }


    /**
     * Called by the enlarge key after the popup is dismissed.
     */
    public interface onShowBigClick {
        void onBigClick();
    }

    /**
     * Receives each value written out by setFormula and clear, as text with a % suffix in percent
     * mode.
     */
    public interface onValueChange {
        void onSetValue(String value);
    }


}
