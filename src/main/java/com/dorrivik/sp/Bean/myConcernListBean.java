/*
 * Holds a page of followed users, each with uid, name and icon, plus the page count as text.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of myConcernList and concernOrCancel: the users one follows. */
public class myConcernListBean extends ResultBean {
    private List<DataListBean> dataList;
    /**
     * A String like most page counts here; parse it before any arithmetic.
     */
    private String totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public static class DataListBean {
        private String uid;
        private String name;
        private String icon;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
