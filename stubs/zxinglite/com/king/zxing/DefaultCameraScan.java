// Stand-in for ZXingLite 2.x (com.king.zxing), without CameraX (its 1.0 releases are not served): DefaultCameraScan, the back camera (android.hardware.Camera)
// previewing into a SurfaceView; each frame goes to the Analyzer off the UI thread until one decodes.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.analyze.MultiFormatAnalyzer;

@SuppressWarnings("deprecation")
public class DefaultCameraScan extends CameraScan implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final Activity activity;
    private final SurfaceView previewView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private HandlerThread worker;
    private Handler workerHandler;
    private Camera camera;
    private Analyzer analyzer = new MultiFormatAnalyzer();
    private OnScanResultCallback callback;
    private volatile boolean analyzeImage = true;
    private volatile boolean busy;
    private boolean vibrate, playBeep, surfaceReady, wantPreview;

    public DefaultCameraScan(Activity activity, SurfaceView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        if (previewView != null) previewView.getHolder().addCallback(this);
    }

    @Override
    public CameraScan setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    @Override
    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void startCamera() {
        wantPreview = true;
        if (surfaceReady) openCamera();
    }

    /**
     * No zoom is ever set, so setNeedAutoZoom has no effect in this stub, unlike ZXingLite, which
     * zooms in when a code looks small.
     */
    private void openCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(previewView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            if (worker == null) {
                worker = new HandlerThread("CameraScan");
                worker.start();
                workerHandler = new Handler(worker.getLooper());
            }
        } catch (Exception e) {
            release();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (!analyzeImage || busy || analyzer == null || workerHandler == null || cam == null) return;
        final Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        busy = true;
        final byte[] frame = data.clone();
        workerHandler.post(() -> {
            Result result = analyzer.analyze(frame, size.width, size.height);
            busy = false;
            if (result != null) main.post(() -> onResult(result));
        });
    }

    private void onResult(Result result) {
        if (!analyzeImage) return;
        if (playBeep) new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        if (callback != null && callback.onScanResultCallback(result)) return;
        analyzeImage = false;
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, result.getText());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void release() {
        wantPreview = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (worker != null) {
            worker.quitSafely();
            worker = null;
            workerHandler = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (wantPreview) openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
