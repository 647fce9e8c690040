/*
 * Int result codes: 0 failed, 1 succeeded, 404 no such entry.
 */
package com.welvoria.ll.git.base_logic.bean.question.oss;

public interface ResultCode {
            int ERROR = 0;//非成功结果请求失败
            int SUCCESS = 1;//请求成功
            int NOT_FOUND = 404;//无此条目
}
