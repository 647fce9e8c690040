package com.quamemex.fq.main.listener;

/**
 * Single callback with no arguments and no return value.
 */
public interface OnDialogDismissListener {

    void onMiss();
}
