package com.welvoria.ll.git.base_logic.event

/**
 * Empty class with no state or members; an instance carries only its type.
 */
class NetworkChange
