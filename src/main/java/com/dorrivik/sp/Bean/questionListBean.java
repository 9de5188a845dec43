/*
 * Gson reads one page of posts into this, beside a header block and totalPage as text. Unlike the
 * other header values, allNum and isconcern are public and have no getters, so callers read those
 * fields directly.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of questionList_4, myQuestionList and delQuestion: posts plus the owner's header. */
public class questionListBean extends ResultBean {
    public String allNum;
    public String isconcern;
    private String icon;
    private String concernNum;
    private String name;
    private String totalPage;
    /**
     * Null when the answer has no dataList, as Gson leaves absent fields unset; the header strings
     * behave the same way.
     */
    private List<DataListBean> dataList;

    public String getIcon() {
        return icon;
    }

    public String getConcernNum() {
        return concernNum;
    }

    public String getName() {
        return name;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String id;
        private String uid;
        private String name;
        private String icon;
        private String adtime;
        private String content;
        private List<String> images;
        private String video;
        /**
         * Kept as text like every number in this bean, so callers parse it themselves before any
         * arithmetic.
         */
        private String count;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getAdtime() {
            return adtime;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getVideo() {
            return video;
        }

        public String getCount() {
            return count;
        }
    }
}
