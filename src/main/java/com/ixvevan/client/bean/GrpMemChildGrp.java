package com.ixvevan.client.bean;

/**
 * Child group entry within a group. No field is read from Java.
 */
public class GrpMemChildGrp {
}
