/*
 * Subclass of the spanned danmaku cache stuffer that adds no members of its own.
 */
package com.quamemex.fq.main.helper;

import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class NewMyCacheStuffer extends SpannedCacheStuffer {
}
