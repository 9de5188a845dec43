/*
 * Read by Gson through the callback's type: the ResultBean envelope, totalPage kept as text and
 * one page of groups, each with an fpid, a title and a p_list of product items. Fields missing
 * from the JSON stay null.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of one_three: linked product groups. */
public class one_threeBean extends ResultBean {
    private List<DataListBean> dataList;
    private String totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public static class DataListBean {
        private String fpid;
        private String title;
        private List<P_listBean> p_list;

        public String getFpid() {
            return fpid;
        }

        public String getTitle() {
            return title;
        }

        public List<P_listBean> getP_list() {
            return p_list;
        }

        /**
         * Adds nothing to the product item it extends; it only gives p_list its own element type.
         */
        public static class P_listBean extends dibuproductBean.ProuctListBean {
        }
    }
}
