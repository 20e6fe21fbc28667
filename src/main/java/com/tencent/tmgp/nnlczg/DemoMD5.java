/*
 * Returns the lowercase hex MD5 of src's UTF-8 bytes by delegating to CryptoUtil.digest.
 */
package com.tencent.tmgp.nnlczg;

import weltatra.superniu.android.sdk.tools.CryptoUtil;

/**
 * MD5 工具，结果为小写十六进制
 */
public class DemoMD5 {

    public static String md5(String src) {
        return CryptoUtil.digest(src);
    }
}
