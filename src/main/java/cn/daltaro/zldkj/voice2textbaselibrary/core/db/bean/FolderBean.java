/*
 * Describes one folder of voice files for a user: its id, name, sort position, creation and
 * modification times, a stored count of the files it holds and a type code. The count is a plain
 * field, so it stays as set until someone updates it; nothing here recomputes it from the files.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

public class FolderBean {

    /**
     * Copies all eight arguments as given; the boxed id and times may be null, while sort,
     * folderFileNum and folderType are plain ints.
     */
    public FolderBean(Long folderId, String folderName, int sort, Long modifiedTime, Long createTime, String userId, int folderFileNum, int folderType) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.sort = sort;
        this.modifiedTime = modifiedTime;
        this.createTime = createTime;
        this.userId = userId;
        this.folderFileNum = folderFileNum;
        this.folderType = folderType;
    }

    public Long folderId;            //文件夹ID
    public String folderName;        //文件夹名称
    /**
     * An int sort position that starts at 0 for every folder made with the no-arg constructor, so
     * ordering by it alone leaves such folders tied.
     */
    public int sort;                 //文件夹排序
    public Long modifiedTime;        //文件夹最后修改时间
    public Long createTime;          //文件夹创建时间
    public String userId;            //用户ID

    /**
     * The stored file count is not tied to any file list, so adding or removing files does not
     * change it unless setFolderFileNum is called.
     */
    public int folderFileNum;        //文件夹内文件数
    /**
     * A type code that defaults to 0 with the no-arg constructor; callers decide what each value
     * means.
     */
    public int folderType;           //文件夹类型

    public FolderBean() {
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getFolderFileNum() {
        return folderFileNum;
    }

    public Long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getFolderType() {
        return folderType;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public int getSort() {
        return sort;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFolderFileNum(int folderFileNum) {
        this.folderFileNum = folderFileNum;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
