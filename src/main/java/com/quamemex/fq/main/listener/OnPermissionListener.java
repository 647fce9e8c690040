package com.quamemex.fq.main.listener;

/**
 * Two-outcome callback for a permission request: failure or success.
 */
public interface OnPermissionListener {
    void requestFailed();
    void requestSuccess();
}
