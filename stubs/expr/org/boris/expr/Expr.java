// Stand-in for the org.boris.expr expression library (not served): a node of a parsed arithmetic
// expression. toString() gives its text; for a value, text that Double.parseDouble reads.
package org.boris.expr;

public abstract class Expr {
}
