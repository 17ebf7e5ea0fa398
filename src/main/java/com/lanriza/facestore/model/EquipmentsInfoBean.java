/*
 * Equipment record with public fields and no accessors, nesting a shop that holds an area and a
 * user; every id is a String.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class EquipmentsInfoBean implements Serializable {

    public String fequipmentAccount;
    /**
     * Java keeps field and type names apart, so fshop names both.
     */
    public fshop fshop;
    public String fequipmentUmid;
    public String fequipmentName;
    public String fequipmentId;
    public String fserialNumber;
    public String fequipmentPassword;



    /**
     * All three nested classes are non-static, so each needs an enclosing EquipmentsInfoBean, for
     * example bean.new fshop().
     */
    public class fuser implements Serializable{

        public String fuserId;
        public String fnickName;
    }

    public class fshopArea implements Serializable{

        public String fshopAreaId;
        public String ftradeName;
        public String fshopAreaName;
        public String fdel;
        public String fcreateTime;
        public String fupdateTime;
    }

    public class fshop implements Serializable{

        public String fshopId;
        public fshopArea fshopArea;
        public String fshopName;
        public fuser fuser;
    }
}
