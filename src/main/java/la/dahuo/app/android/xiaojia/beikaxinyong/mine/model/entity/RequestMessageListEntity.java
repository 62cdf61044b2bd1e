/*
 * Holds the category id and the page number as ints; both default to 0, so an unset page or
 * category reads as 0, not as missing.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * A page of a category's messages: {category_id, page}.
 */
public class RequestMessageListEntity {

    private int category_id;
    private int page;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
