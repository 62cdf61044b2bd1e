// Stand-in for the Qiyu customer-service SDK: the product shown in the chat.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This stub's builder sets only title and url, unlike the SDK's, which also takes a
     * description, picture and note.
     */
    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
