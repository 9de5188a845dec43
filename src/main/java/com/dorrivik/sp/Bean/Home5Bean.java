/*
 * Holds a page of articles, each with title, content and video URLs, image and time, plus the page
 * count.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of consultationList and plat_toutiao: titled articles. */
public class Home5Bean extends ResultBean {
    private List<DataListBean> dataList;
    /**
     * A String here, unlike the int in Walletbean, so callers parse it before comparing with a
     * page number.
     */
    private String totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public static class DataListBean {
        private String title;
        private String contentUrl;
        private String videoUrl;
        private String image;
        private String adtime;

        public String getTitle() {
            return title;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImage() {
            return image;
        }

        public String getAdtime() {
            return adtime;
        }
    }
}
