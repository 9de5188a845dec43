package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

/** Answer of genInvoice: the new invoice's id. */
public class InvoiceBean extends ResultBean {
    /**
     * This is a string that stays null if the answer omits it.
     */
    private String id;

    public String getId() {
        return id;
    }
}
