/*
 * A popup calculator keypad that edits a numeric value for a TextView or a listener. Each key
 * click in onClick becomes a text token passed to setFormula, which edits three buffers in step:
 * formulaRealValue, the arithmetic string that calcResult parses and evaluates through the
 * org.boris.expr library; formulaShowValue, a labelled version shown in tvFormula; and
 * currentNumber, the operand being typed, shown in tvResult. Unary keys rewrite one of three
 * things: the current number, the last bracket group or the whole previous result. The previous
 * token, kept in lastInput, chooses which, and the key then calls equal, which replaces all three
 * buffers with the result. After each non-empty token the value shown in tvResult is published to
 * mTv and mOnValueChange in the current display mode.
 */
package com.quamemex.fq.main.calculator.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import java.math.BigDecimal;

import org.boris.expr.Expr;
import org.boris.expr.ExprEvaluatable;
import org.boris.expr.parser.ExprParser;
import org.boris.expr.util.Exprs;
import org.boris.expr.util.SimpleEvaluationContext;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, so every key on the inflated layout goes through onClick and
 * then setFormula. All calculator state lives in instance fields, so one instance serves one
 * editing session until clear or setTextView resets it.
 */
public class BigCalcPop extends PopupWindow implements View.OnClickListener {
    public static final double BIG_HEIGHT_SCLE = 0.6;
    /**
     * Counts of "(" and ")" typed since the last evaluation. The ")" key is accepted only while
     * rightBracketNum is below leftBracketNum, so typed closing brackets never outnumber opening
     * ones. equal sets both back to 0 because its result contains no brackets.
     */
    private int leftBracketNum, rightBracketNum;
    private Context mContext;
    private View mPopView;
    /**
     * Text handed to tvFormula. It mirrors formulaRealValue but names operations instead of
     * spelling them out: real "(0-(5))" shows as "(-5)" and real "(3*12)" as "(m12(3))". After
     * equal it holds only the result formatted to 6 decimals.
     */
    private StringBuffer formulaShowValue = new StringBuffer("");//计算表达式摆在前面的数值（经过转换）
    /**
     * Expression string given to ExprParser in calcResult. Operations are rewritten into plain
     * arithmetic here: negation as 0-(x), percent as x/100, the 12 keys as x*12 and x/12, and
     * reciprocal as 1/x. The sqr, root, ln, exp and log keys insert an already computed number
     * instead.
     */
    private StringBuffer formulaRealValue = new StringBuffer("");//计算表达式真实数值
    private StringBuffer formulaTempValue = new StringBuffer("");//计算表达式临时数值
    /**
     * Operand being typed, shown in tvResult. It is emptied after an operator, "^", "yroot" or
     * ")". After equal it holds the raw result string, e.g. "9.0", which is why several branches
     * search the show text for the formatted number instead of this string.
     */
    private StringBuffer currentNumber = new StringBuffer("");//当前编辑的值
    private boolean isPorN = true;  //判断当前表达式的正负号

    /**
     * Decimal digits used when publishing to mTv and the listener. The default is 2; the
     * four-argument constructor and setTextView(String, boolean, int) change it.
     */
    private int scale = 2;
    /**
     * Token from the previous setFormula call. It decides whether a digit starts a new expression,
     * whether a unary key wraps the whole result, the last bracket group or the current number,
     * and whether "^" or "yroot" is a repeat. Taps on views with no token set it to "".
     */
    private String lastInput = "";    //上一次输入的值
    /**
     * Last binary operator recorded by setNormalFormula, "^" or "yroot". equal reads it only to
     * append the ")" that closes the "^(1/" opened by yroot, and then clears it.
     */
    private String lastOperational = "";    //上一次运算符
    /**
     * In percent mode the shown value is the result times 100 with "%" appended. initData strips
     * the trailing character of the incoming text and seeds the value divided by 100.
     */
    private boolean isPercent = false;//是否为百分比格式显示
    /**
     * Field the popup edits: its text seeds initData and every published value is written back to
     * it. It stays null when the popup was built from a string, in which case only mOnValueChange
     * receives results.
     */
    private TextView mTv;
    private String tempStr = "";
    /**
     * Digits of the formatted result. equal formats with the same literal 6, so searching
     * formulaShowValue for the number formatted with this scale finds the text equal left there.
     */
    private int resutlScale = 6;//结果保留小数点位数
    /**
     * Text used by initData in place of mTv's text when non-null. setTextView(TextView, boolean)
     * sets it back to null so the bound view's text is read.
     */
    private String contentStr;

    /**
     * Stores the callback run after the popup dismisses itself when tv_show_small is tapped.
     */
    public void setOnShowBigClick(onShowSmallClick onShowBigClick) {
        mOnShowSmallClick = onShowBigClick;
    }

    private onShowSmallClick mOnShowSmallClick;

    /**
     * Callback for the tv_show_small key. onClick dismisses first and then calls onSmallClick, so
     * the callback runs with this popup already closed.
     */
    public interface onShowSmallClick {
        void onSmallClick();
    }

    /**
     * Receives each value string published by setFormula and clear. In percent mode it gets the
     * same string as mTv; otherwise it gets tvResult's text passed through conditionData.
     */
    private SmallCalcPop.onValueChange mOnValueChange;

    public void setmOnValueChange(SmallCalcPop.onValueChange mOnValueChange) {
        this.mOnValueChange = mOnValueChange;
    }

    /**
     * Builds an unbound popup with no target view and no initData, so the calculator starts empty.
     * It is focusable and outside-touchable, so as a PopupWindow a touch outside dismisses it. The
     * other constructors set neither flag and use a larger height.
     */
    public BigCalcPop(Context context) {
        mContext = context;
        initView(context);
        initListener();
        this.setContentView(mPopView);
        // Height is 45% of the screen height, truncated to int, e.g. a 2000-pixel screen gives 900
        // pixels; width fills the parent.
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.45);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    /**
     * Binds the popup to a TextView whose current text seeds the calculator. initData must run
     * after initView because it writes to tvFormula and tvResult, which are null until inflated.
     * Height is 55% of the screen, e.g. 1100 of 2000 pixels, and the enter and exit animation
     * comes from mypopwindow_anim_style.
     */
    public BigCalcPop(Context context, TextView tv, boolean isPercent) {
        mTv = tv;
        mContext = context;
        this.isPercent = isPercent;
        initView(context);
        initData();
        initListener();
        this.setContentView(mPopView);
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.55);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);
        this.update();
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * Seeds from a string instead of a view, with a caller-chosen scale for published values. mTv
     * stays null, so results reach only mOnValueChange, once a listener is set.
     */
    public BigCalcPop(Context context, String tvContent, boolean isPercent, int scale) {
        contentStr = tvContent;
        mContext = context;
        this.isPercent = isPercent;
        this.scale = scale;
        initView(context);
        initData();
        initListener();
        this.setContentView(mPopView);
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.55);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);
        this.update();
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    TextView tvFormula, tvResult, tvPerCent, tvShowSmall;
    TextView tvPositiveAndNegative, tvMultiply12, tvDivided12, tvEqual, tvClear, tvPoint;
    TextView tvLeftBracket, tvRightBracket, tvDivided, tvMultiply, tvReduce, tvPlus;
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv0;
    LinearLayout llBack, llXSquare2, llXRoot2, llXSquareY, llXRootY, llLn, eSquareX, llLog, llReciprocal;
    ImageView imageView;

    /**
     * Inflates the layout without a parent and looks up every key. The close key posts a
     * ClosePopCalcEvent on the default EventBus before dismissing, so subscribers learn of the
     * close without any listener field being involved.
     */
    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popwindow_big_calc, null);
        tvFormula = mPopView.findViewById(R.id.tv_formula);
        tvResult = mPopView.findViewById(R.id.tv_result);

        tvPerCent = mPopView.findViewById(R.id.tv_per_cent);
        tvShowSmall = mPopView.findViewById(R.id.tv_show_small);
        tvPositiveAndNegative = mPopView.findViewById(R.id.tv_positive_and_negative);
        llBack = mPopView.findViewById(R.id.ll_back);
        tvMultiply12 = mPopView.findViewById(R.id.tv_multiply_12);
        tvPoint = mPopView.findViewById(R.id.tv_point);

        tvDivided12 = mPopView.findViewById(R.id.tv_divided_12);
        tvEqual = mPopView.findViewById(R.id.tv_equal);
        tvClear = mPopView.findViewById(R.id.tv_clear);

        llXSquare2 = mPopView.findViewById(R.id.ll_x_square_2);
        llXRoot2 = mPopView.findViewById(R.id.ll_x_root_2);
        llXSquareY = mPopView.findViewById(R.id.ll_x_square_y);
        llXRootY = mPopView.findViewById(R.id.ll_x_root_y);
        llLn = mPopView.findViewById(R.id.ll_ln);

        eSquareX = mPopView.findViewById(R.id.e_square_x);
        llLog = mPopView.findViewById(R.id.ll_log);
        llReciprocal = mPopView.findViewById(R.id.ll_reciprocal);

        tvLeftBracket = mPopView.findViewById(R.id.tv_left_bracket);
        tvRightBracket = mPopView.findViewById(R.id.tv_right_bracket);
        tvDivided = mPopView.findViewById(R.id.tv_divided);
        tvMultiply = mPopView.findViewById(R.id.tv_multiply);
        tvReduce = mPopView.findViewById(R.id.tv_reduce);
        tvPlus = mPopView.findViewById(R.id.tv_plus);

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
        mPopView.findViewById(R.id.tvClose).setOnClickListener(v -> {
            EventBus.getDefault().post(new ClosePopCalcEvent());
            dismiss();
        });
    }

    /**
     * Routes every key to onClick and must run after initView, since the view fields are null
     * before inflation. tvFormula and tvResult are registered too, but their ids map to no token.
     * Tapping them calls setFormula with "", which only resets lastInput to "".
     */
    private void initListener() {
        tvFormula.setOnClickListener(this);
        tvResult.setOnClickListener(this);

        tvPerCent.setOnClickListener(this);
        tvShowSmall.setOnClickListener(this);
        tvPositiveAndNegative.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvMultiply12.setOnClickListener(this);
        tvDivided12.setOnClickListener(this);
        tvEqual.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvPoint.setOnClickListener(this);

        llXSquare2.setOnClickListener(this);
        llXRoot2.setOnClickListener(this);
        llXSquareY.setOnClickListener(this);
        llXRootY.setOnClickListener(this);
        llLn.setOnClickListener(this);
        eSquareX.setOnClickListener(this);
        llLog.setOnClickListener(this);
        llReciprocal.setOnClickListener(this);

        tvLeftBracket.setOnClickListener(this);
        tvRightBracket.setOnClickListener(this);
        tvDivided.setOnClickListener(this);
        tvMultiply.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tvPlus.setOnClickListener(this);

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
        // Maps the tapped view's id to a text token. Ids that match no branch leave the token as
        // "", which setFormula records in lastInput and otherwise ignores.
        String inputValue = "";
        int id = v.getId();
        if (id == R.id.ll_x_square_2) {
            inputValue = "sqr";

        } else if (id == R.id.ll_x_root_2) {
            inputValue = "root";

        } else if (id == R.id.ll_x_square_y) {
            inputValue = "^";

        } else if (id == R.id.ll_x_root_y) {
            inputValue = "yroot";

        } else if (id == R.id.tv_divided_12) {
            inputValue = "d12";

        } else if (id == R.id.tv_multiply_12) {
            inputValue = "m12";

        } else if (id == R.id.ll_ln) {
            inputValue = "ln";

        } else if (id == R.id.e_square_x) {
            inputValue = "exp";

        } else if (id == R.id.ll_log) {
            inputValue = "log";

        } else if (id == R.id.ll_reciprocal) {
            inputValue = "reciproc";

        } else if (id == R.id.tv_positive_and_negative) {
            inputValue = "pOrN";

        } else if (id == R.id.tv_per_cent) {
            inputValue = "percent";

        } else if (id == R.id.tv_left_bracket) {
            inputValue = "(";

        } else if (id == R.id.tv_right_bracket) {
            inputValue = ")";

        } else if (id == R.id.tv_clear) {
            inputValue = "clear";

        } else if (id == R.id.ll_back) {
            inputValue = "back";

        } else if (id == R.id.tv_divided) {
            inputValue = "/";

        } else if (id == R.id.tv_multiply) {
            inputValue = "*";

        } else if (id == R.id.tv_reduce) {
            inputValue = "-";

        } else if (id == R.id.tv_plus) {
            inputValue = "+";

        } else if (id == R.id.tv_point) {
            inputValue = ".";

        } else if (id == R.id.tv_0) {
            inputValue = "0";

        } else if (id == R.id.tv_1) {
            inputValue = "1";

        } else if (id == R.id.tv_2) {
            inputValue = "2";

        } else if (id == R.id.tv_3) {
            inputValue = "3";

        } else if (id == R.id.tv_4) {
            inputValue = "4";

        } else if (id == R.id.tv_5) {
            inputValue = "5";

        } else if (id == R.id.tv_6) {
            inputValue = "6";

        } else if (id == R.id.tv_7) {
            inputValue = "7";

        } else if (id == R.id.tv_8) {
            inputValue = "8";

        } else if (id == R.id.tv_9) {
            inputValue = "9";

        } else if (id == R.id.tv_equal) {
            // For the equals key the expression is evaluated here, before setFormula runs.
            // setFormula has no branch for "=" but records it in lastInput and publishes, so the
            // next digit starts a new expression.
            inputValue = "=";
            equal();

        } else if (id == R.id.tv_show_small) {
            // Dismisses before calling the listener. It then still reaches setFormula with an
            // empty token, which resets lastInput.
            dismiss();
            if (mOnShowSmallClick != null) {
                mOnShowSmallClick.onSmallClick();
            }
        }
        // Runs for every click, including those with the empty token.
        setFormula(inputValue);
    }

    /**
     * Applies one token. The blocks are separate if statements, but each token matches only one of
     * them. Branches that return early skip the publishing step at the end. Apart from the "^" and
     * "yroot" bracket paths they also skip the lastInput update, so a refused key leaves the
     * previous token in force.
     */
    public void setFormula(String inputValue) {//输入计算表达式
        // String.contains is also true for "", so the empty token is excluded explicitly and only
        // single digits pass this test.
        boolean isDigit = !"".equals(inputValue) && "0123456789".contains(inputValue);
        //清除
        if ("clear".equals(inputValue)) {
            clear();
            return;
        }

        //输入值
        if (isDigit) {
            // A digit after a key that produced a result starts a fresh expression. Without this,
            // after "2+3=" currentNumber holds "5.0" and typing 4 would append to it, giving 5.04.
            if (lastInput.equals("=") || lastInput.equals("percent")
                    || lastInput.equals("m12") || lastInput.equals("d12")
                    || lastInput.equals("sqr") || lastInput.equals("root")
                    || lastInput.equals("ln") || lastInput.equals("exp")
                    || lastInput.equals("log") || lastInput.equals("reciproc")
                    || lastInput.equals("pOrN")) {
                clear();
            }
            // A digit right after a closing bracket is dropped, so "(1+2)" followed by 3 stays
            // "(1+2)". There is no implicit multiplication.
            if (!"".equals(formulaRealValue.toString()) && ")".equals(formulaRealValue.toString().substring(formulaRealValue.length() - 1, formulaRealValue.length()))) {
                return;
            }
            // The digit goes to all three buffers, so while typing currentNumber stays the tail of
            // both expressions, which the unary branches rely on when they search with
            // lastIndexOf.
            currentNumber.append(inputValue);
            formulaShowValue.append(inputValue);
            formulaRealValue.append(inputValue);
            tvFormula.setText(formulaShowValue);
            tvResult.setText(currentNumber);
        }
        //正负号
        if ("pOrN".equals(inputValue)) {
            // Pressing the sign key twice in a row negates the whole expression, which after the
            // first press is already one result. Example: 5 gives "(0-(5))" and -5.0; pressing
            // again gives "0-(-5.0)" and 5.0. A leading "-" on the show text is removed or added
            // to match.
            if (lastInput.equals("pOrN")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.insert(0, "0-(");
                    formulaRealValue.append(")");
                    //表达式的正负号
                    if (formulaShowValue.toString().startsWith("-")) {
                        formulaShowValue.delete(0, 1);//去除表达"-"号
                    } else {
                        formulaShowValue.insert(0, "-");//添加表达"-"号
                    }
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                // An empty group such as "()" gives empty content, and the key is ignored.
                if ("".equals(breaktContent) || breaktContent == null) return;

                if (breaktFrontContent.equals("")) {
                    formulaRealValue.insert(0, "0-");
                    formulaShowValue.insert(0, "-");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("(0-(").append(breaktContent).append("))");
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(-(").append(showBreaktContent).append("))");
                }
                equal();
            } else {
                // Otherwise only the number being typed is negated. Its last occurrence is cut off
                // the real expression and replaced, e.g. "12+3" becomes "12+(0-(3))" and evaluates
                // to 9. With no number typed, e.g. right after "+", no buffer changes.
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        formulaRealValue.append("(0-(" + currentNumber + "))");
                    }

                    // When the previous key was a digit, the show text contains the number exactly
                    // as typed. Otherwise currentNumber came from equal, e.g. "8.0", while the
                    // show text holds that value formatted to resutlScale digits. In that case the
                    // formatted form is searched and used instead.
                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(-" + currentNumber + ")");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(-" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + ")");
                        }
                    }
                    equal();
                }
            }
        }

        //运算符号
        if (!"".equals(inputValue) && "+-*/".contains(inputValue)) {
            setNormalFormula(inputValue);
        }

        //回退
        if ("back".equals(inputValue)) {
            back();
        }

        //点
        if (".".equals(inputValue)) {
            // A second point in one number is ignored. A point with no digits yet becomes "0.", so
            // pressing "." then 5 gives 0.5. After equal, currentNumber holds a string such as
            // "5.0", so a point is ignored there too.
            if (!currentNumber.toString().contains(".")) {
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
        }

        //左括号
        if ("(".equals(inputValue)) {
            // An opening bracket is refused right after ")" and while a number is being typed. It
            // is accepted after an operator, "^", another "(" or on an empty expression; "2("
            // stays "2".
            if (!"".equals(formulaRealValue.toString()) && ")".equals(formulaRealValue.toString().substring(formulaRealValue.length() - 1, formulaRealValue.length()))) {
                return;
            }
            if (!"".equals(currentNumber.toString())) {
                return;
            }
            if (lastInput.equals("=")) {
                clear();
            }
            formulaShowValue.append("(");
            formulaRealValue.append("(");
            // Counted so that ")" can check whether a group is still open.
            leftBracketNum++;
            tvFormula.setText(formulaShowValue);
        }

        //右括号
        if (")".equals(inputValue)) {
            // Two closing brackets in a row are never accepted, and a ")" with no open group is
            // ignored. For example, "(1+2" then ")" closes the group, but a second ")" does
            // nothing.
            if (lastInput.equals(")")) return;
            if (rightBracketNum < leftBracketNum) {
                formulaShowValue.append(")");
                formulaRealValue.append(")");
                rightBracketNum++;
                // The number inside the group is finished, so currentNumber is emptied. The unary
                // keys then rely on lastInput being ")" to find the group.
                currentNumber.delete(0, currentNumber.length());
                currentNumber.append("");
                tvFormula.setText(formulaShowValue);
            }
        }

        //百分号
        if ("percent".equals(inputValue)) {
            // Percent repeats like the sign key: a second press divides the current result by 100
            // again. For example, 50 gives "(50/100)" = 0.5, and a second press gives "0.5/100" =
            // 0.005.
            if (lastInput.equals("percent")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.append("/100");
                    formulaShowValue.insert(0, "(percent(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;

                if (breaktFrontContent.equals("")) {
                    // A lone group gets "/100" appended directly, e.g. "(20+30)/100" = 0.5, and
                    // the show text is wrapped in a percent label.
                    formulaRealValue.append("/100");
                    formulaShowValue.insert(0, "(percent(");
                    formulaShowValue.append("))");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    // With front text the group is rebuilt as "((content)/100)", e.g. "1+(20+30)"
                    // becomes "1+((20+30)/100)" = 1.5.
                    formulaRealValue.append("((").append(breaktContent).append(")/100)");
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(percent((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        // With a number typed, only that number is divided, e.g. "2+50" becomes
                        // "2+(50/100)" = 2.5.
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        formulaRealValue.append("(" + currentNumber + "/100)");
                    }

                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(percent(" + currentNumber.toString() + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(percent(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }
                    equal();
                }
            }
        }

        //*12
        if ("m12".equals(inputValue)) {
            // A repeated m12 press multiplies the current result by 12 again, e.g. 3 gives 36 and
            // a second press gives 432.
            if (lastInput.equals("m12")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.append("*12");
                    formulaShowValue.insert(0, "(m12(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;

                if (breaktFrontContent.equals("")) {
                    formulaRealValue.append("*12");
                    formulaShowValue.insert(0, "(m12(");
                    formulaShowValue.append("))");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    // With front text the group becomes "((content)*12)", e.g. "1+(2+3)" becomes
                    // "1+((2+3)*12)" = 61.
                    formulaRealValue.append("((").append(breaktContent).append(")*12)");
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(m12((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        // The typed number alone is multiplied, e.g. "10-2" becomes "10-(2*12)" =
                        // -14.
                        formulaRealValue.append("(" + currentNumber + "*12)");
                    }

                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(m12(" + currentNumber + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(m12(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }

                    equal();
                }
            }
        }

        //12/
        if ("d12".equals(inputValue)) {
            // A repeated d12 press divides the current result by 12 again, e.g. 144 gives 12 and a
            // second press gives 1.
            if (lastInput.equals("d12")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.append("/12");
                    formulaShowValue.insert(0, "(d12(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;
                if (breaktFrontContent.equals("")) {
                    formulaRealValue.append("/12");
                    formulaShowValue.insert(0, "(d12(");
                    formulaShowValue.append("))");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    // With front text the group becomes "((content)/12)", e.g. "1+(20+4)" becomes
                    // "1+((20+4)/12)" = 3.
                    formulaRealValue.append("((").append(breaktContent).append(")/12)");
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(d12((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        // The typed number alone is divided, e.g. "5+24" becomes "5+(24/12)" = 7.
                        formulaRealValue.append("(" + currentNumber + "/12)");
                    }

                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        // This guard tests lastShowIndex from the show-expression search.
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(d12(" + currentNumber + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(d12(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }
                    equal();
                }
            }
        }

        //倒数
        if ("reciproc".equals(inputValue)) {
            // A repeated reciprocal press puts "1/" in front of the current result. For example, 4
            // gives 0.25 and a second press gives "1/0.25" = 4. Prefixing is enough because after
            // equal the expression is a single number.
            if (lastInput.equals("reciproc")) {
                if (!"".equals(formulaRealValue.toString())) {
                    formulaRealValue.insert(0, "1/");
                    formulaShowValue.insert(0, "(reciproc(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;

                if (breaktFrontContent.equals("")) {
                    // A lone group has "1/" put in front, e.g. "(2+2)" becomes "1/(2+2)" = 0.25.
                    formulaRealValue.insert(0, "1/");
                    formulaShowValue.insert(0, "(reciproc(");
                    formulaShowValue.append("))");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("(1/(").append(breaktContent).append("))");
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(reciproc((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        // Only the typed number is inverted, e.g. "3+4" becomes "3+(1/4)" = 3.25.
                        formulaRealValue.append("(1/" + currentNumber + ")");
                    }

                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(reciproc(" + currentNumber + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(reciproc(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }
                    equal();
                }
            }
        }

        //x^2
        if ("sqr".equals(inputValue)) {
            // Unlike the keys above, sqr, root, ln, exp and log compute their value in Java and
            // write the number string into the real expression. A repeated press squares
            // currentNumber, which after the previous equal holds the result. For example, 3 gives
            // 9.0 and a second press gives 81.0.
            if (lastInput.equals("sqr")) {
                if (!"".equals(formulaRealValue.toString())) {
                    String strResult = String.valueOf(Math.pow(Double.valueOf(currentNumber.toString()), 2));
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    //显示
                    formulaShowValue.insert(0, "(sqr(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;
                if (breaktFrontContent.equals("")) {
                    // The bracket group is evaluated on its own with calcResult(String) and
                    // replaced by its square, e.g. "(1+2)" becomes "9.0". The show text gains the
                    // label without an extra bracket, giving "(sqr(1+2))".
                    String strResult = String.valueOf(Math.pow(calcResult(breaktContent), 2));
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    formulaShowValue.insert(0, "(sqr");
                    formulaShowValue.append(")");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    // With front text only the group is replaced, e.g. "2+(1+2)" becomes "2+9.0" =
                    // 11.
                    String strResult = String.valueOf(Math.pow(calcResult(breaktContent), 2));
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append(strResult);
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(sqr((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    // The typed number is replaced by its square, e.g. "12+3" becomes "12+9.0" =
                    // 21.
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        String strResult = String.valueOf(Math.pow(Double.valueOf(currentNumber.toString()), 2));
                        formulaRealValue.append(strResult);
                    }

                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(sqr(" + currentNumber + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(sqr(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }
                    equal();
                }
            }
        }
        //√x
        if ("root".equals(inputValue)) {
            if (lastInput.equals("root")) {
                if (!"".equals(formulaRealValue.toString())) {
                    // Math.sqrt of a negative operand yields NaN, and its string "NaN" is what
                    // enters the real expression.
                    String strResult = String.valueOf(Math.sqrt(Double.valueOf(currentNumber.toString())));
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);

                    formulaShowValue.insert(0, "(root(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;
                if (breaktFrontContent.equals("")) {
                    // A lone group is replaced by its root, e.g. "(7+9)" becomes "4.0" and shows
                    // as "(root(7+9))".
                    String strResult = String.valueOf(Math.sqrt(calcResult(breaktContent)));
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    formulaShowValue.insert(0, "(root");
                    formulaShowValue.append(")");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    // With front text only the group is replaced, e.g. "1+(7+9)" becomes "1+4.0" =
                    // 5.
                    String strResult = String.valueOf(Math.sqrt(calcResult(breaktContent)));
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append(strResult);
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(root((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        String strResult = String.valueOf(Math.sqrt(Double.valueOf(currentNumber.toString())));
                        formulaRealValue.append(strResult);
                    }

                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(root(" + currentNumber + "))");
                        }
                    } else {
                        // The literal 6 here equals resutlScale and the scale used in equal, so
                        // the formatted result is found the same way as for the other keys.
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), 6));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(root(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), 6) + "))");
                        }
                    }

                    equal();
                }
            }

        }

        //lnx
        if ("ln".equals(inputValue)) {
            if (lastInput.equals("ln")) {
                if (!"".equals(formulaRealValue.toString())) {
                    // Takes the natural logarithm of the current result. Math.log of 0 gives
                    // negative infinity, and of a negative value NaN.
                    String strResult = String.valueOf(Math.log(Double.valueOf(currentNumber.toString())));
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    //显示
                    formulaShowValue.insert(0, "(ln(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;
                if (breaktFrontContent.equals("")) {
                    // A lone group is replaced by its logarithm, e.g. "(1+0)" gives Math.log(1) =
                    // 0.0.
                    String strResult = String.valueOf(Math.log(calcResult(breaktContent)));
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    formulaShowValue.insert(0, "(ln");
                    formulaShowValue.append(")");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    String strResult = String.valueOf(Math.log(calcResult(breaktContent)));
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append(strResult);
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(ln((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    // The typed number is replaced by its logarithm, e.g. "2+1" becomes "2+0.0" =
                    // 2.
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        String strResult = String.valueOf(Math.log(Double.valueOf(currentNumber.toString())));
                        formulaRealValue.append(strResult);
                    }
                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(ln(" + currentNumber + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(ln(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }
                    equal();
                }
            }

        }

        //e^x
        if ("exp".equals(inputValue)) {
            // This branch runs when the previous key was "ln". It raises e to currentNumber, which
            // then holds the logarithm, so ln followed by exp gives back about the starting value:
            // ln 5 ≈ 1.6094 and e^1.6094 ≈ 5. A repeated exp press takes the last branch instead.
            if (lastInput.equals("ln")) {
                if (!"".equals(formulaRealValue.toString())) {
                    String strResult = String.valueOf(Math.pow(Math.E, Double.valueOf(currentNumber.toString())));
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);

                    formulaShowValue.insert(0, "(exp(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());

                if ("".equals(breaktContent) || breaktContent == null) return;
                if (breaktFrontContent.equals("")) {
                    // A lone group becomes e to its value, e.g. "(0+1)" gives about 2.718.
                    String strResult = String.valueOf(Math.pow(Math.E, calcResult(breaktContent)));
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    formulaShowValue.insert(0, "(exp");
                    formulaShowValue.append(")");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    String strResult = String.valueOf(Math.pow(Math.E, calcResult(breaktContent)));
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append(strResult);
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(exp((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        // The typed number becomes e to its value, e.g. "1+0" becomes "1+1.0" = 2.
                        String strResult = String.valueOf(Math.pow(Math.E, Double.valueOf(currentNumber.toString())));
                        formulaRealValue.append(strResult);
                    }
                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(exp(" + currentNumber + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(exp(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }
                    equal();
                }
            }

        }

        //log
        if ("log".equals(inputValue)) {
            if (lastInput.equals("log")) {
                if (!"".equals(formulaRealValue.toString())) {
                    // Takes the base-10 logarithm of the current result, e.g. 1000 gives 3.0 and a
                    // second press gives about 0.477.
                    String strResult = String.valueOf(Math.log10(Double.valueOf(currentNumber.toString())));
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    //显示
                    formulaShowValue.insert(0, "(log(");
                    formulaShowValue.append("))");
                    equal();
                }
            } else if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());

                if ("".equals(breaktContent) || breaktContent == null) return;
                if (breaktFrontContent.equals("")) {
                    // A lone group is replaced by its logarithm, e.g. "(50+50)" becomes "2.0".
                    String strResult = String.valueOf(Math.log10(calcResult(breaktContent)));
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(strResult);
                    formulaShowValue.insert(0, "(log");
                    formulaShowValue.append(")");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    String strResult = String.valueOf(Math.log10(calcResult(breaktContent)));
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append(strResult);
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(log((").append(showBreaktContent).append(")))");
                }
                equal();
            } else {
                if (!"".equals(currentNumber.toString())) {
                    int lastIndex = formulaRealValue.toString().lastIndexOf(currentNumber.toString());
                    if (lastIndex >= 0) {
                        formulaRealValue.delete(lastIndex, formulaRealValue.length());
                        // The typed number is replaced by its logarithm, e.g. "1+100" becomes
                        // "1+2.0" = 3.
                        String strResult = String.valueOf(Math.log10(Double.valueOf(currentNumber.toString())));
                        formulaRealValue.append(strResult);
                    }
                    if ("0123456789".contains(lastInput) && !"".equals(lastInput)) {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(currentNumber.toString());
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(log(" + currentNumber + "))");
                        }
                    } else {
                        int lastShowIndex = formulaShowValue.toString().lastIndexOf(DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale));
                        if (lastShowIndex >= 0) {
                            formulaShowValue.delete(lastShowIndex, formulaShowValue.length());
                            formulaShowValue.append("(log(" + DecimalFormatUtils.DoubleFormat(Double.parseDouble(currentNumber.toString()), resutlScale) + "))");
                        }
                    }
                    equal();
                }
            }

        }

        //X^Y
        if ("^".equals(inputValue)) {
            // "^" is a binary operator: the exponent is typed afterwards, and the expression is
            // evaluated only by "=" or a unary key. A second "^" in a row is ignored.
            if ("^".equals(lastInput)) return;
            // A negative result such as "-2.0" is wrapped as "(0-2.0)" so the power applies to the
            // whole negative base, e.g. "(0-2.0)^2" = 4.
            if (formulaRealValue.toString().startsWith("-")) {//判断底数是否为负数
                formulaRealValue.insert(0, "(0");
                formulaRealValue.append(")");
            }
            // After ")" the group becomes the base. A lone group keeps its text, giving "(1+2)^",
            // and with front text the group is rebuilt as in "2*(1+2)^". This path returns after
            // recording lastInput, so currentNumber is not emptied, lastOperational is not set and
            // nothing is published.
            if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;

                if (breaktFrontContent.equals("")) {
                    formulaRealValue.append(inputValue);
                    formulaShowValue.append(inputValue);
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("(").append(breaktContent).append(")^");
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(").append(showBreaktContent).append(")^");
                }
                lastInput = inputValue;
                return;
            }
            // On an empty expression nothing is appended, so a "^" typed first only updates
            // lastInput. Otherwise tvResult shows 0 until the exponent is typed.
            if (!"".equals(formulaRealValue.toString())) {
                formulaRealValue.append(inputValue);
                formulaShowValue.append(inputValue);
                currentNumber.delete(0, currentNumber.length());
                currentNumber.append("");
                tvResult.setText("0");
            }
            tvFormula.setText(formulaShowValue);
            lastOperational = inputValue;

        }
        //x的y次方根
        if ("yroot".equals(inputValue)) {
            // Builds x to the 1/y power by appending "^(1/" and leaving its bracket open. For
            // example, 8 yroot 3 builds "8^(1/3", and equal closes it to "8^(1/3)" = 2. The open
            // bracket is not counted in leftBracketNum, so the ")" key cannot close it; equal
            // does, guided by lastOperational.
            if ("yroot".equals(lastInput)) return;
            if (lastInput.equals(")")) {
                //括号内容
                String breaktContent = getBreaktContent(formulaRealValue.toString());
                //括号外内容
                String breaktFrontContent = getBreaktFrontContent(formulaRealValue.toString());
                if ("".equals(breaktContent) || breaktContent == null) return;

                if (breaktFrontContent.equals("")) {
                    formulaRealValue.append("^(1/");
                    formulaShowValue.append("yroot");
                } else {
                    //原始
                    formulaRealValue.delete(0, formulaRealValue.length());
                    formulaRealValue.append(breaktFrontContent);
                    formulaRealValue.append("(").append(breaktContent).append(")^(1/");
                    //括号内容
                    String showBreaktContent = getBreaktContent(formulaShowValue.toString());
                    //括号外内容
                    String showBreaktFrontContent = getBreaktFrontContent(formulaShowValue.toString());
                    //显示
                    formulaShowValue.delete(0, formulaShowValue.length());
                    formulaShowValue.append(showBreaktFrontContent);
                    formulaShowValue.append("(yroot((").append(showBreaktContent).append(")))");
                }
                // Unlike the "^" bracket path, this sets lastOperational so that equal still
                // appends the closing bracket.
                lastInput = inputValue;
                lastOperational = inputValue;
                return;
            }
            if (!"".equals(formulaRealValue.toString())) {
                formulaRealValue.append("^(1/");
                formulaShowValue.append("yroot");
                currentNumber.delete(0, currentNumber.length());
                currentNumber.append("");
                tvResult.setText("0");
            }
            tvFormula.setText(formulaShowValue);
            lastOperational = inputValue;
        }
        // Records the token for the next call. Every path that reaches here stores it, including
        // the empty token.
        lastInput = inputValue;

        // Nothing is published for the empty token.
        if ("".equals(inputValue)) return;
        // The published value comes from tvResult's text, not from the expression. After an
        // operator tvResult shows "0", so typing "5+" publishes 0 until the next digit.
        if (isPercent) {
            if ("".equals(formulaRealValue.toString())) {
                if (mTv != null) {
                    mTv.setText(DecimalFormatUtils.DoubleFormat(0, scale) + "%");
                }
                if (mOnValueChange != null) {
                    mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(0, scale) + "%");
                }

            } else {
                // Example: tvResult "0.125" becomes 12.5, which is formatted to scale digits
                // before "%" is appended.
                double result = MathExtendUtils.multiply(Double.valueOf(tvResult.getText().toString()), 100);
                if (mTv != null) {
                    mTv.setText(DecimalFormatUtils.DoubleFormat(result, scale) + "%");
                }
                if (mOnValueChange != null) {
                    mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(result, scale) + "%");
                }
            }
        } else {
            // An empty expression publishes 0 in the non-percent form.
            if ("".equals(formulaRealValue.toString())) {
                if (mTv != null) {
                    mTv.setText(DecimalFormatUtils.DoubleFormat(0, scale));
                }
                if (mOnValueChange != null) {
                    mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(0, scale));
                }
            } else {
                if (mTv != null) {
                    // mTv receives the value formatted to scale digits. The listener receives
                    // tvResult's text unchanged apart from conditionData, so the two can differ in
                    // decimal places.
                    mTv.setText(DecimalFormatUtils.DoubleFormat(Double.valueOf(tvResult.getText().toString()), scale));
                }
                if (mOnValueChange != null) {
                    mOnValueChange.onSetValue(conditionData(tvResult.getText().toString()));
                }
            }
        }

    }

    /**
     * Empties all three buffers, resets lastOperational, and publishes 0 in the current mode.
     * lastInput and the bracket counts are left as they are.
     */
    public void clear() {
        lastOperational = "";
        formulaRealValue.delete(0, formulaRealValue.length());
        formulaRealValue.append("");
        formulaShowValue.delete(0, formulaShowValue.length());
        formulaShowValue.append("");
        currentNumber.delete(0, currentNumber.length());
        currentNumber.append("");
        if (isPercent) {
            if (mTv != null) {
                mTv.setText(DecimalFormatUtils.DoubleFormat(0, scale) + "%");
            }
            if (mOnValueChange != null) {
                mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(0, scale) + "%");
            }
        } else {
            if (mTv != null) {
                mTv.setText(DecimalFormatUtils.DoubleFormat(0, scale));
            }
            if (mOnValueChange != null) {
                mOnValueChange.onSetValue(DecimalFormatUtils.DoubleFormat(0, scale));
            }
        }

        // The formula line shows "0.00" as its empty placeholder while the result line shows "0";
        // back and setTextView use the same pair.
        tvResult.setText("0");
        tvFormula.setText("0.00");
    }

    /**
     * Evaluates formulaRealValue and makes the result the new starting point. The real expression
     * and currentNumber get the raw string, such as "2.0", while tvResult and the show buffer get
     * it formatted to 6 digits. A failed evaluation gives 0.0 from calcResult, so the expression
     * is replaced by "0.0".
     */
    private void equal() {
        // Closes the "^(1/" bracket left open by yroot before parsing.
        if (lastOperational.equals("yroot")) {
            formulaRealValue.append(")");
        }
        String result = String.valueOf(calcResult());
        formulaRealValue.delete(0, formulaRealValue.length());
        formulaRealValue.append("");
        currentNumber.delete(0, currentNumber.length());
        formulaRealValue.append(result);
        currentNumber.append(result);
        // The result holds no brackets, so the counts restart from zero.
        leftBracketNum = 0;
        rightBracketNum = 0;
        tvResult.setText(DecimalFormatUtils.DoubleFormat(Double.parseDouble(result), 6));
        // The show buffer is handed to tvFormula before it is overwritten. The formatted result
        // left in it is what the unary keys later search for.
        tvFormula.setText(formulaShowValue);
        formulaShowValue.delete(0, formulaShowValue.length());
        formulaShowValue.append(DecimalFormatUtils.DoubleFormat(Double.parseDouble(result), 6));
        lastOperational = "";
    }

    /**
     * Removes the last character of the number being typed and of both expressions, e.g. "12+34"
     * becomes "12+3". When the number has a single character the whole expression is emptied, so
     * "12+3" becomes empty. With no number typed, e.g. right after "+", nothing changes.
     */
    public void back() {
        if (currentNumber.length() > 1) {
            currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
            if (formulaRealValue.length() > 0) {
                formulaRealValue.delete(formulaRealValue.length() - 1, formulaRealValue.length());
            }
            if (formulaShowValue.length() > 0) {
                formulaShowValue.delete(formulaShowValue.length() - 1, formulaShowValue.length());
            }
            tvResult.setText(currentNumber);
            tvFormula.setText(formulaShowValue);
        } else {
            if (currentNumber.length() == 1) {
                currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
                currentNumber.append("");
                formulaRealValue.delete(0, formulaRealValue.length());
                formulaShowValue.delete(0, formulaShowValue.length());
                tvResult.setText("0");
                tvFormula.setText("0.00");
            }
        }
    }

    /**
     * Parses the real expression with ExprParser. If the parsed node is evaluatable, it is
     * evaluated in a fresh SimpleEvaluationContext; otherwise the node's own text is read as a
     * number. Any caught failure returns 0.0, and exceptions other than IOException also show a
     * toast.
     */
    private double calcResult() {
        double result = 0.0;
        try {
            Expr expr = ExprParser.parse(formulaRealValue.toString());
            Exprs.toUpperCase(expr);
            if (expr instanceof ExprEvaluatable) {
                Expr rvalue = ((ExprEvaluatable) expr).evaluate(new SimpleEvaluationContext());
                result = Double.parseDouble(rvalue.toString());
            } else {
                result = Double.parseDouble(expr.toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.show(" 计算表达式出错");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same evaluation for an arbitrary string. The sqr, root, ln, exp and log keys use it to
     * compute a bracket group on its own before applying the function.
     */
    private double calcResult(String formulaStr) {
        double result = 0.0;
        try {
            Expr expr = ExprParser.parse(formulaStr);
            Exprs.toUpperCase(expr);
            if (expr instanceof ExprEvaluatable) {
                Expr rvalue = ((ExprEvaluatable) expr).evaluate(new SimpleEvaluationContext());
                result = Double.parseDouble(rvalue.toString());
            } else {
                result = Double.parseDouble(expr.toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.show(" 计算表达式出错");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rebinds the popup to another field and reseeds from that field's text. contentStr is cleared
     * so initData reads the view. lastInput, lastOperational and the bracket counts keep their
     * values.
     */
    public void setTextView(TextView tv, boolean isPercent) {
        mTv = tv;
        contentStr = null;
        this.isPercent = isPercent;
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
     * Reseeds from a string and changes the published scale. The current mTv is kept and still
     * receives published values.
     */
    public void setTextView(String strContent, boolean isPercent, int scale) {
        contentStr = strContent;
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
     * Seeds the calculator from contentStr, or from mTv's text if contentStr is null. A zero value
     * starts with empty buffers so the first digit replaces it. In percent mode the last character
     * (the "%") is dropped and the value divided by 100, the inverse of publishing, so "12.5%" seeds
     * 0.125.
     */
    private void initData() {
        String tvContent = "";
        if (mTv != null) {
            tvContent = mTv.getText().toString();
        }
        if (contentStr != null) {
            tvContent = contentStr;
        }
        // Empty text leaves the buffers empty.
        if ("".equals(tvContent)) return;
        if (isPercent) {
            // The text without its last character must parse as a number; otherwise Double.valueOf
            // throws NumberFormatException. "0.00%" compares equal to 0 and starts empty.
            if (Double.valueOf(tvContent.substring(0, tvContent.length() - 1)) == 0) {
                formulaShowValue.append("");
                formulaRealValue.append("");
                currentNumber.append("");
                tvFormula.setText("0.00");
                tvResult.setText("0");
            } else {
                // toPlainString keeps the seeded string free of the exponent notation that
                // BigDecimal.toString can use for very small values.
                currentNumber.append(new BigDecimal(tvContent.substring(0, tvContent.length() - 1)).movePointLeft(2).toPlainString());
                formulaShowValue.append(currentNumber);
                formulaRealValue.append(currentNumber);
                tvFormula.setText(formulaShowValue);
                tvResult.setText(currentNumber);
            }
        } else {
            // The text is parsed only to test for zero. A non-zero value is seeded verbatim, so
            // "3.50" stays "3.50".
            if (Double.valueOf(tvContent) == 0) {
                formulaShowValue.append("");
                formulaRealValue.append("");
                currentNumber.append("");
                tvFormula.setText("0.00");
                tvResult.setText("0");
            } else {
                currentNumber.append(tvContent);
                formulaShowValue.append(currentNumber);
                formulaRealValue.append(currentNumber);
                tvFormula.setText(formulaShowValue);
                tvResult.setText(currentNumber);
            }
        }
    }

    public void setNormalFormula(String inputValue) {
        // On an empty expression the operator is appended with no left operand in the real
        // expression, while the show text gets "0" in front. For example, pressing "*" first gives
        // show "0*" and real "*".
        if ("".equals(formulaRealValue.toString())) {
            if ("".equals(currentNumber.toString())) {
                currentNumber.append("0");
                formulaShowValue.append("0");
            }
            formulaRealValue.append(inputValue);
            formulaShowValue.append(inputValue);
            currentNumber.delete(0, currentNumber.length());
            currentNumber.append("");
            lastOperational = inputValue;
        } else {
            // With no number typed and the expression already ending in an operator, the new
            // operator is refused, so "12+" then "*" stays "12+". After ")" or "(" the operator is
            // accepted.
            if ("".equals(currentNumber.toString())) {
                if ("+-*/".contains(formulaRealValue.substring(formulaRealValue.length() - 1, formulaRealValue.length()))) {
                    return;
                }
            }
            formulaShowValue.append(inputValue);
            formulaRealValue.append(inputValue);
            currentNumber.delete(0, currentNumber.length());
            currentNumber.append("");
            lastOperational = inputValue;
        }
        // tvResult shows 0 while the next operand is pending.
        tvResult.setText("0");
        tvFormula.setText(formulaShowValue);
    }

    /**
     * Finds the last bracket group by scanning from the end, adding one for each ")" and
     * subtracting one for each "(" until the count returns to zero. It returns the text between
     * that "(" and the final character: for "2*(3+4)" balance comes at length 3, giving "3+4". If
     * the string does not end with ")", start exceeds the end index and substring throws. If no
     * balance is reached, as in "1+2)", start stays 0 and "1+2" is returned.
     */
    public String getBreaktContent(String expr) {
        int len = expr.length();
        int start = 0;
        int count = 0;
        // The scan reaches index 0, so a group that opens at the very start is returned without
        // its opening bracket.
        while (len > 0) {
            String tempValue = expr.substring(len - 1, len);
            if (tempValue.equals(")")) count++;
            if (tempValue.equals("(")) count--;
            if (count == 0) {
                start = len;
                break;
            }
            len--;
        }
        return expr.substring(start, expr.length() - 1);
    }

    /**
     * Returns the text before the last bracket group using the same scan, so "2*(3+4)" gives "2*".
     * The scan stops before index 0, so a group opening at the very start gives "", which the
     * callers treat as the lone-group case.
     */
    public String getBreaktFrontContent(String expr) {
        int len = expr.length();
        int start = 0;
        int count = 0;
        while (len > 1) {
            String tempValue = expr.substring(len - 1, len);
            if (tempValue.equals(")")) count++;
            if (tempValue.equals("(")) count--;
            if (count == 0) {
                start = len;
                break;
            }
            len--;
        }
        // start points just past the group's "(", so start - 1 cuts that bracket off.
        return start != 0 ? expr.substring(0, start - 1) : "";
    }

    /**
     * A lone minus sign in tvResult is published as "0.00"; any other text passes through
     * unchanged.
     */
    private String conditionData(String data) {
        return data.equals("-") ? "0.00" : data;
    }

}
