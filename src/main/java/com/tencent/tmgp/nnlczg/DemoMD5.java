package com.tencent.tmgp.nnlczg;

import java.security.MessageDigest;

/**
 * MD5 工具，结果为小写十六进制
 */
public class DemoMD5 {

    public static String md5(String src) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
