/*
 * Declares VideoModel as a BaseModel subclass that adds no members of its own.
 */
package com.quamemex.fq.main.model;

import com.quamemex.fq.main.base.BaseModel;

public class VideoModel extends BaseModel {
}
