/*
 * Holds the points total, the page count and one page of records that WalletAdapter displays.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of integralList: points total and records. */
public class Walletbean extends ResultBean {
    private String allIntegral;
    /**
     * An int, unlike the String totalPage of the other list answers, so it compares with page
     * numbers directly.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public String getAllIntegral() {
        return allIntegral;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String content;
        private String integral;
        private String adtime;

        public String getContent() {
            return content;
        }

        public String getIntegral() {
            return integral;
        }

        public String getAdtime() {
            return adtime;
        }
    }
}
