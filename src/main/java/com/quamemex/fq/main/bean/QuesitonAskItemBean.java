/*
 * Serializable class that declares no fields or methods, so it carries no data.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class QuesitonAskItemBean implements Serializable {
}
