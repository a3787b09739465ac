/*
 * Names a folder to switch to by id and display name; folderId is a boxed Long, so it can hold
 * null, which a receiver must check before unboxing.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Asks the audio list to show the given folder (posted after an import or a new file lands there).
 */
public class FolderSwitchEvent {
    public Long folderId;
    public String folderName;

    public FolderSwitchEvent(Long folderId, String folderName) {
        this.folderId = folderId;
        this.folderName = folderName;
    }

    public Long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }
}
