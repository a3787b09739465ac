/*
 * Holds one menu entry: an int id, a title, and an icon given both as a resource int and as a URL
 * string.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class LocalMenuBean {
    public int id=0;
    public String title ;
    public String iconUrl ;
    public int iconRes;

    /**
     * The constructor sets every field, so the initializer id=0 is always overwritten. The
     * arguments put iconRes before iconUrl.
     */
    public LocalMenuBean(int id,String title,int iconRes,String iconUrl){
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
