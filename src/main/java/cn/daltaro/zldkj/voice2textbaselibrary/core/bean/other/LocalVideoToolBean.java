/*
 * Holds one tool entry with an int id, a title, and an icon given both as a resource int and as a
 * URL string; its fields and constructor match LocalMenuBean.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class LocalVideoToolBean {
    public int id=0;
    public String title ;
    public String iconUrl ;
    public int iconRes;

    /**
     * Every field is set here, so the id=0 initializer never survives construction. The arguments
     * put iconRes before iconUrl.
     */
    public LocalVideoToolBean(int id, String title, int iconRes, String iconUrl){
        this.id=id;
        this.title=title ;
        this.iconRes=iconRes;
        this.iconUrl=iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
