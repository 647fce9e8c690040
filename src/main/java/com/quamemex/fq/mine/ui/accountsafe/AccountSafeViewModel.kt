/*
 * Runs account-safety requests in coroutines through launch and passes results back through
 * callbacks.
 */
package com.quamemex.fq.mine.ui.accountsafe

import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.mine.CommonBean
import com.welvoria.ll.git.base_logic.config.AppConfig

class AccountSafeViewModel(val repo: AccountSafeRepository) : MViewModel() {

    fun checkGoldPassWord(call: (CommonBean) -> Unit) {
        launch {
            // The callback fires only when process returns a non-null CommonBean.
            process(
                repo.api.checkGoldPassWord(HashMap<String, String>().apply {
                    this["payPwd"] = "val"
                })
            )?.let { call(it) }
        }
    }

    fun logOut(call: () -> Unit) {
        launch {
            tryTask {
                // On logout, getUnBind is called before getOutLogin only when AppConfig.isHJJY()
                // is true.
                if (AppConfig.isHJJY()) {
                    process(repo.api.getUnBind())
                }
                process(repo.api.getOutLogin())
            }

            // call runs after the tryTask block, outside it.
            call()
        }
    }

}
