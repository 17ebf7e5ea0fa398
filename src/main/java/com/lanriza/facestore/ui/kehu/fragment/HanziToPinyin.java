package com.lanriza.facestore.ui.kehu.fragment;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;

/**
 * Cuts text into tokens: each Chinese character is one PINYIN token whose target is its
 * upper-case pinyin, and each run of other characters is one LATIN token whose target is the run
 * itself.
 */
public class HanziToPinyin {
    private static final HanziToPinyin sInstance = new HanziToPinyin();

    public static HanziToPinyin getInstance() {
        return sInstance;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    /**
     * For example "A张三" gives LATIN "A", PINYIN "张"→"ZHANG", PINYIN "三"→"SAN". Null or empty
     * input gives an empty list.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Pinyin.isChinese(c)) {
                if (latin.length() > 0) {
                    tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                    latin.setLength(0);
                }
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), Pinyin.toPinyin(c)));
            } else {
                latin.append(c);
            }
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
