package com.ixvevan.client.bean;

/**
 * Shared-video settings of a camera. No field is read from Java.
 */
public class ShrVideoInfo {
}
