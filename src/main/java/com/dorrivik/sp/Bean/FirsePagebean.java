/*
 * Carries the home page answer: single text fields (video, phone, images, titles, daojishi,
 * miaosha and more) plus banner, category and profitSort lists. Every scalar is kept as a String,
 * and the lists have no initializer, so a list never filled stays null. Only the category beans
 * can change after parsing, through setCategoryName and setChildrenList.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

import java.util.List;

/** Answer of firstPageinit_4: home page images, titles, seckill times, banners, categories. */
public class FirsePagebean extends ResultBean {
    /**
     * The scalars have no setters, so code outside parsing cannot change them.
     */
    private String maoyivideo;
    private String phone;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image9;
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    private String daojishi;
    private String miaosha;
    private String maoyiimage;
    private String guanggaoimage;
    private String topimage;
    /**
     * Getters hand back these lists themselves, so edits through them change this answer.
     */
    private List<BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;
    private List<ProfitSortBean> profitSort;

    public String getMaoyivideo() {
        return maoyivideo;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage9() {
        return image9;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getTitle4() {
        return title4;
    }

    public String getDaojishi() {
        return daojishi;
    }

    public String getMiaosha() {
        return miaosha;
    }

    public String getMaoyiimage() {
        return maoyiimage;
    }

    public String getGuanggaoimage() {
        return guanggaoimage;
    }

    public String getTopimage() {
        return topimage;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<ProfitSortBean> getProfitSort() {
        return profitSort;
    }

    /**
     * One banner with its image, a type string and both a url and a productid; nothing here
     * decides which applies.
     */
    public static class BannerListBean {
        private String image;
        private String type;
        private String url;
        private String productid;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getProductid() {
            return productid;
        }
    }

    /**
     * A top-level category whose childrenList holds the second level; ChildrenListBean has no list
     * of its own, so nesting stops at two levels.
     */
    public static class CategoryListBean {
        private String categoryid;
        private String categoryName;
        private String image;
        private List<ChildrenListBean> childrenList;

        public String getCategoryid() {
            return categoryid;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Lets the client rename a parsed category.
         */
        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getImage() {
            return image;
        }

        public List<ChildrenListBean> getChildrenList() {
            return childrenList;
        }

        /**
         * Replaces the children list outright; the old list is no longer referenced here.
         */
        public void setChildrenList(List<ChildrenListBean> childrenList) {
            this.childrenList = childrenList;
        }

        public static class ChildrenListBean {
            private String categoryid;
            private String categoryName;
            private String image;

            public String getCategoryid() {
                return categoryid;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /**
     * profit is text like every other value here, so convert it before comparing or sorting by
     * number.
     */
    public static class ProfitSortBean {
        private String name;
        private String icon;
        private String profit;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getProfit() {
            return profit;
        }
    }
}
