package com.quamemex.fq.main.listener;

import com.quamemex.fq.main.bean.AskBean;

/**
 * Click callback that carries an AskBean and an address string.
 */
public interface OnTextViewClickListener {
    void onTextClick(AskBean askBean, String addr);
}
