/*
 * Groups one fvisitMonth string with a list of nested count-and-type pairs, each held by plain
 * getters and setters.
 */
package com.lanriza.facestore.model;

import java.util.List;

public class LinkRelativeBean {

    private String fvisitMonth;
    /**
     * Null until setLinkRelativeInfoList is called; the setter keeps the caller's list reference,
     * so later changes to that list show through the getter.
     */
    private List<LinkRelativeInfoListBean> linkRelativeInfoList;

    public String getFvisitMonth() {
        return fvisitMonth;
    }

    public void setFvisitMonth(String fvisitMonth) {
        this.fvisitMonth = fvisitMonth;
    }

    public List<LinkRelativeInfoListBean> getLinkRelativeInfoList() {
        return linkRelativeInfoList;
    }

    public void setLinkRelativeInfoList(List<LinkRelativeInfoListBean> linkRelativeInfoList) {
        this.linkRelativeInfoList = linkRelativeInfoList;
    }

    public static class LinkRelativeInfoListBean {

        /**
         * An int count that reads 0 when it was never set.
         */
        private int fcnt;
        private String ftype;

        public int getFcnt() {
            return fcnt;
        }

        public void setFcnt(int fcnt) {
            this.fcnt = fcnt;
        }

        public String getFtype() {
            return ftype;
        }

        public void setFtype(String ftype) {
            this.ftype = ftype;
        }
    }
}
