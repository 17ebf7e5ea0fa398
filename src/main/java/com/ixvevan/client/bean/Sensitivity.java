/*
 * Three sensitivity levels, each tied to an integer code from 1 to 3. intValue converts a level to
 * its code and vauleOfInt converts a code back.
 */
package com.ixvevan.client.bean;

public enum  Sensitivity {

    SENSITIVITY_HIGH(1),    //高
    SENSITIVITY_MIDDLE(2),  //中
    SENSITIVITY_LOW(3);     //低

    private int value;

    Sensitivity(int value){
        this.value = value;
    }

    public int intValue(){
        return this.value;
    }

    /**
     * Maps 1 to high, 2 to middle and 3 to low. Any other code, such as 0 or 7, falls back to
     * SENSITIVITY_LOW instead of failing.
     */
    public static Sensitivity vauleOfInt(int val){
        Sensitivity ms;

        switch (val){
            case 1:
                ms = Sensitivity.SENSITIVITY_HIGH;
                break;

            case 2:
                ms = Sensitivity.SENSITIVITY_MIDDLE;
                break;

            case 3:
                ms = Sensitivity.SENSITIVITY_LOW;
                break;

            default:
                ms = Sensitivity.SENSITIVITY_LOW;
        }

        return ms;
    }
}
