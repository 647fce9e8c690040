package com.welvoria.git.x5webview.dsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The x5 web view the bridge pages run in; pages reach native code through the Javascript
 * interfaces their screens add.
 */
public class DWebView extends WebView {

    /**
     * Both constructors pass straight to the x5 WebView.
     */
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DWebView(Context context) {
        super(context);
    }
}
