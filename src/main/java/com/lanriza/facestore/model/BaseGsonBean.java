package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of every reply: success is the string "true" or "false", msg the text shown on
 * failure, code a number some failures carry (100: the code request may be sent again), items the payload.
 */
public class BaseGsonBean<T> implements Serializable {

    private String success;
    private String msg;
    private int code;
    private List<T> items;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<T> getItems() {
        return items;
    }
}
