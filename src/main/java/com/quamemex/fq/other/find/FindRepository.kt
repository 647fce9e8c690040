/*
 * Pairs an injected ApiHome with a message DAO fetched from MsgDb on first access.
 */
package com.quamemex.fq.other.find

import com.quamemex.fq.main.database.dao.MsgDao
import com.quamemex.fq.main.database.db.MsgDb
import com.welvoria.ll.git.base_logic.api.ApiHome

class FindRepository(val api: ApiHome) {

    val msgDao: MsgDao by lazy {
        MsgDb.getInstance().msgDao()
    }

}
