package com.quanolin.zuozuojie.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CeshiUtil {

    /**
     * Request signature: the lower-case hex MD5 of token, id and user pkid joined in that order.
     * A null token is joined as "null", as string concatenation does.
     */
    public static String getName(String token, String id, String pkid) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((token + id + pkid).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
