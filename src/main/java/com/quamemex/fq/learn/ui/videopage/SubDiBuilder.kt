/*
 * Configures a child DI. It extends the parent DI using the given Copy mode, then imports
 * videoPageDIModule on top.
 */
package com.quamemex.fq.learn.ui.videopage

import org.kodein.di.Copy
import org.kodein.di.DI

class SubDiBuilder(
    private val parentDI: () -> DI,
    private val copy: Copy
) : (DI.MainBuilder) -> Unit {
    override operator fun invoke(builder: DI.MainBuilder) {
        builder.extend(parentDI(), copy = copy)
        builder.import(videoPageDIModule)
    }
}
