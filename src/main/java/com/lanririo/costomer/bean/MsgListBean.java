/*
 * Read-only list of the customer's messages under data.list; each row has a title, content and
 * time.
 */
package com.lanririo.costomer.bean;

import java.util.List;

/**
 * Answer of /customermessage/getMessageList: the customer's messages (createAt in ms).
 */
public class MsgListBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so it is named MsgListBean.ListBean.
     */
    public static class ListBean {
        private String messageTitle;
        private String messageContent;
        /**
         * ms since the epoch; 86400000 is one day.
         */
        private long createAt;

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public long getCreateAt() {
            return createAt;
        }
    }
}
