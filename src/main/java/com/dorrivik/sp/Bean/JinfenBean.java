package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

/** Answer of integralInfo: the points rules page. */
public class JinfenBean extends ResultBean {
    /**
     * Stays null when the answer omits it, so check it before loading.
     */
    private String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }
}
