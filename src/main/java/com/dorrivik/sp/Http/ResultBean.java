package com.dorrivik.sp.Http;

/** The envelope every answer carries: result "0" when the server accepted the request. */
public class ResultBean {
    /**
     * This is compared as text, so only the string "0" counts as accepted.
     */
    public String result;
    public String resultNote;
}
