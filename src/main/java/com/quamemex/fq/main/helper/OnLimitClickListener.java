/*
 * Receives the clicks that OnLimitClickHelper lets through.
 */
package com.quamemex.fq.main.helper;

import android.view.View;

/**
 * @Desc 单击限流
 */
public interface OnLimitClickListener {

    void onClick(View view);
}
