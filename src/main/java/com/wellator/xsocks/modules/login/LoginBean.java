/*
 * Login reply: an errno string plus a nested DataBean carrying a token. Every getter returns null
 * until the fields are set.
 */
package com.wellator.xsocks.modules.login;

public class LoginBean {
    private String errno;
    private DataBean data;

    public String getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
