/*
 * An empty utility class with no fields or methods.
 */
package com.quamemex.fq.main.utils;

public class MapUtils {

}
