/*
 * Opens a download management screen whose content comes from the layout id given to BaseActivity;
 * initView adds no setup of its own.
 */
package com.quamemex.fq.main.ui.download.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;

public class DownloadManagerActivity extends BaseActivity {

    /**
     * Uses an explicit intent with no flags, so the context passed in is expected to be an
     * activity.
     */
    public static void startActivityTo(Context context){
        Intent intent = new Intent(context,DownloadManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_managerr;
    }
}
