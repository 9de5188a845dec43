/*
 * Holds the user's coupons from dataList. Each coupon keeps its amount, price, type, product and
 * category scope, and start and end times as text.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of myCouponList: the user's coupons; state is a client-side flag. */
public class Couponbean extends ResultBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String couponId;
        /**
         * Amounts and prices stay strings; callers parse them before any arithmetic.
         */
        private String couponAmount;
        private String couponPrice;
        private String couponType;
        private String productid;
        private String categoryid;
        private String categoryName;
        private String starttime;
        private String endtime;
        /**
         * Starts false for each parsed coupon and is the one field with a setter, so screens can
         * mark coupons while server fields stay read-only.
         */
        private boolean state;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getProductid() {
            return productid;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public boolean getState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
