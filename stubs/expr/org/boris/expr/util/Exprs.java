// Stand-in for org.boris.expr.util.Exprs: helpers on parsed expressions.
package org.boris.expr.util;

import org.boris.expr.Expr;

public class Exprs {
    /**
     * Upper-cases the function and variable names of an expression. The arithmetic this stand-in
     * parses (numbers, + - * / ^, brackets) holds no names, so the tree is left as it is.
     */
    public static void toUpperCase(Expr expr) {
    }
}
