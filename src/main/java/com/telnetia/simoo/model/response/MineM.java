/*
 * Holds the data for the "mine" page, a user block and two task counts, and turns the user block
 * into a URL query string through toString.
 */
package com.telnetia.simoo.model.response;

import android.net.Uri;

/**
 * "我的"页面数据(/index 直接返回，不包在 BaseResult 中)。reviewStatus 为 1 表示已认证。
 */
public class MineM {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The query part of the user-info web page URL, starting with '?': the user's name, phone and
     * review status, each URL-encoded. Callers append "&token=...".
     */
    @Override
    public String toString() {
        // Missing data or a missing user yields just "?", so a caller that appends "&token=..."
        // still gets "?&token=...".
        Data.User u = data == null ? null : data.getUser();
        if (u == null) return "?";
        // A null name or phone becomes an empty value. For example, name "a b", phone "123" and
        // status 1 give "?username=a%20b&phone=123&reviewStatus=1".
        return "?username=" + Uri.encode(u.getUsername() == null ? "" : u.getUsername())
                + "&phone=" + Uri.encode(u.getPhone() == null ? "" : u.getPhone())
                + "&reviewStatus=" + u.getReviewStatus();
    }

    public static class Data {
        private User user;
        private int taskActivityCount;
        private int endTaskCount;

        public User getUser() {
            return user;
        }

        public int getTaskActivityCount() {
            return taskActivityCount;
        }

        public int getEndTaskCount() {
            return endTaskCount;
        }

        public static class User {
            private String username;
            private String phone;
            /**
             * An int that defaults to 0 when the reply omits it.
             */
            private int reviewStatus;

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }
        }
    }
}
