package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Head pictures captured on one day (date "yyyy-MM-dd"); built by the screen, not read from JSON.
 */
public class HeadBean implements Serializable {

    private String date;
    private List<String> urls;

    public HeadBean(String date, List<String> urls) {
        this.date = date;
        this.urls = urls;
    }

    public String getDate() {
        return date;
    }

    public List<String> getUrls() {
        return urls;
    }
}
