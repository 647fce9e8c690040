/*
 * Declares a view model with no behaviour, used where a screen needs none.
 */
package com.welvoria.ll.git.base_logic

class EmptyViewModel : MViewModel()
