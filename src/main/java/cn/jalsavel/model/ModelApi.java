package cn.jalsavel.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * One reply of the chat server: {"statusCode":8,"msg":..,"result":{..} or [..]}; 8 is success.
 */
public class ModelApi {
    public static final int SUCCESS = 8;

    /**
     * Starts at -1, so a reply that never sets statusCode is never a success.
     */
    private int statusCode = -1;
    /**
     * Starts empty rather than null, so it can be shown without a null check.
     */
    private String msg = "";
    /**
     * result holds an object reply, resultList an array reply.
     */
    private JSONObject result;
    private JSONArray resultList;
    private String compId;

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject getResult() {
        return result;
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }

    public JSONArray getResultList() {
        return resultList;
    }

    public void setResultList(JSONArray resultList) {
        this.resultList = resultList;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    @Override
    public String toString() {
        return "ModelApi{statusCode=" + statusCode + ", msg=" + msg + ", compId=" + compId
                + ", result=" + result + ", resultList=" + resultList + "}";
    }
}
