/*
 * Reply wrapper pairing an errno string with a payload of type T. UpdateFlowBean is one payload
 * shape, with used and left amounts kept as strings.
 */
package com.wellator.xsocks.bean;

public class StringResponse<T> {
    private String errno;
    private T data;

    public String getErrno() {
        return errno;
    }

    public T getData() {
        return data;
    }

    public static class UpdateFlowBean {
        private String used;
        private String left;

        public String getUsed() {
            return used;
        }

        public String getLeft() {
            return left;
        }
    }
}
