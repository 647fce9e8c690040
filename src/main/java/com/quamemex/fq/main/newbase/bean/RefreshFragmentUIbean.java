package com.quamemex.fq.main.newbase.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class RefreshFragmentUIbean implements Serializable {
    /**
     * Until set, errorCode is 0, errorMessage is null and empty is false.
     */
    private int errorCode;
    private String errorMessage;
    private boolean empty;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
