/*
 * Holds the user API client that the deletion view model calls directly.
 */
package com.quamemex.fq.main.ui.user.activity.delaccount

import com.welvoria.ll.git.base_logic.api.ApiUserNew

class DelAccountRepository(val api: ApiUserNew)
