/*
 * Fluent builder whose setters and build return the same instance without storing their arguments,
 * so a whole chain fits in one expression; toString gives its fastjson JSON form.
 */
package nordefen;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public final class QuavoVexParamBuilder implements Serializable {
    public QuavoVexParamBuilder() {
    }

    public QuavoVexParamBuilder setUtdid(String utdid) {
        return this;
    }

    public QuavoVexParamBuilder setAppKey(String appKey) {
        return this;
    }

    public QuavoVexParamBuilder setClientType(String clientType) {
        return this;
    }

    public QuavoVexParamBuilder build() {
        return this;
    }

    public QuavoVexParamBuilder setToken(String token) {
        return this;
    }

    public String toString() {
        return JSON.toJSONString(this);
    }
}
