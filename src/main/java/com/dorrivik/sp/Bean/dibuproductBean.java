/*
 * Holds one page of products and the total page count as text.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of dibuproduct: one page of products (the JSON name is prouctList). */
public class dibuproductBean extends ResultBean {
    /**
     * Keeps the prouctList spelling of the answer in both field and getter.
     */
    private List<ProuctListBean> prouctList;
    private String totalPage;

    public List<ProuctListBean> getProuctList() {
        return prouctList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    /**
     * Shared base of item types: GetLimitGoodsListModel.DataListBean and
     * areaProductList_4Bean.DataListBean extend it, so a field added here reaches both.
     */
    public static class ProuctListBean {
        private String productid;
        private String name;
        private String image;
        private String price;

        public String getProductid() {
            return productid;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }
    }
}
