package com.ixvevan.client.bean;

/**
 * Role entry within a group. No field is read from Java.
 */
public class GrpMemRole {
}
