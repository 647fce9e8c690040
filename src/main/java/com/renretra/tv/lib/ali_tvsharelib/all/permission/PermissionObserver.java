/*
 * Keeps one process-wide listener list and calls every registered permission-change listener
 * whenever notifyChanged is invoked. createInst must run before getInst, and freeInstIf must only
 * follow the unregistration of every listener, because closing asserts the list is empty. A newly
 * registered listener is called once straight away so it can read the current permission state
 * without waiting for the next notification.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.permission;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.util.LinkedList;

public class PermissionObserver
{
    private static PermissionObserver mInst;

    private PermissionObserver()
    {
    }

    private void closeObj()
    {
        // Lists every listener still registered and fails the assertion if any remain.
        AssertEx.checkEmptyArr(mListeners.toArray(), this.getClass().getName());
    }

    public static void createInst()
    {
        AssertEx.logic(mInst == null);
        mInst = new PermissionObserver();
    }

    public static void freeInstIf()
    {
        if (mInst != null)
        {
            PermissionObserver inst = mInst;
            // The static reference is cleared before closing, so haveInst already reports false
            // while the leftover-listener check runs.
            mInst = null;
            inst.closeObj();
        }
    }

    public static PermissionObserver getInst()
    {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst()
    {
        return mInst != null;
    }

    private String tag()
    {
        return LogEx.tag(this);
    }

    public void notifyChanged()
    {
        LogEx.i(tag(), "hit");

        // Iterating a copied array lets a listener unregister itself, or others, from inside
        // onPermissionChanged without disturbing the loop.
        Object[] arr = mListeners.toArray();
        for (final Object o : arr)
        {
            PermissionDef.IPermissionChangeListener l = (PermissionDef.IPermissionChangeListener) o;
            l.onPermissionChanged();
        }
    }

    public void registerListener(PermissionDef.IPermissionChangeListener listener)
    {
        AssertEx.logic(listener != null);
        AssertEx.logic("duplicated register", !mListeners.contains(listener));
        mListeners.add(listener);

        //init sync
        listener.onPermissionChanged();
    }

    public void unregisterListenerIf(PermissionDef.IPermissionChangeListener listener)
    {
        AssertEx.logic(listener != null);
        // Removing a listener that was never registered does nothing, which is why the name ends
        // in If.
        mListeners.remove(listener);
    }

    private LinkedList<PermissionDef.IPermissionChangeListener> mListeners = new LinkedList<PermissionDef.IPermissionChangeListener>();
}
