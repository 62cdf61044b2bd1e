/*
 * Statistics event constants. Each one carries a key, a readable Chinese label and an extra value,
 * and every constant shown passes an empty string as extra. Callers read the key and label through
 * getters when recording an event.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.event;

public enum StatEvent {
    /**
     * Constructor arguments are, in order, key, label and extra.
     */
    TAB("tab","首页-TAB切换",""),
    INDEX_PRODUCTLIST("index_productList","热门-产品列表点击",""),
    INDEX_BANNER("index_banner","热门-banner点击",""),
    INDEX_ADVERTISEMENT("index_advertisement","热门-广告位产品点击",""),
    SELECTED_PRODUCTLIST("selected_productList","热门-筛选结果页列表点击",""),
    LOGIN_CANCEL("login_cancel","登录框-关闭",""),
    LOGIN_CONFIRM("login_confirm","登录框-点击登录按钮",""),
    LOGIN_GETCODE("login_getcode","登录框-点击获取验证码按钮",""),
    INDEX_SEEMORE("index_seemore","首页-底部查看更多贷款产品",""),
    CATEGORY_SELECT("category_select","首页-各种列别点击",""),
    LIST_PRODUCTLIST("list_productList","贷款大全-产品列表点击",""),
    GUIDE_LISTITEM("guide_listItem","攻略-文章列表点击",""),
    GUIDE_BANNER("guide_banner","攻略-banner点击",""),
    PRODUCTDETAIL("productDetail","借款详情-金额选择",""),
    LIST_AMOUNT("list_amount","贷款大全-金额筛选",""),
    LIST_DAY("list_day","贷款大全-期限筛选",""),
    LIST_SORT("list_sort","贷款大全-排序筛选",""),

    MINE_WECHAT("mine_wechat","我的-微信号点击",""),

    ABOUTUS_WECHAT("aboutus_wechat","关于我们-客服/公众号微信点击",""),
    ABOUTUS_TEL("aboutus_tel","关于我们-客服热线点击",""),
    ABOUTUS_QQ("aboutus_qq","关于我们-QQ号点击",""),
    SETTINGS_FEEDBACK("settings_feedback"," 我的-设置-意见反馈-提交点击",""),
    PRODUCTDETAIL_TIME("productDetail_time","借款详情_时间选择",""),
    /**
     * The only constant here whose label is empty.
     */
    PRODUCTDETAIL_MONEY("productDetail_money","","");

    /**
     * key is the event identifier, and label describes where the event is triggered.
     */
    private String key;
    private String label;
    private String extra;

    StatEvent(String key, String label, String extra) {
        this.key = key;
        this.label = label;
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }

    /**
     * Enum constants are single shared instances, so any setter changes the value seen everywhere
     * that constant is used.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
