/*
 * Carries one wanted person's detail for display: an int id and thirteen descriptive strings. All
 * of them are read through getters and none is set in the class, so they come from
 * deserialization.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Detail of one wanted person.
 */
public class TjPersonBean implements Serializable {

    /**
     * An int, so a detail without an id reads 0.
     */
    private int ftjId;
    private String fname;
    private String freward;
    private String farrestLevel;
    private String fgender;
    private String fbody;
    private String face;
    private String faccent;
    private String fheight;
    private String freportPhone;
    private String fnowAddr;
    /**
     * Its getter is getFIdCard; code that reads the field by name must use fIdCard, with a
     * lower-case f.
     */
    private String fIdCard;
    private String fbirthday;
    private String fcase;

    public int getFtjId() {
        return ftjId;
    }

    public String getFname() {
        return fname;
    }

    public String getFreward() {
        return freward;
    }

    public String getFarrestLevel() {
        return farrestLevel;
    }

    public String getFgender() {
        return fgender;
    }

    public String getFbody() {
        return fbody;
    }

    public String getFace() {
        return face;
    }

    public String getFaccent() {
        return faccent;
    }

    public String getFheight() {
        return fheight;
    }

    public String getFreportPhone() {
        return freportPhone;
    }

    public String getFnowAddr() {
        return fnowAddr;
    }

    public String getFIdCard() {
        return fIdCard;
    }

    public String getFbirthday() {
        return fbirthday;
    }

    public String getFcase() {
        return fcase;
    }
}
