/*
 * Wraps a list of GetAdBean so that the whole list can appear as a single item in a multi-type
 * list adapter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GetAdCBean implements MultiItemEntity {
    public List<GetAdBean> data;

    public List<GetAdBean> getData() {
        return data;
    }

    public void setData(List<GetAdBean> data) {
        this.data = data;
    }

    /**
     * Returns 0 for every instance, whatever data holds.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
