// Stand-in for the QQ open SDK (com.tencent.tauth, not served): the app's listener of a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
