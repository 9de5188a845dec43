/*
 * Wraps the profile answer in one dataObject holding name, icon, phone, sex, invite code, counters
 * num1 to num4, newMsg, image, balance and flags, all as text.
 */
package com.dorrivik.sp.Bean;

import com.dorrivik.sp.Http.ResultBean;

/** Answer of userInfo: the user's profile, badges and balance. */
public class UserInfobean extends ResultBean {
    /**
     * No initializer: if the answer carries no dataObject, getDataObject returns null.
     */
    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {
        /**
         * Flags such as haveSign and isopen and numbers such as balance and num1 to num4 are
         * Strings with no parsing here, so each caller compares or converts the text itself.
         */
        private String haveSign;
        private String name;
        private String isopen;
        private String icon;
        private String phone;
        private String sex;
        private String inviteCode;
        private String yujishouyi;
        private String num1;
        private String num2;
        private String num3;
        private String num4;
        private String newMsg;
        private String image;
        private String balance;

        public String getHaveSign() {
            return haveSign;
        }

        public String getName() {
            return name;
        }

        public String getIsopen() {
            return isopen;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getYujishouyi() {
            return yujishouyi;
        }

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public String getNum3() {
            return num3;
        }

        public String getNum4() {
            return num4;
        }

        public String getNewMsg() {
            return newMsg;
        }

        public String getImage() {
            return image;
        }

        public String getBalance() {
            return balance;
        }
    }
}
