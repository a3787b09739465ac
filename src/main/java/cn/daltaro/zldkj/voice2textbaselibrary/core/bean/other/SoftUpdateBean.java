/*
 * Plain holder of the update status and remark. status is 0 and remark is null until the fields
 * are assigned.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Answer of api/common/softUpdate: status 2, 3 or 4 means a newer version (4 = the update is
 * required); remark is the text shown about it.
 */
public class SoftUpdateBean {
    public int status;
    public String remark;

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
