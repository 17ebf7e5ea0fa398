package com.lanriza.facestore.ui.kehu.fragment;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

/**
 * Spells Chinese text in pinyin, for sorting and searching names (the customer lists and the
 * country picker).
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * Each Chinese character becomes its lower-case pinyin with no separator; every other
     * character is kept as it is. For example "中国" gives "zhongguo" and "A国" gives "Aguo".
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (Pinyin.isChinese(c)) {
                buffer.append(Pinyin.toPinyin(c).toLowerCase(Locale.ENGLISH));
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
