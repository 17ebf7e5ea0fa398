package com.ixvevan.client.bean;

/**
 * Card (name, avatar) of a user, passed to and from the native layer. No field is read from Java.
 */
public class UserVCardInfo {
}
