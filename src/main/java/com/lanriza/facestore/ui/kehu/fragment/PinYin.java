/*
 * Builds a lowercase string from HanziToPinyin tokens. A token of type 2 adds its target, and any
 * other token adds its source text. A null or empty token list gives "".
 */
package com.lanriza.facestore.ui.kehu.fragment;

import java.util.ArrayList;

public class PinYin {

    public static String getPinYin(String input) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }
}
