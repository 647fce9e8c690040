package com.welvoria.ll.git.base_logic.bean;

/**
 * The server's envelope for every API answer: code 1 is success (see ResponseProcess CODE_OK),
 * msg the server's message, data the payload and url the path the server echoes back.
 */
public class BaseResponse<T> {
    /**
     * Any code other than 1 is a failure. A missing code reads as 0, so it counts as a failure
     * too.
     */
    private int code;
    private String msg;
    /**
     * May be null even on success. Check it before use.
     */
    private T data;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
