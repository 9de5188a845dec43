package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

/** Answer of tanchuang: the start-up popup image and its type. */
public class tanchuangBean extends ResultBean {
    /**
     * Null when the answer carries no image field.
     */
    private String image;
    private String type;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
