/*
 * DAC device kinds, each with an integer code; intValue gives the code and valueOfInt maps a code
 * back. The codes are not contiguous: 0 to 13, then 20, 23, 24, 25, 32, 100 and 101.
 */
package com.ixvevan.client.constant;

/**
 *
 * <P>DAC Device</P>
 */
public enum DACDevice {
    /**
     * remstr ctrler
     */
    REMOTE_CTRLER(0),
    /**
     * door switch
     */
    DOOR_SWITCH(1),
    /**
     * smoke transducer
     */
    SMOKE_TRANSDUCER(2),
    /**
     * gas sensor
     */
    GAS_SENSOR(3),
    /**
     * light switch
     */
    LIGHT_SWITCH(4),
    /**
     * curtain
     */
    CURTAIN(5),
    /**
     * jack
     */
    JACK(6),
    /**
     * PIR
     */
    PIR(7),
    /**
     *  wat
     */
    WAT(8),
    /**
     * ERG
     */
    ERG(9),
    /**
     * alram_beer
     */
    ALARM_BEER(10),
    /**
     * jack hvac
     */
    JCAK_HVAC(11),
    /**
     * mutilswitch
     */
    MULTI_SWITCH(12),
    /**
     * shutter  motor
     */
    SHUTTER_MOTOR(13),
    /**
     * GlassBroken sensor
     */
    GLASSBROKEN_SENSOR(20),
    /**
     * Infrared sensor
     */
    INFRARED_SENSOR(23),
    /**
     * Battery Valve
     */
    BATTERY_VALVE(24),
    /**
     * Airflow sensor
     */
    AIRFLOW_SENSOR(25),
    /**
     * 多功能控制器 设备类型 DVType==DVType_MULTICTR
     **/
    MULTICTR(32),
    /** 动体检测 **/
    MOTION(100),
    /** 人体检测 **/
    HUMAN_DETECT(101);

    private int value;

    DACDevice(int value) {
        this.value = value;
    }

    public int intValue(){
        return this.value;
    }

    /**
     * An exact switch over the declared codes. Any code in a gap, such as 14, 21 or 50, falls to
     * the default and yields MOTION, the same constant that code 100 gives, so a caller cannot
     * tell an unmatched code from a real 100.
     */
    public static DACDevice valueOfInt(int value){
        switch (value){
            case 0:
                return REMOTE_CTRLER;
            case 1:
                return DOOR_SWITCH;
            case 2:
                return SMOKE_TRANSDUCER;
            case 3:
                return GAS_SENSOR;
            case 4:
                return LIGHT_SWITCH;
            case 5:
                return CURTAIN;
            case 6:
                return JACK;
            case 7:
                return PIR;
            case 8:
                return WAT;
            case 9:
                return ERG;
            case 10:
                return ALARM_BEER;
            case 11:
                return JCAK_HVAC;
            case 12:
                return MULTI_SWITCH;
            case 13:
                return SHUTTER_MOTOR;
            case 20:
                return GLASSBROKEN_SENSOR;
            case 23:
                return INFRARED_SENSOR;
            case 24:
                return BATTERY_VALVE;
            case 25:
                return AIRFLOW_SENSOR;
            case 32:
                return MULTICTR;
            case 100:
                return MOTION;
            case 101:
                return HUMAN_DETECT;
            default:
                return MOTION;
        }
    }
}
