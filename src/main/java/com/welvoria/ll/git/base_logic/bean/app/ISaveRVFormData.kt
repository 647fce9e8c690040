package com.welvoria.ll.git.base_logic.bean.app

/**
 * The form part of a SaveReturnVisitData: what is reported after a login or a question save.
 */
interface ISaveRVFormData
