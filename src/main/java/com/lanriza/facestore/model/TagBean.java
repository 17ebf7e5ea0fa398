package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Trade tags ("A", "B", "C") of one customer.
 */
public class TagBean implements Serializable {

    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
