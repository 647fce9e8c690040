package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

/**
 * A named SharedPreferences file with chained edits:
 * startEdit().putX(..).stopEdit() (apply) / stopEditIf() / stopEditAndCommitIf() (commit).
 */
public class SharedPrefUtil {
    private final String mName;
    private final int mMode;
    /**
     * The open edit: non-null only between startEdit and a stop call.
     */
    private SharedPreferences.Editor mEditor;

    public SharedPrefUtil(String name, int mode) {
        AssertEx.logic(StrUtil.isValidStr(name));
        mName = name;
        mMode = mode;
    }

    private SharedPreferences sp() {
        // world-readable or -writable files are refused since Android 7: the file stays the app's own
        return SharelibCtx.ctx().getSharedPreferences(mName, mMode & ~(Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE));
    }

    public String getString(String key, String defVal) {
        return sp().getString(key, defVal);
    }

    public int getInt(String key, int defVal) {
        return sp().getInt(key, defVal);
    }

    public SharedPrefUtil startEdit() {
        // One edit at a time: a second startEdit before stopping fails the assertion.
        AssertEx.logic("duplicated edit", mEditor == null);
        mEditor = sp().edit();
        return this;
    }

    public SharedPrefUtil putString(String key, String value) {
        // put and remove calls need startEdit first.
        AssertEx.logic(mEditor != null);
        mEditor.putString(key, value);
        return this;
    }

    public SharedPrefUtil putInt(String key, int value) {
        AssertEx.logic(mEditor != null);
        mEditor.putInt(key, value);
        return this;
    }

    public SharedPrefUtil removeKey(String key) {
        AssertEx.logic(mEditor != null);
        mEditor.remove(key);
        return this;
    }

    public void stopEdit() {
        AssertEx.logic(mEditor != null);
        // apply returns at once and writes in the background; stopEditAndCommitIf commits
        // synchronously instead.
        mEditor.apply();
        mEditor = null;
    }

    /**
     * Does nothing when no edit is open, where stopEdit would fail the assertion.
     */
    public void stopEditIf() {
        if (mEditor != null) {
            stopEdit();
        }
    }

    public void stopEditAndCommitIf() {
        if (mEditor != null) {
            // commit writes before returning; its success result is dropped.
            mEditor.commit();
            mEditor = null;
        }
    }
}
