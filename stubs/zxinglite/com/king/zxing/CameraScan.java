// Stand-in for ZXingLite 2.x (com.king.zxing), without CameraX (its 1.0 releases are not served): CameraScan, runs the camera preview, hands frames to the
// Analyzer and reports a decoded result.
package com.king.zxing;

import android.content.Intent;

import com.king.zxing.analyze.Analyzer;

public abstract class CameraScan {
    public static String SCAN_RESULT = "SCAN_RESULT";
    private boolean needAutoZoom = false;

    public interface OnScanResultCallback {
        /** true: the app handled the result; false: the scanner returns it as the activity result. */
        boolean onScanResultCallback(com.google.zxing.Result result);
    }

    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    protected boolean isNeedAutoZoom() {
        return needAutoZoom;
    }

    public abstract CameraScan setAnalyzeImage(boolean analyze);

    public abstract CameraScan setAnalyzer(Analyzer analyzer);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setPlayBeep(boolean playBeep);

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract void startCamera();

    public abstract void release();

    public static String parseScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }
}
