/*
 * Holds one private timeStamp string and declares no accessors.
 */
package com.quamemex.fq.main.ui.user.beans;

public class Payment {

    private String timeStamp;

}
