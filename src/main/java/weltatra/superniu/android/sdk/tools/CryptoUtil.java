/*
 * Encrypts request strings with AES and produces hex MD5 digests. The AES key is the 16-byte MD5
 * of the stored appKey, and the output is Base64 without line breaks. Any failure is rethrown as
 * IllegalStateException, including a null appKey before init.
 */
package weltatra.superniu.android.sdk.tools;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import weltatra.superniu.android.sdk.config.SdkUserInfo;

/**
 * 描述 : 请求参数加密（AES，密钥为 appKey 的 MD5）与 MD5 摘要
 */
public class CryptoUtil {

	/** 加密后 Base64 编码 */
	public static String encrypt(String src) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// MD5 always yields 16 bytes, so the key is AES-128.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
					md5(SdkUserInfo.getInstance().getAppKey().getBytes("UTF-8")), "AES"));
			// PKCS5 pads to 16-byte blocks, so 20 input bytes become 32 cipher bytes and 44 Base64
			// characters. NO_WRAP keeps that output on one line.
			return Base64.encodeToString(cipher.doFinal(src.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 小写十六进制 MD5 */
	public static String digest(String src) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : md5(src.getBytes("UTF-8"))) {
				// Masking with 0xff stops sign extension, so byte -1 prints as ff instead of
				// ffffffff, and the digest is always 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] md5(byte[] data) throws Exception {
		return MessageDigest.getInstance("MD5").digest(data);
	}
}
