/*
 * Adds the user id from the login answer to the ResultBean fields.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

/**
 * 登录（login）的返回：用户 id
 */
public class LoginBean extends ResultBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
