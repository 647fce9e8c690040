package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class PayResult implements Serializable {
    private String result;
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /** Reads the result map that the Alipay SDK returns. */
    public PayResult(java.util.Map<String, String> rawResult) {
        // A null map leaves both fields null rather than throwing.
        if (rawResult == null) {
            return;
        }
        // A key absent from the map also leaves its field null. The map itself is not kept, so
        // later changes to it do not show here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
