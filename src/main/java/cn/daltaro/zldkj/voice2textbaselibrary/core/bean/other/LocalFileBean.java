/*
 * Groups a folder's name, its Long id, a file count and a list of AudioFileBean entries.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

public class LocalFileBean {
    public String folderName ;
    /**
     * folderId is a boxed Long and can be null, unlike the int folderFileNum, which defaults to 0.
     */
    public Long folderId ;
    /**
     * folderFileNum is stored apart from list, so it does not change when list changes.
     */
    public int folderFileNum ;
    public List<AudioFileBean> list ;


    public int getFolderFileNum() {
        return folderFileNum;
    }

    public Long getFolderId() {
        return folderId;
    }

    public List<AudioFileBean> getList() {
        return list;
    }

    public String getFolderName() {
        return folderName;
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

    public void setList(List<AudioFileBean> list) {
        this.list = list;
    }
}
