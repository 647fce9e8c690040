// Stand-in for org.boris.expr.ExprError: the value of an operation that has no number, such as a
// division by zero. Its text is not a number, so a caller reading the result as one fails.
package org.boris.expr;

public class ExprError extends Expr {
    public static final ExprError DIV0 = new ExprError("#DIV/0!");
    public static final ExprError NUM = new ExprError("#NUM!");

    private final String text;

    private ExprError(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
