/*
 * Declares an empty public class that has no fields or methods.
 */
package com.lanriza.facestore.utils;

public class OkHttp {
}
