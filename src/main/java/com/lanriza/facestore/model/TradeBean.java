/*
 * Carries one trade for display: money, pay way, rating type, detail, comment, delivery address
 * and delivery date as strings, plus its tags.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

/**
 * One trade with a customer and its rating.
 */
public class TradeBean implements Serializable {

    private String ftradeId;
    private String fmoney;
    private String fpayWay;
    private String fcommentType;
    private String ftradeDetail;
    private String fcomment;
    private String fdeliveryAddress;
    private String fdeliveryDate;
    /**
     * Tags arrive as objects whose public ftag field holds the letter, not as plain strings as in
     * TagBean. Read each one as trade.ftag, and expect null when the trade has no tags key.
     */
    private List<Trade> ftags;

    public String getFtradeId() {
        return ftradeId;
    }

    public String getFmoney() {
        return fmoney;
    }

    public String getFpayWay() {
        return fpayWay;
    }

    public String getFcommentType() {
        return fcommentType;
    }

    public String getFtradeDetail() {
        return ftradeDetail;
    }

    public String getFcomment() {
        return fcomment;
    }

    public String getFdeliveryAddress() {
        return fdeliveryAddress;
    }

    public String getFdeliveryDate() {
        return fdeliveryDate;
    }

    public List<Trade> getFtags() {
        return ftags;
    }

    /**
     * One tag of a trade: "A", "B" or "C".
     */
    public static class Trade implements Serializable {

        public String ftag;
    }
}
