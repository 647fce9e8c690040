/*
 * Callback reporting an image URL's download progress as percentage and byte counts.
 */
package com.welvoria.git.ft_viewimgs.third.glide.progress;

public interface OnProgressListener {

    void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
