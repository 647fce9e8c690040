package com.quamemex.fq.main.http.livedata;

import androidx.lifecycle.LiveData;

import com.welvoria.ll.git.base_logic.bean.BaseResponse;

/**
 * LiveData whose value is a BaseResponse wrapping T; it adds no members and only fixes the value
 * type.
 */
public class BaseLiveData<T> extends LiveData<BaseResponse<T>> {

}
