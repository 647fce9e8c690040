/*
 * A Dialog that only applies the transparent_style theme when it is built; onCreate adds nothing
 * beyond the superclass.
 */
package com.quamemex.fq.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.quamemex.fq.main.R;

public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        super(context, R.style.transparent_style);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
