/*
 * Reply to the language-switch request; bSucc holds the outcome, and validation is inherited
 * unchanged.
 */
package com.yunos.tvhelper.support.api.command;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopChangeLanResp extends DopComDef.BaseDopResp {
    public boolean bSucc;

    public boolean checkValid() {
        return super.checkValid();
    }
}
