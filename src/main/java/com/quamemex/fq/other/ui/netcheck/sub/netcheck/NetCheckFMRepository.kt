/*
 * Holds the ApiOther instance for the network check, with no behavior of its own.
 */
package com.quamemex.fq.other.ui.netcheck.sub.netcheck

import com.welvoria.ll.git.base_logic.api.ApiOther

class NetCheckFMRepository(val api: ApiOther)
