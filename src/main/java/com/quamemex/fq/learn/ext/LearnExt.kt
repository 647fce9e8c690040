/*
 * Empty class whose only member is an unnamed, empty companion object.
 */
package com.quamemex.fq.learn.ext

class LearnExt {
    companion object
}
