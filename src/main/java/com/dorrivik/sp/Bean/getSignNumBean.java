package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

/** Answer of getSignNum: days signed in. */
public class getSignNumBean extends ResultBean {
    /**
     * Parse it before arithmetic, because the value is a string.
     */
    private String num;

    public String getNum() {
        return num;
    }
}
