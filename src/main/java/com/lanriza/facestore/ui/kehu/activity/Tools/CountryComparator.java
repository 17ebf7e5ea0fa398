package com.lanriza.facestore.ui.kehu.activity.Tools;

import java.util.Comparator;

/**
 * Orders countries A to Z by sortLetters with "#" after Z, and by spelling within one letter.
 */
public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return o1.countrySortKey.compareTo(o2.countrySortKey);
        } else if (o1.sortLetters.equals("#")) {
            return 1;
        } else if (o2.sortLetters.equals("#")) {
            return -1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
