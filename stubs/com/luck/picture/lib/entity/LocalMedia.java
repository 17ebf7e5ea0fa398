// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib): one picked picture as a local file path.
// This picker does not compress, so there is no compressed path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
