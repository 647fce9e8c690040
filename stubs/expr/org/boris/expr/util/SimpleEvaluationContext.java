// Stand-in for org.boris.expr.util.SimpleEvaluationContext: the context an expression is evaluated
// in. The arithmetic this stand-in parses has no names to resolve, so it carries nothing.
package org.boris.expr.util;

public class SimpleEvaluationContext {
}
