/*
 * Package-private Serializable class that declares no fields or methods.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

class TagBean implements Serializable {
}
