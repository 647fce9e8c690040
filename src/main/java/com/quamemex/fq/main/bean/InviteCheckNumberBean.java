/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.quamemex.fq.main.bean;

public class InviteCheckNumberBean {
}
