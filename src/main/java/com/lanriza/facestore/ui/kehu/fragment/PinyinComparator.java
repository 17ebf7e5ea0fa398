/*
 * Orders SortModels by sortLetters. Equal letters compare as 0, "@" sorts first, "#" sorts last,
 * and other letters use String.compareTo, so "A" < "B" < "#".
 */
package com.lanriza.facestore.ui.kehu.fragment;

import java.util.Comparator;

/**
 * 对数据源进行a-z排序的逻辑类
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.sortLetters.equals(o2.sortLetters)) {
			return 0;
		} else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
			return -1;
		} else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
			return 1;
		} else {
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}

}
