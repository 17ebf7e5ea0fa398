package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * A stored file: its relative path, and its attachment id when it belongs to a customer.
 */
public class UploadBean implements Serializable {

    private String fileUrl;
    private int fattachmentId;

    public String getFileUrl() {
        return fileUrl;
    }

    public int getFattachmentId() {
        return fattachmentId;
    }
}
