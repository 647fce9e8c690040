// Stand-in for the org.boris.expr operator nodes: + - * / ^ on two operands, and unary + -.
package org.boris.expr;

import org.boris.expr.util.SimpleEvaluationContext;

public class ExprOperation extends ExprEvaluatable {
    public final char operator;
    /** null for a unary operation. */
    public final Expr lhs;
    public final Expr rhs;

    public ExprOperation(char operator, Expr lhs, Expr rhs) {
        this.operator = operator;
        this.lhs = lhs;
        this.rhs = rhs;
    }

    @Override
    public Expr evaluate(SimpleEvaluationContext context) throws ExprException {
        Expr r = valueOf(rhs, context);
        if (r instanceof ExprError) return r;
        double b = ((ExprDouble) r).value;
        if (lhs == null) return new ExprDouble(operator == '-' ? -b : b);
        Expr l = valueOf(lhs, context);
        if (l instanceof ExprError) return l;
        double a = ((ExprDouble) l).value, v;
        switch (operator) {
            case '+': v = a + b; break;
            case '-': v = a - b; break;
            case '*': v = a * b; break;
            case '/':
                if (b == 0) return ExprError.DIV0;
                v = a / b;
                break;
            case '^': v = Math.pow(a, b); break;
            default: throw new ExprException("unknown operator " + operator);
        }
        return Double.isNaN(v) || Double.isInfinite(v) ? ExprError.NUM : new ExprDouble(v);
    }

    @Override
    public String toString() {
        return lhs == null ? "(" + operator + rhs + ")" : "(" + lhs + operator + rhs + ")";
    }
}
