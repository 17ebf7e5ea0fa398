/*
 * Holds circle geometry for a video picture: a lens type, a rotation angle, a radius, and two
 * centre points stored as separate x and y integers. Apart from plain accessors, getCenter1 and
 * getCenter2 wrap each x/y pair in an Android Point.
 */
package com.ixvevan.client.bean;

import android.graphics.Point;

public class VideoCircleInfo {
    private int lensType;
    private double angle;//代表旋转角度
    private int Cc1X;
    private int Cc1Y;
    private int Cc2X;
    private int Cc2Y;
    private int radius;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getLensType(){
        return lensType;
    }

    public void setLensType(int lensType){
        this.lensType = lensType;
    }

    public int getCc1X() {
        return Cc1X;
    }

    public void setCc1X(int cc1X) {
        Cc1X = cc1X;
    }

    public int getCc1Y() {
        return Cc1Y;
    }

    public void setCc1Y(int cc1Y) {
        Cc1Y = cc1Y;
    }

    public int getCc2X() {
        return Cc2X;
    }

    public void setCc2X(int cc2X) {
        Cc2X = cc2X;
    }

    public int getCc2Y() {
        return Cc2Y;
    }

    public void setCc2Y(int cc2Y) {
        Cc2Y = cc2Y;
    }

    /**
     * Builds a new Point from the stored pair on every call, so changing the returned Point does
     * not change this object. getCenter2 works the same way for the second pair.
     */
    public Point getCenter1(){
        return  new Point(Cc1X,Cc1Y);
    }

    public Point getCenter2(){
        return  new Point(Cc2X,Cc2Y);
    }

}
