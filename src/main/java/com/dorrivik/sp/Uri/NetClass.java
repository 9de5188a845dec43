package com.dorrivik.sp.Uri;

/**
 * BASE_URL is read once when the class loads, so later changes to the property have no effect.
 */
public class NetClass {
    /**
     * The server's single endpoint. It points at the server on this machine unless the system
     * property "sp.base.url" names another; tests assign it directly.
     */
    public static String BASE_URL = System.getProperty("sp.base.url", "http://127.0.0.1:8080/api");
}
