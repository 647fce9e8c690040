// Stand-in for org.boris.expr.ExprException: a syntax or evaluation error.
package org.boris.expr;

public class ExprException extends Exception {
    public ExprException(String message) {
        super(message);
    }
}
