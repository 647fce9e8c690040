/*
 * Holds the server base URL as one shared constant.
 */
package com.quamemex.fq.main.common;

public class ApiConfig {

    public static final String BASE_URL = "http://ic_launcher.168.6.248";

}
