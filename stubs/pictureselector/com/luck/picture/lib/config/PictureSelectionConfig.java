// Shim for PictureSelector 2.x's com.luck.picture.lib.config.PictureSelectionConfig, which the served v3.11.1
// no longer has: only its static app-wide image engine, which the app sets at start. (v3 takes the engine per
// call, PictureSelector...setImageEngine, as PicUtils does.)
package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionConfig {
    public static ImageEngine imageEngine;

    private PictureSelectionConfig() {
    }
}
