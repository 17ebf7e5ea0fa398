/*
 * Serializable holder for four visit counts, each kept as a String. A caller must parse the counts
 * before doing arithmetic and must handle null for any count never set.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class ChartBean implements Serializable {
    /**
     * Spelled visitBlackBount. The visitVipcount field below uses a lower-case c, unlike the
     * visitVipCount field in ChartallBean.
     */
    private String visitBlackBount;
    private String visitVipcount;
    private String visitNewCount;
    private String visitCommonCount;

    public String getVisitBlackBount() {
        return visitBlackBount;
    }

    public void setVisitBlackBount(String visitBlackBount) {
        this.visitBlackBount = visitBlackBount;
    }

    public String getVisitVipcount() {
        return visitVipcount;
    }

    public void setVisitVipcount(String visitVipcount) {
        this.visitVipcount = visitVipcount;
    }

    public String getVisitNewCount() {
        return visitNewCount;
    }

    public void setVisitNewCount(String visitNewCount) {
        this.visitNewCount = visitNewCount;
    }

    public String getVisitCommonCount() {
        return visitCommonCount;
    }

    public void setVisitCommonCount(String visitCommonCount) {
        this.visitCommonCount =visitCommonCount;
    }
}
