// Stand-in for org.boris.expr.ExprEvaluatable: an expression node that evaluates to a value
// (ExprDouble) or to an error value (ExprError).
package org.boris.expr;

import org.boris.expr.util.SimpleEvaluationContext;

public abstract class ExprEvaluatable extends Expr {
    public abstract Expr evaluate(SimpleEvaluationContext context) throws ExprException;

    /** The value of an operand: a number, or the error that stops the evaluation. */
    protected static Expr valueOf(Expr e, SimpleEvaluationContext context) throws ExprException {
        return e instanceof ExprEvaluatable ? ((ExprEvaluatable) e).evaluate(context) : e;
    }
}
