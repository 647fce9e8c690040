/*
 * Plain Exception subclass that carries only a message and no other state.
 */
package com.quamemex.fq.question.service.exception

class OssException(msg: String) : Exception(msg)
