/*
 * Holds one order event, with its id, title, content text and a boolean flag, exposed both as
 * public fields and through getters and setters.
 */
package app.audio.ui.presenter.base.activity.holder.model;

public class OrderEvent {

    public String id;
    public String title;
    public String content;
    /**
     * Starts out false; OrderHolder.bindItems overwrites it with the result of api.check on the
     * content.
     */
    public boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
