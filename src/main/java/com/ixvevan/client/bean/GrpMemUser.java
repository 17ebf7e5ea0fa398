package com.ixvevan.client.bean;

/**
 * User entry within a group. No field is read from Java.
 */
public class GrpMemUser {
}
