package com.ixvevan.client.bean;

/**
 * Account of the signed-in user, as the native layer returns it. No field is read from Java.
 */
public class AccountInfo {
}
