package com.welvoria.ll.git.base_logic.bean.question

/**
 * 得到默认展示的组名
 */
fun Any.getShowGroupName(groupId: String?, groupName: String?): String {
    // Returns an empty string for the default group, matched by id or by either default name, or
    // when the name is null.
    return if (groupId == "default" || groupName == "默认" || groupName == "默认分组" || groupName == null) {
        ""
    } else {
        groupName
    }
}
