/*
 * Single-method callback handing a boxed Boolean result, possibly null, to onCall.
 */
package com.welvoria.ll.git.base_logic.ext.typesconvert;

public interface FunUnitBool {
    void onCall(Boolean result);
}
