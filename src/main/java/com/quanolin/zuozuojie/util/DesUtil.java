package com.quanolin.zuozuojie.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The password encoding that the requests carry: DES with the app's key, as Base64 text.
 */
public class DesUtil {
	private static final String KEY = "zzjie#08";

	/** DES-encrypts the UTF-8 bytes of text and returns them as Base64 without line breaks. */
	public static String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
			byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
