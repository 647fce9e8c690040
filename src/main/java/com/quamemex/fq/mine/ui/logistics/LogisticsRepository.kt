/*
 * Holds the ApiUserNew client, supplied by the logistics DI module.
 */
package com.quamemex.fq.mine.ui.logistics

import com.welvoria.ll.git.base_logic.api.ApiUserNew

class LogisticsRepository(val api: ApiUserNew)
