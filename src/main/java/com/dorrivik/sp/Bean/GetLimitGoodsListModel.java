package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of seckillProductList: one session's products; content is set on the client. */
public class GetLimitGoodsListModel extends ResultBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Inherits productid, name, image and price.
     */
    public static class DataListBean extends dibuproductBean.ProuctListBean {
        /**
         * content stays null until setContent. miaoshaAdapter treats only the exact "秒杀中" as
         * active.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
