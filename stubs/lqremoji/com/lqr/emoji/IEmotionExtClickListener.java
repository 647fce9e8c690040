// Stand-in for LQREmojiLibrary (com.lqr.emoji): IEmotionExtClickListener, the panel's "add" and "settings"
// buttons.
package com.lqr.emoji;

import android.view.View;

public interface IEmotionExtClickListener {
    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);
}
