/*
 * Builds a JSON object of string attributes and passes it with the event id to GTUtils.onEvent.
 * One method takes a single attribute pair and the other takes parallel arrays. A JSONException is
 * printed and that event is not sent.
 */
package com.quamemex.fq.main.utils;

import com.welvoria.ll.git.base_logic.utils.GTUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiEventManager {

    public static void gsManagerEnentAttribute(String eventId, String attribute, String attributeValue){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(attribute, attributeValue);
            GTUtils.onEvent(eventId, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void gsManagerEnentAttributes(String eventId, String[] attributes, String[] attributeValues){
        // Pairs are matched by index, so attributes[i] is the key for attributeValues[i]. Null
        // arrays or unequal lengths send nothing, and a repeated key keeps its last value.
        if (attributes != null && attributeValues != null && attributes.length == attributeValues.length) {
            try {
                JSONObject jsonObject = new JSONObject();
                for (int i =0; i< attributes.length; i++)  {
                    jsonObject.put(attributes[i], attributeValues[i]);
                }
                GTUtils.onEvent(eventId, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
