// Stand-in for the Tencent X5 file reader's view (com.tencent.smtt.sdk.TbsReaderView): the served
// tbssdk 44286 no longer carries the reader (its class throws from the constructor), and the reader
// core is a document renderer that this machine cannot have. It answers as a device without the
// X5 reader core does: preOpen refuses, so the app offers to open the file in the browser.
// pom.xml leaves the served jar's own TbsReaderView out of the class paths.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    /**
     * The callback is never kept, so no reader action is ever reported.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader core can open files of this type: there is no reader core. */
    public boolean preOpen(String fileType, boolean isDownloadPlugin) {
        return false;
    }

    /** Nothing to render the file with. */
    public void openFile(Bundle params) {
    }

    public void onStop() {
    }
}
