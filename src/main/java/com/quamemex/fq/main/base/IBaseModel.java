/*
 * Declares one generic request method that returns an object typed by the given class.
 */
package com.quamemex.fq.main.base;

public interface IBaseModel {

    public <T> T doRxRequest(Class<T> tClass);

}
