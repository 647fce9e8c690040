/*
 * Holds the ApiUserNew client that the account-safety view model calls.
 */
package com.quamemex.fq.mine.ui.accountsafe

import com.welvoria.ll.git.base_logic.api.ApiUserNew

class AccountSafeRepository(val api: ApiUserNew)
