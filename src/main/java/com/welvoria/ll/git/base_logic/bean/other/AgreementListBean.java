/*
 * Serializable wrapper around a list of AgreementBean.Agreement entries; the list starts null.
 */
package com.welvoria.ll.git.base_logic.bean.other;

import java.io.Serializable;
import java.util.List;

public class AgreementListBean implements Serializable {
    public List<AgreementBean.Agreement> agreements;
}
