package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * One person of the white list; read through its fields. fwhitelistType A..E, fgender "A" or "B".
 */
public class WhiteListBean implements Serializable {

    public String fpersonId;
    public String fpersonName;
    public String fphone;
    public String fcompany;
    public String fgender;
    public String fimageUrl;
    public String fvisitTime;
    public String fwhitelistType;
}
