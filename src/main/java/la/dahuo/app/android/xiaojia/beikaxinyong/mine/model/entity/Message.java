/*
 * Plain holder for one message: seven String fields and one MessageParam, each with a getter and
 * setter and each null until set.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * A message of a category: 1 announcement, 2 reminder, 3 welfare.
 */
public class Message {

    /**
     * A String here, while RequestMessageListEntity asks for category_id as an int.
     */
    private String category;
    /**
     * Kept as a String; no date parsing happens in this class.
     */
    private String created_at;
    private String content;
    private String action;
    private String url;
    /**
     * The only field that is not a String.
     */
    private MessageParam param;
    private String title;
    private String image;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MessageParam getParam() {
        return param;
    }

    public void setParam(MessageParam param) {
        this.param = param;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
