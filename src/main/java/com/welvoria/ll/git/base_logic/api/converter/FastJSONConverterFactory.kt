package com.welvoria.ll.git.base_logic.api.converter

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import retrofit2.Converter

/**
 * FastJSON converter of the old-style Retrofit instances; fastjson's own Retrofit factory does
 * the work.
 */
object FastJSONConverterFactory {
    /**
     * JvmStatic lets Java callers write FastJSONConverterFactory.create().
     */
    @JvmStatic
    fun create(): Converter.Factory = Retrofit2ConverterFactory.create()
}
