/*
 * Wraps an ApiOther instance, exposed as a public property, with no methods.
 */
package com.quamemex.fq.other.ui.netcheck

import com.welvoria.ll.git.base_logic.api.ApiOther

class NetCheckRepository(val api: ApiOther)
