/*
 * Integer codes 1 to 4 for showing loading, hiding it, empty and error states.
 */
package com.quamemex.fq.main.base.tools;

public class LoadingStatus {

    public final static int SHOW_LOADING = 1;
    public final static int HIDE_LOADING = 2;
    public final static int SHOW_EMPTY = 3;
    public final static int SHOW_ERROR = 4;
}
