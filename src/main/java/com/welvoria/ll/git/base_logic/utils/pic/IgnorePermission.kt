package com.welvoria.ll.git.base_logic.utils.pic

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.welvoria.ll.git.base_logic.utils.PermUtils

/**
 * The selector asks no permissions of its own: PicUtils has asked them (with its tip) before it
 * opens the selector, so this only reports whether they are held.
 */
class IgnorePermission : OnPermissionsInterceptListener {

    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener?) {
        // Reports the current grant state instead of asking. With a null listener nothing is
        // reported.
        call?.onCall(permissionArray, hasPermissions(fragment, permissionArray))
    }

    /**
     * All listed permissions are checked together against the fragment's activity.
     */
    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean =
        PermUtils.isGranted(fragment.activity, permissionArray.toList())
}
