// Stand-in for the Qiyu customer-service SDK: where a consultation comes from.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public ProductDetail productDetail;
    public SessionLifeCycleOptions sessionLifeCycleOptions;
    public long groupId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
