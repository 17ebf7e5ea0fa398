package com.lanriza.facestore.ui.kehu.activity.Tools;

/**
 * One row of the country picker.
 */
public class CountrySortModel {
    public String countryName;
    /**
     * Dialing code as digits, for example "86" (the same form as the China shortcut returns); ""
     * when the list entry has none.
     */
    public String countryNumber;
    /**
     * Pinyin spelling of the name, used to order names under the same letter and to search.
     */
    public String countrySortKey;
    /**
     * Upper-case first letter of the spelling, or "#"; set by the picker after construction.
     */
    public String sortLetters;

    public CountrySortModel(String countryName, String countryNumber, String countrySortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
    }
}
