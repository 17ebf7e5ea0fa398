/*
 * Visit record in which only fcontent can be changed after it is read; every other field is
 * read-only.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * One visit record (capture) of a person; fcreateTime "yyyy-MM-dd HH:mm:ss".
 */
public class SoloBean implements Serializable {

    private String fvisitId;
    private String fimageUrl;
    private String fcontent;
    /**
     * Held as text. Because the form is fixed-width, comparing two strings orders them by time;
     * for example, "09:05:00" sorts before "10:00:00".
     */
    private String fcreateTime;

    public String getFvisitId() {
        return fvisitId;
    }

    public String getFimageUrl() {
        return fimageUrl;
    }

    public String getFcontent() {
        return fcontent;
    }

    public void setFcontent(String fcontent) {
        this.fcontent = fcontent;
    }

    public String getFcreateTime() {
        return fcreateTime;
    }
}
