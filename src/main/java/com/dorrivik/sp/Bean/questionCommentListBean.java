/*
 * Gson reads the envelope, an int page count and one page of comments into this. Each comment
 * carries its author's uid, name and icon, the text, an image list, one video string, a time
 * string and replyName.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of questionCommentList_4, addQuestionComment and addReply: a post's comments. */
public class questionCommentListBean extends ResultBean {
    /**
     * Stays 0 when the answer has no totalPage, since Gson leaves absent fields at their defaults;
     * dataList then stays null, so callers check it before iterating.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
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
        private String content;
        private List<String> images;
        private String video;
        private String adtime;
        private String replyName;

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

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getVideo() {
            return video;
        }

        public String getAdtime() {
            return adtime;
        }

        public String getReplyName() {
            return replyName;
        }
    }
}
