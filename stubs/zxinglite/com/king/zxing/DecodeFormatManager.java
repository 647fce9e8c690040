// Stand-in for ZXingLite 2.x (com.king.zxing), without CameraX (its 1.0 releases are not served): DecodeFormatManager, ready-made decode hints.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class DecodeFormatManager {
    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = hints(EnumSet.of(BarcodeFormat.QR_CODE));
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = hints(EnumSet.allOf(BarcodeFormat.class));

    private static Map<DecodeHintType, Object> hints(EnumSet<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return Collections.unmodifiableMap(hints);
    }
}
