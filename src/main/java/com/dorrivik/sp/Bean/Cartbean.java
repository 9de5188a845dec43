/*
 * Holds cart lines from dataList, each with product id, price, count and category id as text.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Cart lines handed to CouponActivity (request side only). */
public class Cartbean extends ResultBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Serializable, so cart lines can travel in an Intent or Bundle; every field is a String,
     * which serializes too.
     */
    public static class DataListBean implements java.io.Serializable {
        private String productId;
        private String price;
        private String count;
        private String categoryid;

        public String getProductId() {
            return productId;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getCategoryid() {
            return categoryid;
        }
    }
}
