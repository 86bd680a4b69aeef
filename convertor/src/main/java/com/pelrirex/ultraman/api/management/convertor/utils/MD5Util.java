package com.pelrirex.ultraman.api.management.convertor.utils;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class MD5Util {

    /**
     * The MD5 digest of the UTF-8 text as lower-case hex.
     */
    public static String crypt(String text) {
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
