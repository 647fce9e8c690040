// Stand-in for ZXingLite 2.x (com.king.zxing), without CameraX (its 1.0 releases are not served): analyze.Analyzer, decodes one camera frame (NV21 / Y plane
// first), or returns null.
package com.king.zxing.analyze;

import com.google.zxing.Result;

public interface Analyzer {
    Result analyze(byte[] data, int width, int height);
}
