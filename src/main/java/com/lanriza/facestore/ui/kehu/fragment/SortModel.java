/*
 * Adds an index letter, pinyin search spellings and the source KehuInfoBean to a Contact. The
 * sortToken starts as an empty SortToken until one is assigned.
 */
package com.lanriza.facestore.ui.kehu.fragment;

import com.lanriza.facestore.model.KehuInfoBean;

public class SortModel extends Contact {
    public SortToken sortToken;
    public String sortLetters;
    public KehuInfoBean kehuInfoBean;

    public SortModel(String name, String number, String simpleNumber) {
        super(name, number, simpleNumber);
        sortToken = new SortToken();
    }
}
