package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

/** Answer of addProductMessage_4: only the inherited resultNote is read. */
public class Detailbean extends ResultBean {
}
