package com.hj.jinkao.afp_project.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: glide's annotation processor generates GlideApp and GlideRequest, which
 * GlideAppLoader loads through, from it.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
