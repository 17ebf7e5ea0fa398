package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Newest version code of the app.
 */
public class VersionBean implements Serializable {

    private int fnewVersions;

    public int getFnewVersions() {
        return fnewVersions;
    }
}
