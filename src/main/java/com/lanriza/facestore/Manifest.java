/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.lanriza.facestore;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lanriza.facestore.permission.JPUSH_MESSAGE";
  }
}
