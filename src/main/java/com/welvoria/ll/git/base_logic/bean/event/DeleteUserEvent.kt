/*
 * Fieldless class whose instances carry no data beyond their type.
 */
package com.welvoria.ll.git.base_logic.bean.event

class DeleteUserEvent
