/*
 * Holds the initials and the full pinyin that search matches against. Each starts empty so that
 * parseSortKey can append to it.
 */
package com.lanriza.facestore.ui.kehu.fragment;

/**
 * 用于搜索的简拼与全拼
 */
public class SortToken {
	public String simpleSpell="";
	public String wholeSpell="";
	public String chName="";
}
