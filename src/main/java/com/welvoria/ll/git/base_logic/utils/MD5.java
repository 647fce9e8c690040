package com.welvoria.ll.git.base_logic.utils;

import java.security.MessageDigest;

public class MD5 {
    public static String get(String code) {
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes differently if
            // that charset differs.
            byte[] btInput = code.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            // Two hex characters per byte: a 16-byte MD5 gives 32 lowercase characters.
            char hexChars[] = new char[md.length * 2];
            int k = 0;
            for (byte byte0 : md) { // 从第一个字节开始，对 MD5 的每一个字节
                // 高 4 位转换成 16 进制字符
                hexChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // 取字节中低 4 位的数字转换
                hexChars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
