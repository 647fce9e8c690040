package analytics;

/**
 * Message codes of a handler whose messages are the constants of an enum of n values: the
 * handler's switch numbers them 1..n, and a message's "what" is the constant's ordinal.
 */
public final class MsgCodes {
    private MsgCodes() {
    }

    /** The switch codes 1..n, indexed by ordinal. */
    public static int[] values(int n) {
        int[] codes = new int[n];
        for (int i = 0; i < n; i++) {
            // Index i holds code i + 1, so values(3) is {1, 2, 3} and index 0 holds code 1.
            codes[i] = i + 1;
        }
        return codes;
    }

    /** The ordinal ("what") of a switch code. */
    public static int ordinal(int code) {
        // Inverse of values: code 1 gives ordinal 0.
        return code - 1;
    }

    /** Same as ordinal: the message "what" a switch code is posted under. */
    public static int code(int code) {
        return ordinal(code);
    }
}
