package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Visitors of one month (fvisitMonth "yyyy-MM"), counted per person type.
 */
public class CustomersBean implements Serializable {

    private String fvisitMonth;
    private List<FlistBean> flist;

    public String getFvisitMonth() {
        return fvisitMonth;
    }

    public List<FlistBean> getFlist() {
        return flist;
    }

    /**
     * Count of one person type.
     */
    public static class FlistBean implements Serializable {

        private String ftype;
        private int fcnt;

        public String getFtype() {
            return ftype;
        }

        public int getFcnt() {
            return fcnt;
        }
    }
}
