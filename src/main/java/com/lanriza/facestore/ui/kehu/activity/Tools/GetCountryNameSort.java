package com.lanriza.facestore.ui.kehu.activity.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Index letters and search for the country picker.
 */
public class GetCountryNameSort {

    /**
     * The upper-cased first character when it is a letter A–Z, "#" for any other first character,
     * and null for a null or blank key (the picker then falls back to the name itself).
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.ENGLISH);
        if (sortString.matches("[A-Z]")) {
            return sortString;
        }
        return "#";
    }

    /**
     * Countries that match the input, in list order. Input that starts with a digit or "+" is a
     * dialing code and matches codes that contain it ("+8" finds 86 and 886); other input matches
     * a name that contains it, or a spelling that contains it without regard to case ("zhong" finds
     * 中国).
     */
    public List<CountrySortModel> search(String str, List<CountrySortModel> list) {
        ArrayList<CountrySortModel> filterList = new ArrayList<CountrySortModel>();
        if (str.matches("^([0-9]|[+]).*")) {
            String number = str.replace("+", "");
            for (CountrySortModel country : list) {
                if (country.countryNumber.replace("+", "").contains(number)) {
                    filterList.add(country);
                }
            }
        } else {
            String input = str.toLowerCase(Locale.ENGLISH);
            for (CountrySortModel country : list) {
                if (country.countryName.contains(str)
                        || country.countrySortKey.toLowerCase(Locale.ENGLISH).contains(input)) {
                    filterList.add(country);
                }
            }
        }
        return filterList;
    }
}
