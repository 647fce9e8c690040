/*
 * Declares an empty class with no fields or methods.
 */
package com.quamemex.fq.main.bean;

public class VideoDiscussBean {


}
