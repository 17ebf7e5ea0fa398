/*
 * Holds the fword field of a reply item; with no setter, code can only read it.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * One hot search word.
 */
public class HotSearchBean implements Serializable {

    private String fword;

    public String getFword() {
        return fword;
    }
}
