/*
 * Runs a calculator screen. bindView wires each keypad view to onClick, which turns the clicked
 * view's id into a token string and passes it to setFormula. setFormula keeps three buffers in
 * step: formulaRealValue is the expression text given to the org.boris.expr parser,
 * formulaShowValue is the text shown in tvFormula, and currentNumber is the operand being typed or
 * the last result shown in tvResult. One-operand keys either rewrite the last operand or bracket
 * group in place, or compute it in Java, and then call equal(), which evaluates the expression and
 * collapses all three buffers to the result. lastInput and lastOperational carry the previous key
 * from one call to the next and change how the next key is handled, while the is_float preference
 * decides what the back keys do.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.EventMessage.CloseCalMain;
import com.quamemex.fq.main.calculator.EventMessage.ScreenBitmapEvent;
import com.quamemex.fq.main.calculator.base.CalculatorActivityManager;
import com.quamemex.fq.main.calculator.base.CalculatorBaseActivity;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.ScreenUtils;
import com.quamemex.fq.main.calculator.utils.SharePreferencesUtil;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.io.IOException;

import org.boris.expr.Expr;
import org.boris.expr.ExprEvaluatable;
import org.boris.expr.parser.ExprParser;
import org.boris.expr.util.Exprs;
import org.boris.expr.util.SimpleEvaluationContext;
import org.greenrobot.eventbus.EventBus;

/**
 * Calculator state lives in the instance fields below and is carried from one key press to the
 * next. clear() and equal() are the two methods that reset the buffers and the bracket counters.
 */
public class CalculatorActivity extends CalculatorBaseActivity {

    //组合运算公式和数字的展示
    private StringBuffer formulaShowValue = new StringBuffer("");
    //组合运算公式和数字数据
    private StringBuffer formulaRealValue = new StringBuffer("");
    //组合运算公式和数字临时的数据
    private StringBuffer formulaTempValue = new StringBuffer("");
    //要显示的结果数字
    private StringBuffer currentNumber = new StringBuffer("");
    //记录正负状态，true代表正,false代表负
    private boolean isPorN = true;
    //临时存储上次键盘输入的值
    private String lastInput = "";
    //临时存储上次运算值
    private String lastOperational = "";
    //保留位数 最大8位
    private int scale = 2;
    //每次点击等于后结果值
    private String resultValue = "";
    //左括号数量
    private int leftBracketNum;
    //右括号数量
    private int rightBracketNum;

    /**
     * Launches this screen with a plain explicit intent and no extras, so a new instance starts
     * with empty buffers and scale 2.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CalculatorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. The views are looked up later in initView through bindView.
        setContentView(R.layout.activity_calculator);
    }

    @Override
    protected void initView(View convertView) {
        // bindView must run before initBar, because initBar writes to mybarIvBack, mybarTvTitle
        // and tvTitleRight, which stay null until bindView assigns them.
        bindView(convertView);
        initBar();
    }

    /**
     * Left empty because every click listener is attached inside bindView instead.
     */
    @Override
    protected void initListener() {

    }

    /**
     * Sets up the title bar with the back icon, the title and a right-hand text view. bindView
     * binds that text view to mybar_tv_menu, the same view whose click closes the calculator in
     * onClick.
     */
    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("普通计算器");
        tvTitleRight.setText("返回题目");
        tvTitleRight.setVisibility(View.VISIBLE);
        // The colour is read from the base_logic module's R class, not from this module's
        // resources.
        tvTitleRight.setTextColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));

        // floatCalcName comes from the shared preference "is_float". "" means normal mode. A value equal
        // to getCalcName() means this screen is in floating mode.
        floatCalcName = (String) SharePreferencesUtil.getData(this, "is_float", "");
    }

    /**
     * 浮动窗口所用
     */
    private String floatCalcName;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads is_float each time the screen returns to the foreground, so a mode change made
        // while it was hidden decides how the next back press behaves.
        floatCalcName = (String) SharePreferencesUtil.getData(CalculatorActivity.this, "is_float", "");
    }

    /**
     * Back key handling has three cases keyed on floatCalcName. An empty value finishes this
     * activity and removes it from CalculatorActivityManager. A value equal to getCalcName() keeps
     * the activity alive and sends its task to the background. Any other value finishes the
     * activity, as in the empty case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count check makes a held back key act once, not once per auto-repeat event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else if (getCalcName().equals(floatCalcName)) {
                // In floating mode the manager removes the CalculatorMainActivity instance, and
                // this activity is not finished.
                CalculatorActivityManager.getInstance().killActivity(CalculatorMainActivity.class);
                //模拟home键
                Bitmap bitmap = ScreenUtils.getBitmap(this);
                if (bitmap != null) {
                    // The snapshot is posted only when ScreenUtils returns a bitmap. With null the
                    // event is skipped and the task still moves back.
                    EventBus.getDefault().post(new ScreenBitmapEvent(bitmap));
                }

                // moveTaskToBack(true) hides the whole task without destroying this activity, so
                // the buffers are still there when it is shown again. overridePendingTransition(0,
                // 0) removes the transition animation.
                moveTaskToBack(true);
                overridePendingTransition(0, 0);
            } else {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            }
        }
        // The back key is always consumed; every other key goes to the default key handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Fixed name that is compared with the is_float preference value. Both back handlers treat a
     * match as floating mode.
     */
    public static String getCalcName() {
        return "CalculatorActivity";
    }

    /**
     * The m-prefixed fields hold the same views as the typed fields further down. bindView looks
     * each id up twice and attaches click listeners only through this set.
     */
    private View mMybarIvBack;
    private View mLlXSquare2;
    private View mLlXRoot2;
    private View mLlXSquareY;
    private View mLlXRootY;
    private View mTvDivided12;
    private View mTvMultiply12;
    private View mLlLn;
    private View mESquareX;
    private View mLlLog;
    private View mLlReciprocal;
    private View mTvPositiveAndNegative;
    private View mTvPerCent;
    private View mTvLeftBracket;
    private View mTvRightBracket;
    private View mTvClear;
    private View mLlBack;
    private View mTvDivided;
    private View mTvMultiply;
    private View mTvReduce;
    private View mTvPlus;
    private View mTvPoint;
    private View mTv0;
    private View mTv1;
    private View mTv2;
    private View mTv3;
    private View mTv4;
    private View mTv5;
    private View mTv6;
    private View mTv7;
    private View mTv8;
    private View mTv9;
    private View mTvEqual;
    private View mIvPointPlus;
    private View mIvPointReduce;
    private View mBtnReplay;
    private View mMybarTvMenu;

    /**
     * Maps the clicked view's id to a token and always ends by calling setFormula with it. The
     * title bar back, the menu and the two scale buttons leave the token empty. No branch in
     * setFormula matches an empty token, but setFormula still overwrites lastInput with it.
     */
    private void onClick(View view) {
        int viewId = view.getId();
        String input = "";
        // Repeats the onKeyDown cases, with one difference: in floating mode it posts a
        // CloseCalMain event on EventBus instead of asking the manager to remove
        // CalculatorMainActivity.
        if (viewId == R.id.mybar_iv_back) {
            if ("".equals(floatCalcName)) {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            } else if (getCalcName().equals(floatCalcName)) {
                EventBus.getDefault().post(new CloseCalMain());
                //模拟home键
                Bitmap bitmap = ScreenUtils.getBitmap(this);
                if (bitmap != null) {
                    EventBus.getDefault().post(new ScreenBitmapEvent(bitmap));
                }

                moveTaskToBack(true);
                overridePendingTransition(0, 0);
            } else {
                finish();
                CalculatorActivityManager.getInstance().killActivity(this);
            }

        } else if (viewId == R.id.mybar_tv_menu) {
            // Sends CLOSE_CALCULATOR with no payload on RxBus, then finishes this screen.
            // setFormula("") still runs after this branch.
            BaseEvent sendEvent = new BaseEvent(BaseEvent.CLOSE_CALCULATOR, null);
            RxBus.getIntance().post(sendEvent);
            finish();

        } else if (viewId == R.id.ll_x_square_2) {
            // Each token is matched by its exact string in setFormula, and the same strings are
            // compared against lastInput there. Renaming one token means changing every comparison
            // that uses it.
            input = "sqr";

        } else if (viewId == R.id.ll_x_root_2) {
            input = "root";

        } else if (viewId == R.id.ll_x_square_y) {
            input = "^";

        } else if (viewId == R.id.ll_x_root_y) {
            input = "yroot";

        } else if (viewId == R.id.tv_divided_12) {
            input = "d12";

        } else if (viewId == R.id.tv_multiply_12) {
            input = "m12";

        } else if (viewId == R.id.ll_ln) {
            input = "ln";

        } else if (viewId == R.id.e_square_x) {
            input = "exp";

        } else if (viewId == R.id.ll_log) {
            input = "log";

        } else if (viewId == R.id.ll_reciprocal) {
            input = "reciproc";

        } else if (viewId == R.id.tv_positive_and_negative) {
            input = "pOrN";

        } else if (viewId == R.id.tv_per_cent) {
            input = "percent";

        } else if (viewId == R.id.tv_left_bracket) {
            input = "(";

        } else if (viewId == R.id.tv_right_bracket) {
            input = ")";

        } else if (viewId == R.id.tv_clear) {
            input = "clear";

        } else if (viewId == R.id.ll_back) {
            input = "back";

        } else if (viewId == R.id.tv_divided) {
            input = "/";

        } else if (viewId == R.id.tv_multiply) {
            input = "*";

        } else if (viewId == R.id.tv_reduce) {
            input = "-";

        } else if (viewId == R.id.tv_plus) {
            input = "+";

        } else if (viewId == R.id.tv_point) {
            input = ".";
        } else if (viewId == R.id.tv_0) {
            input = "0";
        } else if (viewId == R.id.tv_1) {
            input = "1";
        } else if (viewId == R.id.tv_2) {
            input = "2";
        } else if (viewId == R.id.tv_3) {
            input = "3";
        } else if (viewId == R.id.tv_4) {
            input = "4";
        } else if (viewId == R.id.tv_5) {
            input = "5";
        } else if (viewId == R.id.tv_6) {
            input = "6";
        } else if (viewId == R.id.tv_7) {
            input = "7";
        } else if (viewId == R.id.tv_8) {
            input = "8";
        } else if (viewId == R.id.tv_9) {
            input = "9";
        } else if (viewId == R.id.tv_equal) {
            // equal() runs before the token is set, so the expression is evaluated first and
            // setFormula then stores "=" as lastInput. "=" matches no branch in setFormula.
            equal();
            input = "=";
        } else if (viewId == R.id.iv_point_plus) {
            // scale moves by one per press and is held between 0 and 8. Only tvResult is
            // reformatted; the formula buffers keep their full text.
            if (scale < 8) {
                scale++;
            }
            // An empty operand is shown as 0 at the new scale instead of being parsed, because
            // Double.parseDouble throws on an empty string.
            if ("".equals(currentNumber.toString())) {
                tvResult.setText(DecimalFormatUtils.DoubleFormat(0d, scale));
            } else {
                // currentNumber may end with a point, as in "12.". Double.parseDouble accepts that
                // and gives 12.0.
                tvResult.setText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), scale));
            }


        } else if (viewId == R.id.iv_point_reduce) {
            // Mirror of the plus button with a lower bound of 0. A press at 0 leaves scale
            // unchanged but still reformats the result.
            if (scale > 0) {
                scale--;
            }
            if ("".equals(currentNumber.toString())) {
                tvResult.setText(DecimalFormatUtils.DoubleFormat(0d, scale));
            } else {
                tvResult.setText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), scale));
            }

        } else if (viewId == R.id.btn_replay) {
            // The replay button sends the same clear token as tv_clear.
            input = "clear";
        }
        // This call is the one path from every key into the calculator logic.
        setFormula(input);
    }

    /**
     * 根据设定表达式格式化计算
     */
    private double calcResult() {
        // Evaluates the whole stored expression. A parse or evaluation error is caught, shown in a
        // toast and turned into 0, so equal() then stores "0.0" as the new result. An IOException
        // also gives 0, but without a toast.
        Expr expression;
        try {
            expression = ExprParser.parse(formulaRealValue.toString());
            Exprs.toUpperCase(expression);
            // An expression that is not ExprEvaluatable is used as parsed. In both cases its
            // toString text is parsed back into a double, so "2+3" ends up as 5.0.
            Expr result = expression instanceof ExprEvaluatable ? ((ExprEvaluatable) expression)
                    .evaluate(new SimpleEvaluationContext()) : expression;
            return Double.parseDouble(result.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.show(" 计算表达式出错");
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据设定表达式格式化计算
     */
    private double calcResult(String formula) {
        // Same evaluation as calcResult(), but on a given string. The bracket paths of sqr, root,
        // ln, exp and log use it to evaluate only the last bracket group, such as "2+3" out of
        // "4*(2+3)", without touching formulaRealValue.
        Expr expression;
        try {
            expression = ExprParser.parse(formula);
            Exprs.toUpperCase(expression);
            Expr result = expression instanceof ExprEvaluatable ? ((ExprEvaluatable) expression)
                    .evaluate(new SimpleEvaluationContext()) : expression;
            return Double.parseDouble(result.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.show(" 计算表达式出错");
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 展示管理缓存区和展示区的数据
     */
    public void setFormula(String inputValue) {
        // clear returns at once, so lastInput keeps the key that was pressed before clear.
        if ("clear".equals(inputValue)) {
            clear();
            return;
        }

        // Digit branch. The explicit empty check is needed because "0123456789".contains("") is
        // true for the empty token that onClick sends.
        if ("0123456789".contains(inputValue) && !"".equals(inputValue) && !".".equals(inputValue)) {

            //如果上次的输入是等于、平方、开方等操作
            if (lastInput.equals("=") || lastInput.equals("percent") || lastInput.equals("m12") || lastInput.equals("d12") || lastInput.equals("sqr") || lastInput.equals("root")
                    || lastInput.equals("ln") || lastInput.equals("exp") || lastInput.equals("log") || lastInput.equals("reciproc") || lastInput.equals("pOrN")) {
                // A digit after = or a one-operand key starts a new number. Without this step the
                // digit would be appended to the result that equal() left in the buffers, so
                // typing 7 after a result of 5.0 would give "5.07".
                clear(); //清零
            }

            //如果上次实际存储的值最后一个符号是“)” 则不能在继续输入数字
            if (!"".equals(formulaRealValue.toString()) && ")".equals(formulaRealValue.toString().substring(formulaRealValue.length() - 1, formulaRealValue.length()))) {
                // A digit directly after ")" is dropped, so an operator has to come between a
                // group and a number. The return also skips the lastInput update.
                return;
            }

            // The digit goes into all three buffers at once. back() depends on them growing
            // together so that it can trim one character from each.
            currentNumber.append(inputValue);
            formulaShowValue.append(inputValue);
            formulaRealValue.append(inputValue);
            tvFormula.setText(formulaShowValue);
            tvResult.setText(currentNumber);
        }

        if ("pOrN".equals(inputValue)) {   //若是正负按钮   正负号之间变换


            // Second press in a row. When the previous press reached equal(), formulaRealValue
            // holds its result, so wrapping it as 0-(...) negates it again: a stored "-5.0"
            // becomes "0-(-5.0)", which gives 5.0. The shown text only gains or loses its leading
            // minus.
            if (lastInput.equals("pOrN")) {//若上次输入的是正负按钮

                //表达式值为空的话 就不要插入0-
                if ("".equals(formulaRealValue.toString())) {
                } else {
                    formulaRealValue.insert(0, "0-(");
                    formulaRealValue.append(")");
                    if (formulaShowValue.toString().startsWith("-")) { //如果第一位是负号，需要去掉
                        formulaShowValue.delete(0, 1);
                    } else { //如果不是负号则添加负号
                        formulaShowValue.insert(0, "-");
                    }
                    equal();
                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                // After ")" the last bracket group is negated. For "4*(2+3)" the helpers give the
                // content "2+3" and the front "4*", and the steps below rebuild the expression as
                // "4*(0-(2+3))", which evaluates to -20.
                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值


                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                // A null content comes back when the text does not end in a bracket group that has
                // something inside. The key then ends here without updating lastInput.
                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换
                    // A group at the very start, as in "(2+3)", has an empty front, so adding "0-"
                    // in front negates the whole expression: "0-(2+3)" gives -5.
                    formulaRealValue.insert(0, "0-"); //实际表达式转换负数会运算
                    formulaShowValue.insert(0, "-"); //展示表达式
                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append("(0-(");
                    formulaRealValue.append(bracketContent);
                    formulaRealValue.append("))");


                    // The shown text is split with the same helpers on its own string because it
                    // can differ from formulaRealValue. For example, a negated operand is shown as
                    // "(-12)" while the expression holds "(0-(12))".
                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(-(");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append("))");
                }
                equal();

            } else if (!"".equals(currentNumber.toString())) {  //既不是正负号也不是")",如果输入框有值要取出来进行正负运算


                // Operand case. The typed operand is taken to be the tail of formulaRealValue:
                // lastIndexOf finds its last occurrence, and everything from there on is replaced.
                // For "7+12" with operand "12" the index is 2, and the expression becomes
                // "7+(0-(12))", which gives -5.
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());

                formulaRealValue.delete(index, formulaRealValue.length());
                formulaRealValue.append("(0-(" + currentNumber + "))");


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                // The shown text gets the shorter "(-12)" form, so in the example above it reads
                // "7+(-12)".
                formulaShowValue.append("(-" + currentNumber + ")");

                equal();

            }


        }


        //若是 "+-*/"
        if ("+-*/".contains(inputValue) && !"".equals(inputValue) && !".".equals(inputValue)) {
            setNormalFormula(inputValue);
        }

        if ("back".equals(inputValue)) {
            back();
        }
        if (".".equals(inputValue)) {
            // A second point in the same operand is ignored.
            if (currentNumber.toString().contains(".")) {
                return;
            }
            if ("".equals(currentNumber.toString())) {
                // A point with no operand yet is entered as "0." in all three buffers, so the next
                // digit gives "0.5" rather than ".5".
                currentNumber.append("0" + inputValue);
                formulaShowValue.append("0" + inputValue);
                formulaRealValue.append("0" + inputValue);
            } else {
                currentNumber.append(inputValue);
                formulaShowValue.append(inputValue);
                formulaRealValue.append(inputValue);
            }
            tvFormula.setText(formulaShowValue);
            tvResult.setText(currentNumber);
        }


        if ("(".equals(inputValue)) {

            //如果实际表达式的最后一位为")"就不能在输入“(”



            if (!"".equals(formulaRealValue.toString()) && ")".equals(formulaRealValue.toString().substring(formulaRealValue.length() - 1, formulaRealValue.length()))) {
                // An opening bracket cannot follow a closing one directly.
                return;
            }


            // An opening bracket also cannot follow a number that is still being typed, so "2(" is
            // refused. An operator empties currentNumber, which makes "2*(" possible.
            if (!"".equals(currentNumber.toString())) { //输入框有数字
                return;
            }

            //当上一次点击的是等于，则要先清零
            if (lastInput.equals("=")) {
                clear();
            }




            formulaShowValue.append("(");
            formulaRealValue.append("(");
            // leftBracketNum counts the opening brackets entered since the last clear() or
            // equal(). ")" is accepted only while fewer closing brackets than opening ones have
            // been entered.
            leftBracketNum++;


            tvFormula.setText(formulaShowValue);

        }


        if (")".equals(inputValue)) {

            //不能一直点)
            if (lastInput.equals(")")) {
                // A ")" directly after another ")" is ignored, whatever the counters say.
                return;
            }

            if (rightBracketNum < leftBracketNum) {
                formulaShowValue.append(")");
                formulaRealValue.append(")");
                rightBracketNum++;
                // Emptying currentNumber after ")" lets an operator follow: setNormalFormula
                // refuses an operator only when currentNumber is empty and the expression already
                // ends in + - * or /. A digit here is refused by the digit branch.
                currentNumber.delete(0, currentNumber.length());
                currentNumber.append("");//清空输入框的数字
                tvFormula.setText(formulaShowValue);

            }
        }


        if ("percent".equals(inputValue)) { //百分比运算

            if (lastInput.equals("percent")) { //如果上次输入的是百分比，则百分符号直接变换

                if (!"".equals(formulaRealValue.toString())) {


                    // Repeat press. formulaRealValue holds the previous result after equal(), so
                    // "/100" divides it once more: a first press on 50 gives 0.5, and a second
                    // press gives 0.005.
                    formulaRealValue.append("/100");
                    formulaShowValue.insert(0, "(percent(");
                    formulaShowValue.append("))");
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换

                    // With the group at the start, "/100" is appended to the whole expression, so
                    // "(2+3)" becomes "(2+3)/100", which gives 0.05.
                    formulaRealValue.append("/100");
                    formulaShowValue.insert(0, "(percent(");
                    formulaShowValue.append("))");

                } else {
                    // With a front, the group is divided inside its own brackets: "4*(2+3)"
                    // becomes "4*((2+3)/100)", which gives 0.2.
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append("((");
                    formulaRealValue.append(bracketContent);
                    formulaRealValue.append(")/100)");


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(percent((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是百分比也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // Operand case: "7+50" becomes "7+(50/100)", which evaluates to 7.5.
                formulaRealValue.append("(" + currentNumber + "/100)");//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                // The shown text names the key, as "(percent(50))", while the evaluated text holds
                // the division.
                formulaShowValue.append("(percent(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }

        // Same three cases as percent, with "*12" in place of "/100". A repeat press multiplies
        // the stored result by 12 again, and a bracket group with a front becomes
        // "front((group)*12)".
        if ("m12".equals(inputValue)) { //乘以12运算


            if (lastInput.equals("m12")) { //如果上次输入的是乘以12，则乘以12符号直接变换

                if (!"".equals(formulaRealValue.toString())) {


                    formulaRealValue.append("*12");
                    formulaShowValue.insert(0, "(m12(");
                    formulaShowValue.append("))");
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换

                    formulaRealValue.append("*12");
                    formulaShowValue.insert(0, "(m12(");
                    formulaShowValue.append("))");

                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append("((");
                    formulaRealValue.append(bracketContent);
                    formulaRealValue.append(")*12)");


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(m12((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是乘以12也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // Operand case: "7+2" becomes "7+(2*12)", which gives 31.
                formulaRealValue.append("(" + currentNumber + "*12)");//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(m12(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }
        // Mirror of m12 that divides by 12.
        if ("d12".equals(inputValue)) { //除以12运算


            if (lastInput.equals("d12")) { //如果上次输入的是除以12，则除以12符号直接变换

                if (!"".equals(formulaRealValue.toString())) {

                    formulaRealValue.append("/12");
                    formulaShowValue.insert(0, "(d12(");
                    formulaShowValue.append("))");
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换

                    formulaRealValue.append("/12");
                    formulaShowValue.insert(0, "(d12(");
                    formulaShowValue.append("))");

                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append("((");
                    formulaRealValue.append(bracketContent);
                    formulaRealValue.append(")/12)");


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(d12((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是除以12也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // Operand case: "24" becomes "(24/12)", which gives 2.
                formulaRealValue.append("(" + currentNumber + "/12)");//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(d12(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }
        if ("reciproc".equals(inputValue)) { //取倒数计算


            if (lastInput.equals("reciproc")) { //如果上次输入的是取倒数，则直接再取倒数

                if (!"".equals(formulaRealValue.toString())) {


                    // Repeat press puts "1/" in front of the stored result, so a result of 0.25
                    // becomes "1/0.25", which is 4. Putting it in front gives a plain reciprocal
                    // only because equal() has already reduced formulaRealValue to one number.
                    formulaRealValue.insert(0, "1/");
                    formulaShowValue.insert(0, "(reciproc(");
                    formulaShowValue.append("))");
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换

                    // With the group at the start, "(2+3)" becomes "1/(2+3)", which gives 0.2.
                    formulaRealValue.insert(0, "1/");
                    formulaShowValue.insert(0, "(reciproc(");
                    formulaShowValue.append("))");

                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketFront);
                    // With a front, "4*(2+3)" becomes "4*(1/(2+3))", which gives 0.8.
                    formulaRealValue.append("(1/(");
                    formulaRealValue.append(bracketContent);
                    formulaRealValue.append("))");


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(reciproc((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是取倒数也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // Operand case: "7+4" becomes "7+(1/4)", which gives 7.25.
                formulaRealValue.append("(1/" + currentNumber + ")");//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(reciproc(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }

        // Unlike the keys above, sqr, root, ln, exp and log compute the value in Java and write
        // the resulting number into formulaRealValue. Only formulaShowValue keeps the function
        // name.
        if ("sqr".equals(inputValue)) { //平方计算  X²

            if (lastInput.equals("sqr")) { //如果上次输入的是平方，则直接进行平方计算

                if (!"".equals(formulaRealValue.toString())) {
                    // Repeat press squares currentNumber, which equal() set to the previous
                    // result, and replaces the whole expression with it, so a result of 3.0
                    // becomes "9.0".
                    String result = String.valueOf(Math.pow(Double.valueOf(currentNumber.toString()), 2));//根据输入框输入的进行计算结果

                    formulaRealValue.delete(0, formulaRealValue.length());

                    formulaRealValue.append(result);//并且将结果保存为实际表达式的值


                    formulaShowValue.insert(0, "(sqr(");

                    formulaShowValue.append("))");//并将运算表达式直接显示

                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换


                    // Group at the start: the group text is evaluated alone with
                    // calcResult(String) and then squared, so "(2+3)" becomes "25.0".
                    String bracketResult = String.valueOf(Math.pow(calcResult(bracketContent), 2)); //根据括号内的值计算结果

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketResult); //并且将结果保存为实际表达式的值

                    // The shown text already holds its own brackets, so only "(sqr" and ")" are
                    // added around it, and "(2+3)" is shown as "(sqr(2+3))".
                    formulaShowValue.insert(0, "(sqr");  //运算表达式直接显示
                    formulaShowValue.append(")"); //并将运算表达式直接显示

                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    // With a front, the squared value replaces the group: "4*(2+3)" becomes
                    // "4*25.0", which equal() evaluates to 100.
                    String bracketResult = String.valueOf(Math.pow(calcResult(bracketContent), 2)); //根据括号内的值计算结果
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append(bracketResult);


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(sqr((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是平方，也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // Operand case: "7+3" becomes "7+9.0", which gives 16.
                String operandResult = String.valueOf(Math.pow(Double.valueOf(currentNumber.toString()), 2));//根据输入框输入的进行计算结果


                formulaRealValue.append(operandResult);//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(sqr(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }


        // Same structure as sqr, using Math.sqrt.
        if ("root".equals(inputValue)) { //开方计算


            if (lastInput.equals("root")) { //如果上次输入的是开方，则直接进行开方计算

                if (!"".equals(formulaRealValue.toString())) {
                    // Repeat press takes the square root of the stored result, so 81 followed by
                    // two presses gives 9.0 and then 3.0.
                    String result = String.valueOf(Math.sqrt(Double.valueOf(currentNumber.toString()))); //根据输入框输入的进行计算结果

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(result);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(root(");
                    formulaShowValue.append("))");//并将运算表达式直接显示
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换


                    // The group text is evaluated alone and its square root replaces the whole
                    // expression, so "(7+9)" becomes "4.0".
                    String bracketResult = String.valueOf(Math.sqrt(calcResult(bracketContent)));

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketResult);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(root");
                    formulaShowValue.append(")");


                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    String bracketResult = String.valueOf(Math.sqrt(calcResult(bracketContent)));
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append(bracketResult);


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(root((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是开方，也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // Operand case: "7+9" becomes "7+3.0", which gives 10.
                String operandResult = String.valueOf(Math.sqrt(Double.valueOf(currentNumber.toString())));//根据输入框输入的进行计算结果


                formulaRealValue.append(operandResult);//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(root(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }


        // Math.log is the natural logarithm. The repeat, bracket and operand cases follow the same
        // pattern as sqr.
        if ("ln".equals(inputValue)) { //ln以e为底的对数函数   以e为底

            if (lastInput.equals("ln")) { //如果上次输入的是ln以e为底，则直接进行对数计算

                if (!"".equals(formulaRealValue.toString())) {
                    String result = String.valueOf(Math.log(Double.valueOf(currentNumber.toString()))); //根据输入框输入的进行计算结果

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(result);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(ln(");
                    formulaShowValue.append("))");//并将运算表达式直接显示
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换


                    String bracketResult = String.valueOf(Math.log(calcResult(bracketContent)));

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketResult);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(ln");
                    formulaShowValue.append(")");


                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    String bracketResult = String.valueOf(Math.log(calcResult(bracketContent)));
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append(bracketResult);


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(ln((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是ln，也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // The operand's logarithm replaces the operand in the expression, and the shown
                // text keeps "(ln(operand))".
                String operandResult = String.valueOf(Math.log(Double.valueOf(currentNumber.toString())));//根据输入框输入的进行计算结果


                formulaRealValue.append(operandResult);//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(ln(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }


        if ("exp".equals(inputValue)) { //e^x 以e为底的指数函数   以e为底


            // This first branch is taken when the previous key was ln, not exp. It raises e to
            // currentNumber, which then holds the ln result, so ln followed by exp gives back
            // about the original value.
            if (lastInput.equals("ln")) { //如果上次输入的是ln以e为底，则直接进行指数计算

                if (!"".equals(formulaRealValue.toString())) {
                    String result = String.valueOf(Math.pow(Math.E, Double.valueOf(currentNumber.toString()))); //根据输入框输入的进行计算结果

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(result);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(exp(");
                    formulaShowValue.append("))");//并将运算表达式直接显示
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换


                    // The group is evaluated alone and e is raised to its value, so "(1+1)"
                    // becomes about 7.389.
                    String bracketResult = String.valueOf(Math.pow(Math.E, calcResult(bracketContent)));

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketResult);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(exp");
                    formulaShowValue.append(")");


                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    String bracketResult = String.valueOf(Math.pow(Math.E, calcResult(bracketContent)));
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append(bracketResult);


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(exp((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是ln，也不是")",如果输入框有值要取出来进行计算
                // A second exp press falls through to this operand case. There currentNumber
                // equals the whole stored result, so lastIndexOf returns 0 and the whole
                // expression is replaced.
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                String operandResult = String.valueOf(Math.pow(Math.E, Double.valueOf(currentNumber.toString())));//根据输入框输入的进行计算结果


                formulaRealValue.append(operandResult);//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(exp(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }


        // Base-10 logarithm through Math.log10, with the same three cases as ln.
        if ("log".equals(inputValue)) { //lgx   以10对数


            if (lastInput.equals("log")) { //如果上次输入的是以10为底的对数，则直接进行对数计算

                if (!"".equals(formulaRealValue.toString())) {
                    String result = String.valueOf(Math.log10(Double.valueOf(currentNumber.toString()))); //根据输入框输入的进行计算结果

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(result);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(log(");
                    formulaShowValue.append("))");//并将运算表达式直接显示
                    equal();

                }
            } else if (lastInput.equals(")")) {  //若上次输入的是")"


                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换


                    String bracketResult = String.valueOf(Math.log10(calcResult(bracketContent)));

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketResult);//并且将结果保存为实际表达式的值

                    formulaShowValue.insert(0, "(log");
                    formulaShowValue.append(")");


                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    String bracketResult = String.valueOf(Math.log10(calcResult(bracketContent)));
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append(bracketResult);


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(log((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }

                equal();

            } else if (!"".equals(currentNumber.toString())) {//既不是log，也不是")",如果输入框有值要取出来进行计算
                int index = formulaRealValue.toString().lastIndexOf(currentNumber.toString());


                formulaRealValue.delete(index, formulaRealValue.length());


                // Operand case: an operand of 1000 becomes "3.0".
                String operandResult = String.valueOf(Math.log10(Double.valueOf(currentNumber.toString())));//根据输入框输入的进行计算结果


                formulaRealValue.append(operandResult);//根据实际表达公式计算结果


                int shownIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());

                formulaShowValue.delete(shownIndex, formulaShowValue.length());
                formulaShowValue.append("(log(" + currentNumber + "))");//展示表达公式

                equal();

            }


        }


        if ("^".equals(inputValue)) {//x的y次方运算


            // A second ^ in a row is ignored.
            if ("^".equals(lastInput)) {
                return;
            }

            // A stored negative result such as "-3.0" is rewritten as "(0-3.0)" before ^ is added,
            // so the base given to the parser is a bracketed value. formulaShowValue is not
            // changed by this step.
            if (formulaRealValue.toString().startsWith("-")) {
                //如果表达式的第一个是负号那么要用括号括起来
                formulaRealValue.insert(0, "(0");
                formulaRealValue.append(")");
            }


            if (lastInput.equals(")")) {  //若上次是输入“)”

                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换

                    // After ")", the operator is attached right after the group. With a front,
                    // "4*(2+3)" is split and rebuilt as "4*(2+3)^".
                    formulaRealValue.append(inputValue);
                    formulaShowValue.append(inputValue);
                } else {
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append("(");
                    formulaRealValue.append(bracketContent);
                    formulaRealValue.append(")" + inputValue);


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    formulaShowValue.append("(");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")" + inputValue);
                }
                // This return comes before tvFormula.setText, lastOperational and lastInput, so
                // the formula view is not refreshed and lastInput stays ")".
                return;

            } else {

                // With an empty expression the key changes no buffer, but lastInput still becomes
                // ^.
                if (!"".equals(formulaRealValue.toString())) {


                    formulaRealValue.append(inputValue);
                    formulaShowValue.append(inputValue);

                    currentNumber.delete(0, currentNumber.length());
                    currentNumber.append(""); //置空存储和输入框的值
                    // currentNumber is emptied so that the exponent can be typed as a new operand,
                    // and tvResult shows 0 until then.
                    tvResult.setText("0");

                }
            }

            tvFormula.setText(formulaShowValue);
            //保存上次的计算符号
            lastOperational = inputValue;


        }


        if ("yroot".equals(inputValue)) {//y次根号X运算


            if ("yroot".equals(lastInput)) {//当上次点击过也不能点击
                return;
            }


            if (lastInput.equals(")")) {  //若上次是输入“)”

                String bracketContent = getBreaktContent(formulaRealValue.toString());  //取)中间的值

                String bracketFront = getBreaktFrontContent(formulaRealValue.toString());  //获取括号前的值

                if ("".equals(bracketContent) || bracketContent == null) {
                    return;
                }
                if (bracketFront.equals("")) { //当运算括号前没有值的时候表达式转换

                    // The expression receives "^(1/" and is left with one bracket open. equal()
                    // closes it when lastOperational is yroot, so 27 yroot 3 = evaluates
                    // "27^(1/3)", the cube root of 27.
                    formulaRealValue.append("^(1/");
                    formulaShowValue.append("yroot");
                } else {

                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(bracketFront);
                    formulaRealValue.append("(");
                    formulaRealValue.append(bracketContent);
                    formulaRealValue.append(")^(1/");


                    String shownBracketContent = getBreaktContent(formulaShowValue.toString());

                    String shownBracketFront = getBreaktFrontContent(formulaShowValue.toString());


                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(shownBracketFront);
                    // In this path the shown text wraps the group as "(yroot((group)))", while the
                    // path without a front only appends "yroot".
                    formulaShowValue.append("(yroot((");
                    formulaShowValue.append(shownBracketContent);
                    formulaShowValue.append(")))");
                }
                // Returning here skips the lastInput update.
                lastOperational = inputValue;
                return;

            } else {

                if (!"".equals(formulaRealValue.toString())) {


                    // Same as ^: an empty expression is left alone. Otherwise "^(1/" is appended
                    // and the operand field is reset for the root degree.
                    formulaRealValue.append("^(1/");
                    formulaShowValue.append("yroot");

                    currentNumber.delete(0, currentNumber.length());
                    currentNumber.append(""); //置空存储和输入框的值
                    tvResult.setText("0");

                }
            }

            tvFormula.setText(formulaShowValue);

            //保存上次的计算符号
            lastOperational = inputValue;


        }

        // 临时存储本次输入的值
        lastInput = inputValue;

    }

    /**
     * Backspace for the operand being typed. It trims the ends of formulaRealValue and
     * formulaShowValue on the assumption that the operand is their tail, which holds while digits
     * are typed. With an empty currentNumber, as right after an operator or ")", it does nothing.
     */
    public void back() {

        // With more than one character, the last character is trimmed from the typed operand and
        // from both formula buffers.
        if (currentNumber.length() > 1) {   //当临时展示区长度大于1时候退格
            currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
            formulaRealValue.delete(formulaRealValue.length() - 1, formulaRealValue.length());
            formulaShowValue.delete(formulaShowValue.length() - 1, formulaShowValue.length());
            tvResult.setText(currentNumber);
            tvFormula.setText(formulaShowValue);
        } else if (currentNumber.length() == 1) {  //当临时展示区长度等于1的时候
            // With one character left, both formulas are emptied completely rather than trimmed.
            // For "12+3" with operand "3", the whole expression is gone and the views show their
            // starting texts.
            currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
            currentNumber.append("");
            formulaRealValue.delete(0, formulaRealValue.length());//清空实际表达公式
            formulaShowValue.delete(0, formulaShowValue.length());
            tvResult.setText("0");
            tvFormula.setText("0.00");

        }

    }

    /**
     * Appends + - * or / to the expression and resets the operand field for the next number.
     */
    public void setNormalFormula(String inputValue) {

        if ("".equals(formulaRealValue.toString())) {
            if ("".equals(currentNumber.toString())) {
                // First key on an empty expression: the shown operand becomes 0, but
                // formulaRealValue gets only the operator. So - followed by 3 is evaluated as "-3"
                // while the screen shows "0-3".
                currentNumber.append("0");
                formulaShowValue.append("0");
            }
            formulaRealValue.append(inputValue);
            formulaShowValue.append(inputValue);
            currentNumber.delete(0, currentNumber.length());
            currentNumber.append(""); //置空存储和输入框的值

            //保存上次的计算符号
            lastOperational = inputValue;
        } else {

            // Two operators in a row are refused: with no operand typed and an expression ending
            // in + - * or /, "2+" followed by * stays "2+". After ")" or "(" the last character is
            // none of these, so an operator is accepted there.
            if ("".equals(currentNumber.toString()) && "+-*/".contains(formulaRealValue.substring(formulaRealValue.length() - 1, formulaRealValue.length()))) {
                return;
            } else {

                // After equal() currentNumber holds the result, so an operator here chains onto
                // it: a result of 5.0 followed by + gives "5.0+".
                formulaShowValue.append(inputValue);
                formulaRealValue.append(inputValue);

                currentNumber.delete(0, currentNumber.length());
                currentNumber.append(""); //置空存储和输入框的值

                //保存上次的计算符号
                lastOperational = inputValue;


            }
        }
        // tvResult shows 0 while the next operand is awaited.
        tvResult.setText("0");
        tvFormula.setText(formulaShowValue);


    }

    /**
     * Empties the three buffers and the bracket counters. lastInput, lastOperational and scale
     * keep their values.
     */
    public void clear() {
        formulaRealValue.delete(0, formulaRealValue.length());//清空存储区
        formulaRealValue.append("");
        formulaShowValue.delete(0, formulaShowValue.length());//清空展示区
        formulaShowValue.append("");

        currentNumber.delete(0, currentNumber.length());
        currentNumber.append("");
        leftBracketNum = 0;
        rightBracketNum = 0;
        //设置展示区和显示区数据
        tvResult.setText("0.00");
        tvFormula.setText("0");
    }

    /**
     * Evaluates formulaRealValue and collapses all state onto the result. After "2+3", tvFormula
     * is given the expression "2+3", and tvResult gets 5.0 formatted by DecimalFormatUtils at the
     * current scale. Then all three buffers hold "5.0", the text that String.valueOf gives for
     * 5.0.
     */
    private void equal() {


        // yroot leaves "^(1/" open, so one ")" is appended to close it before parsing.
        if (lastOperational.equals("yroot")) {   //当点击了y次根X运算时  在实际数据最后一位加一个括号


            formulaRealValue.append(")");

        }


        // calcResult gives 0 on a parse or evaluation error, so a bad expression turns into "0.0"
        // here.
        String result = String.valueOf(calcResult()); //计算结果
        formulaRealValue.delete(0, formulaRealValue.length());//清空实际表达公式
        formulaRealValue.append("");

        currentNumber.delete(0, currentNumber.length());

        // From here on the expression is only the result, so a following key works on it as a
        // single number.
        formulaRealValue.append(result); //存储区只留下一个结果
        currentNumber.append(result);
        // The counters restart because the result holds no open brackets.
        leftBracketNum = 0;
        rightBracketNum = 0;
        //设置展示区和显示区数据
        tvResult.setText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(result), scale));
        // tvFormula is given formulaShowValue before that buffer is overwritten below, so the text
        // passed to the view is the expression, not the result.
        tvFormula.setText(formulaShowValue);


        // formulaShowValue restarts from the result text, so a following operator or function key
        // continues from it.
        formulaShowValue.delete(0, formulaShowValue.length());//清空展示区
        formulaShowValue.append(result);


        //保存上次的计算符号
        lastOperational = "";
    }


    /**
     * Returns the text inside the last bracket group. It scans from the end, counting ")" as +1
     * and "(" as -1, and stops where the count is back to 0. For "2*(3+4)" the count reaches 0 at
     * the "(" at index 2, so i is 3 and the result is "3+4". The loop runs while len > 0, so the
     * character at index 0 is examined too.
     */
    public String getBreaktContent(String string) {  //获取末尾一对括号内的值
        int i = 0;
        int len = string.length();
        int depth = 0;
        String character = "";

        // Each pass looks at the character just before len. ")" raises depth and "(" lowers it,
        // and the scan stops at the first point where depth is 0.
        while (len > 0) {
            character = string.substring(len - 1, len);

            if (character.equals(")")) {
                depth++;
            }
            if (character.equals("(")) {
                depth--;
            }

            if (depth == 0) {
                i = len;
                break;
            }

            len--;
        }


        // Null comes back when the group is empty or missing. For "()", i is 1 and the group
        // closes at index 1, so nothing lies between. For "2+3", the last character already leaves
        // depth at 0, so i is 3 and no ")" follows. A one-character string comes back unchanged,
        // and an empty string comes back as "".
        if (string.length() > 1) {
            if (string.length() - 1 > i && i >= 0) {
                return string.substring(i, string.length() - 1);
            }
            return null;
        }


        return string;


    }

    /**
     * Returns the text before the "(" that opens the last bracket group, using the same backward
     * count as getBreaktContent. For "4*(2+3)" depth returns to 0 at the "(" when len is 3, so the
     * result is "4*". The loop stops at len 1, so index 0 is never checked: for "(2+3)" i stays 0
     * and the front is "", which callers read as a group at the start.
     */
    public String getBreaktFrontContent(String string) {  //获取末尾一对括号前面的值
        int i = 0;
        int len = string.length();
        int depth = 0;
        String character = "";

        while (len > 1) {
            character = string.substring(len - 1, len);

            if (character.equals(")")) {
                depth++;
            }
            if (character.equals("(")) {
                depth--;
            }

            if (depth == 0) {
                i = len;
                break;
            }

            len--;
        }

        // i is the 1-based position of the matching "(", hence the minus one. Text that does not
        // end in ")" stops at its last character and loses only that character, so "2+3" gives
        // "2+".
        if (i != 0) {
            return string.substring(0, i - 1);
        } else {
            return "";
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs that the screen closed. No calculator state is written out here.
        Log.e("普通计算器", "关闭");
    }


    private ImageView mybarIvBack;
    private TextView mybarTvTitle;
    /**
     * tvFormula shows formulaShowValue, and tvResult shows currentNumber or a formatted result.
     * Both are written from setFormula, back, clear and equal.
     */
    private TextView tvFormula;
    private TextView tvResult;
    private LinearLayout llXSquare2;
    private LinearLayout llXRoot2;
    private LinearLayout llXSquareY;
    private LinearLayout llXRootY;
    private TextView tvDivided12;
    private LinearLayout llLn;
    private LinearLayout eSquareX;
    private LinearLayout llLog;
    private LinearLayout llReciprocal;
    private TextView tvMultiply12;
    private TextView tvPositiveAndNegative;
    private TextView tvPerCent;
    private TextView tvLeftBracket;
    private TextView tvRightBracket;
    private TextView tvClear;
    private LinearLayout llBack;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tvDivided;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tvMultiply;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tvReduce;
    private TextView tv0;
    private TextView tvPoint;
    private TextView tvEqual;
    private TextView tvPlus;
    private View ivPointPlus;
    private View ivPointReduce;
    /**
     * Bound to mybar_tv_menu, so it is the same view as mMybarTvMenu.
     */
    private TextView tvTitleRight;

    /**
     * Looks up every keypad and title bar view in convertView. It then attaches one lambda per key
     * that forwards the click to onClick, which tells keys apart by view id.
     */
    private void bindView(View convertView) {
        mybarIvBack = convertView.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = convertView.findViewById(R.id.mybar_tv_title);
        tvFormula = convertView.findViewById(R.id.tv_formula);
        tvResult = convertView.findViewById(R.id.tv_result);
        llXSquare2 = convertView.findViewById(R.id.ll_x_square_2);
        llXRoot2 = convertView.findViewById(R.id.ll_x_root_2);
        llXSquareY = convertView.findViewById(R.id.ll_x_square_y);
        llXRootY = convertView.findViewById(R.id.ll_x_root_y);
        tvDivided12 = convertView.findViewById(R.id.tv_divided_12);
        llLn = convertView.findViewById(R.id.ll_ln);
        eSquareX = convertView.findViewById(R.id.e_square_x);
        llLog = convertView.findViewById(R.id.ll_log);
        llReciprocal = convertView.findViewById(R.id.ll_reciprocal);
        tvMultiply12 = convertView.findViewById(R.id.tv_multiply_12);
        tvPositiveAndNegative = convertView.findViewById(R.id.tv_positive_and_negative);
        tvPerCent = convertView.findViewById(R.id.tv_per_cent);
        tvLeftBracket = convertView.findViewById(R.id.tv_left_bracket);
        tvRightBracket = convertView.findViewById(R.id.tv_right_bracket);
        tvClear = convertView.findViewById(R.id.tv_clear);
        llBack = convertView.findViewById(R.id.ll_back);
        tv7 = convertView.findViewById(R.id.tv_7);
        tv8 = convertView.findViewById(R.id.tv_8);
        tv9 = convertView.findViewById(R.id.tv_9);
        tvDivided = convertView.findViewById(R.id.tv_divided);
        tv4 = convertView.findViewById(R.id.tv_4);
        tv5 = convertView.findViewById(R.id.tv_5);
        tv6 = convertView.findViewById(R.id.tv_6);
        tvMultiply = convertView.findViewById(R.id.tv_multiply);
        tv1 = convertView.findViewById(R.id.tv_1);
        tv2 = convertView.findViewById(R.id.tv_2);
        tv3 = convertView.findViewById(R.id.tv_3);
        tvReduce = convertView.findViewById(R.id.tv_reduce);
        tv0 = convertView.findViewById(R.id.tv_0);
        tvPoint = convertView.findViewById(R.id.tv_point);
        tvEqual = convertView.findViewById(R.id.tv_equal);
        tvPlus = convertView.findViewById(R.id.tv_plus);
        ivPointPlus = convertView.findViewById(R.id.iv_point_plus);
        ivPointReduce = convertView.findViewById(R.id.iv_point_reduce);
        tvTitleRight = convertView.findViewById(R.id.mybar_tv_menu);

        // The same ids are looked up a second time into the m-prefixed fields, and the listeners
        // below are attached to these.
        mMybarIvBack = convertView.findViewById(R.id.mybar_iv_back);
        mLlXSquare2 = convertView.findViewById(R.id.ll_x_square_2);
        mLlXRoot2 = convertView.findViewById(R.id.ll_x_root_2);
        mLlXSquareY = convertView.findViewById(R.id.ll_x_square_y);
        mLlXRootY = convertView.findViewById(R.id.ll_x_root_y);
        mTvDivided12 = convertView.findViewById(R.id.tv_divided_12);
        mTvMultiply12 = convertView.findViewById(R.id.tv_multiply_12);
        mLlLn = convertView.findViewById(R.id.ll_ln);
        mESquareX = convertView.findViewById(R.id.e_square_x);
        mLlLog = convertView.findViewById(R.id.ll_log);
        mLlReciprocal = convertView.findViewById(R.id.ll_reciprocal);
        mTvPositiveAndNegative = convertView.findViewById(R.id.tv_positive_and_negative);
        mTvPerCent = convertView.findViewById(R.id.tv_per_cent);
        mTvLeftBracket = convertView.findViewById(R.id.tv_left_bracket);
        mTvRightBracket = convertView.findViewById(R.id.tv_right_bracket);
        mTvClear = convertView.findViewById(R.id.tv_clear);
        mLlBack = convertView.findViewById(R.id.ll_back);
        mTvDivided = convertView.findViewById(R.id.tv_divided);
        mTvMultiply = convertView.findViewById(R.id.tv_multiply);
        mTvReduce = convertView.findViewById(R.id.tv_reduce);
        mTvPlus = convertView.findViewById(R.id.tv_plus);
        mTvPoint = convertView.findViewById(R.id.tv_point);
        mTv0 = convertView.findViewById(R.id.tv_0);
        mTv1 = convertView.findViewById(R.id.tv_1);
        mTv2 = convertView.findViewById(R.id.tv_2);
        mTv3 = convertView.findViewById(R.id.tv_3);
        mTv4 = convertView.findViewById(R.id.tv_4);
        mTv5 = convertView.findViewById(R.id.tv_5);
        mTv6 = convertView.findViewById(R.id.tv_6);
        mTv7 = convertView.findViewById(R.id.tv_7);
        mTv8 = convertView.findViewById(R.id.tv_8);
        mTv9 = convertView.findViewById(R.id.tv_9);
        mTvEqual = convertView.findViewById(R.id.tv_equal);
        mIvPointPlus = convertView.findViewById(R.id.iv_point_plus);
        mIvPointReduce = convertView.findViewById(R.id.iv_point_reduce);
        // btn_replay is looked up only into the m-prefixed set.
        mBtnReplay = convertView.findViewById(R.id.btn_replay);
        mMybarTvMenu = convertView.findViewById(R.id.mybar_tv_menu);

        mMybarIvBack.setOnClickListener(view -> onClick(view));
        mLlXSquare2.setOnClickListener(view -> onClick(view));
        mLlXRoot2.setOnClickListener(view -> onClick(view));
        mLlXSquareY.setOnClickListener(view -> onClick(view));
        mLlXRootY.setOnClickListener(view -> onClick(view));
        mTvDivided12.setOnClickListener(view -> onClick(view));
        mTvMultiply12.setOnClickListener(view -> onClick(view));
        mLlLn.setOnClickListener(view -> onClick(view));
        mESquareX.setOnClickListener(view -> onClick(view));
        mLlLog.setOnClickListener(view -> onClick(view));
        mLlReciprocal.setOnClickListener(view -> onClick(view));
        mTvPositiveAndNegative.setOnClickListener(view -> onClick(view));
        mTvPerCent.setOnClickListener(view -> onClick(view));
        mTvLeftBracket.setOnClickListener(view -> onClick(view));
        mTvRightBracket.setOnClickListener(view -> onClick(view));
        mTvClear.setOnClickListener(view -> onClick(view));
        mLlBack.setOnClickListener(view -> onClick(view));
        mTvDivided.setOnClickListener(view -> onClick(view));
        mTvMultiply.setOnClickListener(view -> onClick(view));
        mTvReduce.setOnClickListener(view -> onClick(view));
        mTvPlus.setOnClickListener(view -> onClick(view));
        mTvPoint.setOnClickListener(view -> onClick(view));
        mTv0.setOnClickListener(view -> onClick(view));
        mTv1.setOnClickListener(view -> onClick(view));
        mTv2.setOnClickListener(view -> onClick(view));
        mTv3.setOnClickListener(view -> onClick(view));
        mTv4.setOnClickListener(view -> onClick(view));
        mTv5.setOnClickListener(view -> onClick(view));
        mTv6.setOnClickListener(view -> onClick(view));
        mTv7.setOnClickListener(view -> onClick(view));
        mTv8.setOnClickListener(view -> onClick(view));
        mTv9.setOnClickListener(view -> onClick(view));
        mTvEqual.setOnClickListener(view -> onClick(view));
        mIvPointPlus.setOnClickListener(view -> onClick(view));
        mIvPointReduce.setOnClickListener(view -> onClick(view));
        mBtnReplay.setOnClickListener(view -> onClick(view));
        mMybarTvMenu.setOnClickListener(view -> onClick(view));

    }
}
