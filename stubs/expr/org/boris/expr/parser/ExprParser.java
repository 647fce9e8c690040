// Stand-in for org.boris.expr.parser.ExprParser: parses arithmetic text into an Expr tree.
// Grammar: numbers (as Double.parseDouble reads them, without sign), binary + - * / ^, unary + -,
// brackets. ^ binds tighter than unary minus and groups to the right; the rest group to the left.
package org.boris.expr.parser;

import org.boris.expr.Expr;
import org.boris.expr.ExprDouble;
import org.boris.expr.ExprException;
import org.boris.expr.ExprOperation;

import java.io.IOException;

public class ExprParser {
    private final String text;
    private int pos;

    private ExprParser(String text) {
        this.text = text;
    }

    public static Expr parse(String text) throws IOException, ExprException {
        ExprParser p = new ExprParser(text);
        Expr e = p.sum();
        p.skipSpace();
        if (p.pos < text.length()) throw p.error("unexpected '" + text.charAt(p.pos) + "'");
        return e;
    }

    private Expr sum() throws ExprException {
        Expr e = product();
        for (char c; (c = peek()) == '+' || c == '-'; ) {
            pos++;
            e = new ExprOperation(c, e, product());
        }
        return e;
    }

    private Expr product() throws ExprException {
        Expr e = unary();
        for (char c; (c = peek()) == '*' || c == '/'; ) {
            pos++;
            e = new ExprOperation(c, e, unary());
        }
        return e;
    }

    private Expr unary() throws ExprException {
        char c = peek();
        if (c == '+' || c == '-') {
            pos++;
            return new ExprOperation(c, null, unary());
        }
        return power();
    }

    private Expr power() throws ExprException {
        Expr base = primary();
        if (peek() == '^') {
            pos++;
            return new ExprOperation('^', base, unary());
        }
        return base;
    }

    private Expr primary() throws ExprException {
        char c = peek();
        if (c == '(') {
            pos++;
            Expr e = sum();
            if (peek() != ')') throw error("')' expected");
            pos++;
            return e;
        }
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
        if (pos == start) throw error(c == 0 ? "unexpected end" : "unexpected '" + c + "'");
        if (pos < text.length() && (text.charAt(pos) == 'E' || text.charAt(pos) == 'e')) {
            int mark = pos++;
            if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) pos++;
            int digits = pos;
            while (pos < text.length() && Character.isDigit(text.charAt(pos))) pos++;
            if (pos == digits) pos = mark;
        }
        try {
            return new ExprDouble(Double.parseDouble(text.substring(start, pos)));
        } catch (NumberFormatException e) {
            throw error("bad number " + text.substring(start, pos));
        }
    }

    private char peek() {
        skipSpace();
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private ExprException error(String message) {
        return new ExprException(message + " at " + pos + " in \"" + text + "\"");
    }
}
