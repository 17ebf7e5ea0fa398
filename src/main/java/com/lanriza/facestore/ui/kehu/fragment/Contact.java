package com.lanriza.facestore.ui.kehu.fragment;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * A customer as the contact lists show and search it.
 */
public class Contact {
    public String name;
    public String number;
    public String simpleNumber;
    /**
     * Pinyin of the name: each character gives its upper-case syllable, or itself when it is not
     * Chinese, separated by spaces ("张三" gives "ZHANG SAN", "Tom" gives "T o m"). The search
     * removes the spaces and matches it without regard to case. "" when there is no name.
     */
    public String sortKey;

    public Contact(String name, String number, String simpleNumber) {
        this.name = name;
        this.number = number;
        // The lists pass "" here; the number searched is then the phone without dashes or spaces.
        this.simpleNumber = (simpleNumber == null || simpleNumber.isEmpty()) && number != null
                ? number.replaceAll("\\-|\\s", "") : simpleNumber;
        this.sortKey = name == null ? "" : Pinyin.toPinyin(name, " ");
    }
}
