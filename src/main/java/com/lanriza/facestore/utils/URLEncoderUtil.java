/*
 * Wraps java.net URL encoding and decoding in UTF-8 and turns the checked encoding exception into
 * an unchecked one. The encoding is form-style, so a space becomes "+".
 */
package com.lanriza.facestore.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding in UTF-8; decode(encode(s)) gives s back.
 */
public class URLEncoderUtil {

    private static final String CHARSET = "UTF-8";

    public static String encode(String str) {
        try {
            return URLEncoder.encode(str, CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8.
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String str) {
        try {
            return URLDecoder.decode(str, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
