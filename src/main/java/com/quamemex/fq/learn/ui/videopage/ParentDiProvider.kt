/*
 * Returns the parent DI. The Lazy is resolved on the first call and the same value is reused
 * afterwards.
 */
package com.quamemex.fq.learn.ui.videopage

import org.kodein.di.DI

class ParentDiProvider(
    private val parentDI: Lazy<DI>
) : () -> DI {
    override operator fun invoke(): DI {
        return parentDI.value
    }
}
