/*
 * Holds a page of area products and the page count as text.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of areaProductList_4: products of one area. */
public class areaProductList_4Bean extends ResultBean {
    private List<DataListBean> dataList;
    private String totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    /**
     * Empty subclass: items carry exactly the productid, name, image and price of
     * dibuproductBean.ProuctListBean.
     */
    public static class DataListBean extends dibuproductBean.ProuctListBean {
    }
}
