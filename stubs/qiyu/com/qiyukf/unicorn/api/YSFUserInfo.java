// Stand-in for the Qiyu customer-service SDK: the user the chat is opened for.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** The user's data items as a JSON array. */
    public String data;
}
