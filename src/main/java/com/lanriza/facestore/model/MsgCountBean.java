/*
 * Carries one int counter, pushCount, which starts at 0 and changes only through its setter.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class MsgCountBean implements Serializable{

    private int pushCount;


    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }
}
