package com.renretra.tv.lib.ali_tvsharelib.all.permission;

public class PermissionDef {
    public interface IPermissionChangeListener {
        /**
         * Carries no detail; listeners have to check again which permissions they hold.
         */
        void onPermissionChanged();
    }
}
