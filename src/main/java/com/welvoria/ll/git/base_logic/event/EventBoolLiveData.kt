/*
 * Event channel of Boolean values whose underlying LiveData rejects null.
 */
package com.welvoria.ll.git.base_logic.event

class EventBoolLiveData : IEventLiveData<Boolean>(){
    override val nullAble: Boolean
        get() = false
}
