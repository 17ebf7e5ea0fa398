package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Reply of a login: the token sent as Bearer header afterwards, and the user id.
 */
public class LoginInfos implements Serializable {

    private String token;
    private String fuserId;

    public String getToken() {
        return token;
    }

    public String getFuserId() {
        return fuserId;
    }
}
