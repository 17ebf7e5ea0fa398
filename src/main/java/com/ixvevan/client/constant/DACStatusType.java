package com.ixvevan.client.constant;

/**
 * <P> DAC Status type</P>
 */
public enum DACStatusType {
    /**
     * set defence
     */
    DAC_REMOTE_CTRLER_SET_DEFENCE(0),
    /**
     * clear defence
     */
    DAC_REMOTE_CTRLER_CLEAR_DEFENCE(1),
    /**
     *sos
     */
    DAC_REMOTE_CTRLER_SOS(2),
    /**
     * set home defense
     */
    DAC_REMOTE_CTRLER_SET_HOMEDEFENCE(3),
    /**
     * door switch alarm
     */
    DAC_DOOR_SWITCH_ALARM(10),
    /**
     * low power
     */
    DAC_DOOR_SWITCH_LOWPOWER(11),
    /**
     * off
     */
    DAC_DOOR_SWITCH_OFF(12),
    /**
     * online
     */
    DAC_DOOR_SWITCH_ONLINE(13),
    /**
     * power ok
     */
    DAC_DOOR_SWITCH_POWER_OK(15),
    /**
     *smoke transducer alarm
     */
    DAC_SMOKE_TRANSDUCER_ALARM(20),
    /**
     * smoke transducer lowpower
     */
    DAC_SMOKE_TRANSDUCER_LOWPOWER(21),
    /**
     * smoke transducer online
     */
    DAC_SMOKE_TRANSDUCER_ONLINE(22),
    /**
     * smoke transducer poweror
     */
    DAC_SMOKE_TRANSDUCER_POWEROK(23),
    /**
     * gas sensor alarm
     */
    DAC_GAS_SENSOR_ALARM(30),
    /**
     * gas sensor online
     */
    DAC_GAS_SENSOR_ONLINE(31),
    /**
     * light on
     */
    DAC_LIGHT_ON(40),
    /**
     * light off
     */
    DAC_LIGHT_OFF(41),
    /**
     * Code 42; valueOfInt maps it back.
     */
    DAC_LIGHT_CHECK(42),
    /**
     * curtain open
     */
    DAC_CURTAIN_OPEN(50),
    /**
     * curtaincclose
     */
    DAC_CURTAIN_CLOSE(51),
    /**
     * curtain half
     */
    DAC_CURTAIN_HALF(52),
    /**
     * curtain half open
     */
    DAC_CURTAIN_HALF_OPEN(53),
    /**
     * curtain half close
     */
    DAC_CURTAIN_HALF_CLOSE(54),
    /**
     * curtain check
     */
    DAC_CURTAIN_CHECK(56),
    /**
     * jack on
     */
    DAC_JACK_ON(60),
    /**
     * jack off
     */
    DAC_JACK_OFF(61),
    /**
     * jack check
     */
    DAC_JACK_CHECK(66),
    /**
     * pir alarm
     */
    DAC_PIR_ALARM(70),
    /**
     * pir lowpower
     */
    DAC_PIR_LOWPOWER(71),
    /**
     * pir swich off
     */
    DAC_PIR_SWICHOFF(72),
    /**
     * pir watt online
     */
    DAC_PIR_ONLINE(73),
    /**
     * pir swich on
     */
    DAC_PIR_SWICHON(74),
    /**
     * PIR power on
     */
    DAC_PIR_POWERON(75),
    /**
     * wat watt alarm
     */
    DAC_WATER_ALARM(80),
    /**
     * wat lowpower
     */
    DAC_WATER_LOWPOWER(81),
    /**
     * wat online
     */
    DAC_WATER_ONLINE(82),
    /**
     * wat power on
     */
    DAC_WATER_POWEON(83),
    /**
     * ERG beer alem
     */
    DAC_ERG_ALAEM(90),
    /**
     * ERG low power
     */
    DAC_ERG_LOWPOWER(91),
    /**
     * ERG online
     */
    DAC_ERG_ONLINE(93),
    /**
     * ERG power on
     */
    DAC_ERG_POWERON(95),
    /**
     * alarm beer on
     */
    DAC_ALARM_BEER_ON(100),
    /**
     * alarm beer off
     */
    DAC_ALARM_BEER_OFF(101),
    /**
     * alarm beer check
     */
    DAC_ALARM_BEER_CHECK(102),
    /**
     * jack on
     */
    DAC_JCAK_HVAC_ON(110),
    /**
     * jack off
     */
    DAC_JCAK_HVAC_OFF(111),
    /**
     * jack offinon
     */
    DAC_JCAK_HVAC_OFF_INON(114),
    /**
     * jack offoff
     */
    DAC_JCAK_HVAC_OFF_OFF(115),
    /**
     * jack hvac check
     */
    DAC_JCAK_HVAC_CHECK(116),
    /**
     * multswitch all off
     */
    DAC_MULTSWITCH_ALLOFF(120),
    /**
     * multswitch on1
     */
    DAC_MULTSWITCH_ON1(121),
    /**
     * multswitch on2
     */
    DAC_MULTSWITCH_ON2(122),
    /**
     * multswitch on3
     */
    DAC_MULTSWITCH_ON3(123),
    /**
     * multswitch on4
     */
    DAC_MULTSWITCH_ON4(124),
    /**
     * multswitch off1
     */
    DAC_MULTSWITCH_OFF1(125),
    /**
     * multswitch off2
     */
    DAC_MULTSWITCH_OFF2(126),
    /**
     * multswitch off3
     */
    DAC_MULTSWITCH_OFF3(127),
    /**
     * multswitch off4
     */
    DAC_MULTSWITCH_OFF4(128),
    /**
     * check
     */
    DAC_MULTSWITCH_CHECK(129),
    /**
     * multswitch all on
     */
    DAC_MULTSWITCH_ALLON(130),
    /**
     * shutter motor unlock ,<br/>
     * 命令参数0x82为开锁<br/>
     * 命令参数0x83为关锁<br/>
     * 命令参数0x84为打开<br/>
     * 命令参数0x85为关闭<br/>
     * 命令参数0x86为停止<br/>
     */
    DAC_SHUTTER_MOTOR_UNLOCK(130),
    /**
     * shutter motor lock
     */
    DAC_SHUTTER_MOTOR_LOCK(131),
    /**
     * shutter motor on
     */
    DAC_SHUTTER_MOTOR_ON(132),
    /**
     * shutter motor off
     */
    DAC_SHUTTER_MOTOR_OFF(133),
    /**
     * shutter motor stop
     */
    DAC_SHUTTER_MOTOR_STOP(134),
    /**
     * shutter motor check
     */
    DAC_SHUTTER_MOTOR_CHECK(135),
    /**
     * Infrared sensor online
     */
    DAC_INFRARED_SENSOR_ONLINE(173),
    /**
     * Battery Valve open
     */
    DAC_BATTERY_VALVE_OPEN(180),
    /**
     * Battery Valve close
     */
    DAC_BATTERY_VALVE_CLOSE(181),
    /**
     * Battery Valve check
     */
    DAC_BATTERY_VALVE_CHECK(186),
    /**
     * AIRFlow sensor flowing
     */
    DAC_AIRFLOW_SENSOR_FLOW(190),
    /**
     * AIRFlow sensor NOTflowing
     */
    DAC_AIRFLOW_SENSOR_NOTFLOW(191),
    /**
     * DAC AIRFlow sensor check
     */
    DAC_AIRFLOW_SENSOR_CHECK(196),
    /**
     * 不可用的 Data
     */
    UNAVAILABLE(255);

    /**
     * A status code, not a position. Codes are sparse (14, 55, 92 and others are unused), and 130
     * is carried by both DAC_MULTSWITCH_ALLON and DAC_SHUTTER_MOTOR_UNLOCK.
     */
    private int value;

    DACStatusType(int value) {
        this.value = value;
    }

    /**
     * Use this, not ordinal(), when sending or storing a status; ordinal() follows declaration
     * order and does not match these codes.
     */
    public int intValue(){
        return this.value;
    }

    /**
     * Exact-match lookup. A code that two constants carry (130) gives the one declared first.
     */
    public static DACStatusType valueOfInt(int value){
        switch (value){
            case 0:
                return DAC_REMOTE_CTRLER_SET_DEFENCE;
            case 1:
                return DAC_REMOTE_CTRLER_CLEAR_DEFENCE;
            case 2:
                return DAC_REMOTE_CTRLER_SOS;
            case 3:
                return DAC_REMOTE_CTRLER_SET_HOMEDEFENCE;
            case 10:
                return DAC_DOOR_SWITCH_ALARM;
            case 11:
                return DAC_DOOR_SWITCH_LOWPOWER;
            case 12:
                return DAC_DOOR_SWITCH_OFF;
            case 13:
                return DAC_DOOR_SWITCH_ONLINE;
            case 15:
                return DAC_DOOR_SWITCH_POWER_OK;
            case 20:
                return DAC_SMOKE_TRANSDUCER_ALARM;
            case 21:
                return DAC_SMOKE_TRANSDUCER_LOWPOWER;
            case 22:
                return DAC_SMOKE_TRANSDUCER_ONLINE;
            case 23:
                return DAC_SMOKE_TRANSDUCER_POWEROK;
            case 30:
                return DAC_GAS_SENSOR_ALARM;
            case 31:
                return DAC_GAS_SENSOR_ONLINE;
            case 40:
                return DAC_LIGHT_ON;
            case 41:
                return DAC_LIGHT_OFF;
            case 42:
                return DAC_LIGHT_CHECK;
            case 50:
                return DAC_CURTAIN_OPEN;
            case 51:
                return DAC_CURTAIN_CLOSE;
            case 52:
                return DAC_CURTAIN_HALF;
            case 53:
                return DAC_CURTAIN_HALF_OPEN;
            case 54:
                return DAC_CURTAIN_HALF_CLOSE;
            case 56:
                return DAC_CURTAIN_CHECK;
            case 60:
                return DAC_JACK_ON;
            case 61:
                return DAC_JACK_OFF;
            case 66:
                return DAC_JACK_CHECK;
            case 70:
                return DAC_PIR_ALARM;
            case 71:
                return DAC_PIR_LOWPOWER;
            case 72:
                return DAC_PIR_SWICHOFF;
            case 73:
                return DAC_PIR_ONLINE;
            case 74:
                return DAC_PIR_SWICHON;
            case 75:
                return DAC_PIR_POWERON;
            case 80:
                return DAC_WATER_ALARM;
            case 81:
                return DAC_WATER_LOWPOWER;
            case 82:
                return DAC_WATER_ONLINE;
            case 83:
                return DAC_WATER_POWEON;
            case 90:
                return DAC_ERG_ALAEM;
            case 91:
                return DAC_ERG_LOWPOWER;
            case 93:
                return DAC_ERG_ONLINE;
            case 95:
                return DAC_ERG_POWERON;
            case 100:
                return DAC_ALARM_BEER_ON;
            case 101:
                return DAC_ALARM_BEER_OFF;
            case 102:
                return DAC_ALARM_BEER_CHECK;
            // Codes from 110 upward are found by their declared value; any other code returns
            // UNAVAILABLE (255).
            default:
                for (DACStatusType type : values()) {
                    if (type.value == value) {
                        return type;
                    }
                }
                return UNAVAILABLE;
        }
    }
}
