/*
 * Encrypts and decrypts bytes with DES in CBC mode with PKCS5 padding, using string keys and IVs,
 * and adds Base64 helpers and a file MD5 helper. encode and decode build a fresh key and Cipher on
 * each call; the one-argument overloads at the end feed them the class's fixed key and IV.
 * encryptUserData pads a string with '&' to a multiple of 8 characters, encrypts it with the fixed
 * key, puts a marker byte in front and Base64-encodes the result. Errors are caught and turned
 * into null, or into the original string in encryptUserData, rather than thrown.
 */
package com.tencent.adcore.utility;

import android.util.Base64;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.DataTraceMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class EncryptUtil {
	public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
	private static final String DES_IV = "12345678";
	private static final String DES_PASSWORD = "CHANGEME";

	/**
	 * Returns null instead of throwing when the input is not valid Base64.
	 */
	public static byte[] base64Decode(byte[] data) {
		try {
			return Base64.decode(data, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String base64Encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Key and IV strings are turned into bytes with the platform default charset. DESKeySpec needs
	 * at least 8 key bytes and CBC needs an 8-byte IV. A bad key, a bad IV or bad padding after a
	 * wrong key all land in the catch and give null.
	 */
	public static byte[] decode(String key, String iv_key, byte[] in) {
		if (key == null || iv_key == null || in == null) {
			return null;
		}
		try {
			DESKeySpec dkSpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sk = keyFactory.generateSecret(dkSpec);

			Cipher cip;

			cip = Cipher.getInstance(ALGORITHM_DES);
			IvParameterSpec iv = new IvParameterSpec(iv_key.getBytes());

			cip.init(Cipher.DECRYPT_MODE, sk, iv);

			return DataTraceMonitor.cipherDoFinal(cip, in);
		} catch (Exception e) {
			SLog.e(e.getMessage());
		}
		return null;
	}

	/**
	 * Same steps as decode, run in encrypt mode, but this catch takes any Throwable, not just
	 * Exception.
	 */
	public static byte[] encode(String key, String iv_key, byte[] in) {
		if (key == null || iv_key == null || in == null) {
			return null;
		}

		Cipher cip = null;

		try {
			DESKeySpec dkSpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sk = keyFactory.generateSecret(dkSpec);

			cip = Cipher.getInstance(ALGORITHM_DES);
			IvParameterSpec iv = new IvParameterSpec(iv_key.getBytes());

			cip.init(Cipher.ENCRYPT_MODE, sk, iv);

			return DataTraceMonitor.cipherDoFinal(cip, in);
		} catch (Throwable e) {
			SLog.e(e.getMessage());
		}
		return null;
	}

	public static String encryptUserData(String org_data) {
		int len = 8;
		// org_data must not be null; its length is read before any check.
		int total_len = org_data.length();
		// Example: length 13 gives 13 % 8 = 5, so space_len = 3 and "&&&" is appended to make 16.
		// Length 16 gives space_len 8, which fails the check below, so nothing is added.
		int space_len = len - total_len % len;
		String space = org_data;
		if (space_len < len) {
			for (int i = 0; i < space_len; i++) {
				space = LogStringUtil.concatStrings(space, "&");
			}
		}

		byte[] data = null;
		try {
			data = EncryptUtil.encode(space.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If encryption fails, the plaintext is returned unchanged.
		if (data == null) {
			return org_data;
		}

		// Output layout is one byte with value 1, then the ciphertext.
		byte[] real_data = new byte[data.length + 1];
		real_data[0] = 1;
		System.arraycopy(data, 0, real_data, 1, data.length);
		return Base64.encodeToString(real_data, Base64.NO_WRAP);
	}

	/**
	 * Returns null if the path is not a regular file or if reading fails. The file is read in
	 * 1024-byte chunks, so large files are never loaded whole.
	 */
	public static String toMd5(File file) {
	    if (!file.isFile()) {
	        return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable tx) {
                }
            }
        }
        return AdCoreUtils.toHexString(digest.digest(), "");
    }
	
	/**
	 * Uses the fixed DES_PASSWORD and DES_IV, so it only reverses data made by encode(byte[]) or
	 * encryptUserData.
	 */
	public static byte[] decode(byte[] in) {
		return decode(DES_PASSWORD, DES_IV, in);
	}

	public static byte[] encode(byte[] in) {
		return encode(DES_PASSWORD, DES_IV, in);
	}
}
