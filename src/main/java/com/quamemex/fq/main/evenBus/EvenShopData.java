/*
 * Shop event payload whose int msgCode carries a code, with the inherited constants available.
 */
package com.quamemex.fq.main.evenBus;

public class EvenShopData extends BaseEvenBusBean {
    public int msgCode;
}
