package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Visits of one person type in a period.
 */
public class TypeContrastBean implements Serializable {

    private String ftype;
    private String fcnt;

    public String getFtype() {
        return ftype;
    }

    public String getFcnt() {
        return fcnt;
    }
}
