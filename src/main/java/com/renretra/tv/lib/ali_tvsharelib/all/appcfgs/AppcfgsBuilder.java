package com.renretra.tv.lib.ali_tvsharelib.all.appcfgs;

/**
 * Where Appcfgs reads its JSON from: an asset (tried first) or a file.
 */
public class AppcfgsBuilder {
    String mAssetName;
    String mFilePath;

    public AppcfgsBuilder setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }
}
