/*
 * Login event payload holding an int msgCode and the isTokenLogin flag, not extending
 * BaseEvenBusBean.
 */
package com.quamemex.fq.main.evenBus;

public class LoginSucceedData {

    public boolean isTokenLogin;
    public int msgCode;
}
