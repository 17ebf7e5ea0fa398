/*
 * Maps the one-letter person-type codes A to G to their Chinese labels for display.
 */
package com.lanriza.facestore.base;

/**
 * Label of a person-type code.
 */
public class BaseShenfen {

    public static String GetShenfen(String code) {
        // The match is case-sensitive, so "a" gives ""; a null code throws NullPointerException,
        // as with any switch on a String.
        switch (code) {
            case "A":
                return "普通客户";
            case "B":
                return "VIP客户";
            case "C":
                return "白名单";
            case "D":
                return "失信人员";
            case "E":
                return "黑名单";
            case "F":
                return "业务员";
            case "G":
                return "意向客户";
            default:
                return "";
        }
    }
}
