package com.lanriza.facestore.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.ParseException;
import java.util.Date;

/**
 * Rules the screens rest on: identity numbers (real-name check), relative times (posts and
 * comments), the URL encoding of the search history, phone numbers and the search highlight.
 */
public class RulesTest {

    @Test
    public void idCardNeedsLengthDigitsDateProvinceAndCheckCharacter() throws Exception {
        assertEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("11010519491231002X"));
        assertEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("440524198001010013"));
        // born before 1900
        assertNotEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("440524189001010019"));
        // the older 15 digits carry no check character
        assertEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("110105491231002"));

        assertNotEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("110105194912310021"));
        assertNotEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("11010519491231002"));
        assertNotEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("1101051949123100A2"));
        assertNotEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("110105194913310021"));
        assertNotEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("990105194912310023"));
        assertNotEquals(IdCardVerification.VALID, IdCardVerification.IDCardValidate("110105299912310020"));
        try {
            IdCardVerification.IDCardValidate("110105194902300020");
            throw new AssertionError("30 February accepted");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void relativeDateNamesTheLargestWholeUnit() {
        long now = System.currentTimeMillis();
        long minute = 60000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", RelativeDateFormat.format(new Date(now - 30000L)));
        assertEquals("刚刚", RelativeDateFormat.format(new Date(now + hour)));
        assertEquals("5分钟前", RelativeDateFormat.format(new Date(now - 5 * minute - 1000)));
        assertEquals("23小时前", RelativeDateFormat.format(new Date(now - 23 * hour - minute)));
        assertEquals("昨天", RelativeDateFormat.format(new Date(now - 30 * hour)));
        assertEquals("6天前", RelativeDateFormat.format(new Date(now - 6 * day - hour)));
        assertEquals("2个月前", RelativeDateFormat.format(new Date(now - 65 * day)));
        assertEquals("2年前", RelativeDateFormat.format(new Date(now - 800 * day)));
    }

    @Test
    public void searchHistoryEncodingKeepsTheSeparatorOut() {
        String word = "分割 a+b&c=100%/张三";
        String encoded = URLEncoderUtil.encode(word);
        assertFalse(encoded.contains("分割"));
        assertEquals(word, URLEncoderUtil.decode(encoded));
    }

    @Test
    public void phoneAndKeywordRules() {
        assertTrue(HhmUtils.isChinaPhoneLegal("13900001111"));
        assertFalse(HhmUtils.isChinaPhoneLegal("12900001111"));
        assertFalse(HhmUtils.isChinaPhoneLegal("1390000111"));
        assertFalse(HhmUtils.isChinaPhoneLegal("139000011112"));
        // a keyword with regex characters splits a title literally
        assertArrayEquals(new String[]{"x", "y"}, "xa.b(y".split(HhmUtils.escapeExprSpecialWord("a.b(")));
        assertArrayEquals(new String[]{"1", "2"}, "1$*+?2".split(HhmUtils.escapeExprSpecialWord("$*+?")));
    }
}
