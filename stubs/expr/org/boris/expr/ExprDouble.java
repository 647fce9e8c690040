// Stand-in for org.boris.expr.ExprDouble: a number.
package org.boris.expr;

public class ExprDouble extends Expr {
    public final double value;

    public ExprDouble(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }
}
