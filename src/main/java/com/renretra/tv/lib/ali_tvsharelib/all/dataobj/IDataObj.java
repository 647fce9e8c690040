package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

import java.io.Serializable;

/**
 * Data Object Interface.
 *
 */
public interface IDataObj extends Serializable {

    /**
     * Check whether the data is valid.
     *
     * @return true if the data is valid.
     */
    boolean checkValid();
}
