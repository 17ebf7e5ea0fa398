/*
 * Serializable holder for two strings, fordId and fparams, each stored and returned unchanged by
 * its own setter and getter.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class AlipayBean implements Serializable {
    private String fordId;
    private String fparams;

    public String getFordId() {
        return fordId;
    }

    public void setFordId(String fordId) {
        this.fordId = fordId;
    }

    public String getFparams() {
        return fparams;
    }

    public void setFparams(String fparams) {
        this.fparams = fparams;
    }
}
