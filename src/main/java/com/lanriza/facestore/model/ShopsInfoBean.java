/*
 * Holds a shop's id and name with a nested area and user, all as public fields read directly
 * rather than through accessors.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class ShopsInfoBean implements Serializable {

    public String fshopId;
    public String fshopName;
    public fshopArea fshopArea;
    public fuser  fuser;

    /**
     * Non-static inner classes, so each instance needs an enclosing ShopsInfoBean to be created.
     */
    public class fshopArea implements Serializable {

        public String fshopAreaId;
        public String ftradeName;
        public String fshopAreaName;
        public String fcreateTime;
        public String fupdateTime;
        public String fdel;
    }

    public class fuser implements Serializable {
        public String fuserId;
        public String fheadImg;
        public String fnickName;
    }
}
