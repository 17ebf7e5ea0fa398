package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Reply of a code request: the id the code is checked under.
 */
public class VerificationCodeBean implements Serializable {

    private String outId;

    public String getOutId() {
        return outId;
    }
}
