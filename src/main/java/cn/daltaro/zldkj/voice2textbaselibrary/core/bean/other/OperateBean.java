/*
 * Records a group position with a list of OperateMarkBean entries, each holding a child position
 * and a checked flag. Both classes are Serializable, so a whole group and its marks can be
 * serialized together.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.io.Serializable;
import java.util.List;

public class OperateBean implements Serializable {
    public int groupPos ;
    public List<OperateMarkBean> list ;

    public int getGroupPos() {
        return groupPos;
    }

    public List<OperateMarkBean> getList() {
        return list;
    }

    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }

    public void setList(List<OperateMarkBean> list) {
        this.list = list;
    }


    public static class OperateMarkBean implements Serializable {
        public int childPos =0 ;
        /**
         * isChecked defaults to false and childPos to 0. The accessors are isChecked() and
         * setChecked, following the boolean property pattern.
         */
        public boolean isChecked =false ;

        public int getChildPos() {
            return childPos;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setChildPos(int childPos) {
            this.childPos = childPos;
        }
    }

}
