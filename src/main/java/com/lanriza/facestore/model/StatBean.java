/*
 * Holds four totals of a period as strings, read through getters only; with no setters or
 * constructor in the class, the fields are filled by reflection, as in deserialization.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Account-book totals of a period, as numeric strings.
 */
public class StatBean implements Serializable {

    private String ftotalIn;
    private String ftotalOut;
    private String ftotalSurplus;
    private String ftotalWaitIn;

    public String getFtotalIn() {
        return ftotalIn;
    }

    public String getFtotalOut() {
        return ftotalOut;
    }

    public String getFtotalSurplus() {
        return ftotalSurplus;
    }

    public String getFtotalWaitIn() {
        return ftotalWaitIn;
    }
}
