/*
 * Carries one system message as four strings with getters only; nothing in the class sets them, so
 * they come from deserialization and stay null when a value is absent.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * One system message (store activity).
 */
public class SysMessageBean implements Serializable {

    private String ftype;
    private String ftitle;
    private String fpushContent;
    private String fcreateTime;

    public String getFtype() {
        return ftype;
    }

    public String getFtitle() {
        return ftitle;
    }

    public String getFpushContent() {
        return fpushContent;
    }

    public String getFcreateTime() {
        return fcreateTime;
    }
}
