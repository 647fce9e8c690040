/*
 * A weak reference that equals another of the exact same class when both hold equal live
 * referents.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.lang.ref.WeakReference;

public class WeakReferenceEx<T> extends WeakReference<T> {

  public WeakReferenceEx(T referent) {
    super(referent);
  }

  private String tag() {
    return LogEx.tag(this);
  }

  @Override
  public boolean equals(Object obj) {
    if (null != obj) {
      if (this == obj) return true;
      // The classes must match exactly, so a plain WeakReference or a subclass never equals this
      // one.
      if (getClass() == obj.getClass()) {
        WeakReferenceEx ref = (WeakReferenceEx) obj;
        // a cleared reference equals only itself
        T referent = get();
        return referent != null && referent.equals(ref.get());
      }
    }

    return false;
  }
}
