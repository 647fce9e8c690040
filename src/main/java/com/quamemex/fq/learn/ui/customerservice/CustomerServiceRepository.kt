/*
 * Holds the ApiLearn client that the customer-service view model calls.
 */
package com.quamemex.fq.learn.ui.customerservice

import com.welvoria.ll.git.base_logic.api.ApiLearn

class CustomerServiceRepository(val api: ApiLearn) {
}
