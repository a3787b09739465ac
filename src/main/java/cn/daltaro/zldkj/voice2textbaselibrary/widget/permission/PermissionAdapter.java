package cn.daltaro.zldkj.voice2textbaselibrary.widget.permission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.calnotec.speechtotext.R;
import lib.base.core.common.data.bean.PermissionInfo;

import compat.annotation.core.AppRes;
import compat.annotation.core.BaseMvpActivity;

public class PermissionAdapter extends BaseQuickAdapter<PermissionInfo, BaseViewHolder> {
    public PermissionAdapter(@BaseMvpActivity List<PermissionInfo> list) {
        super(R.layout.item_permission, list);
    }

    /**
     * Binds name, description and icon resource of each permission entry to the row views.
     */
    @Override
    public void convert(@AppRes BaseViewHolder helper, PermissionInfo item) {
        helper.setText(R.id.tv_permission_name, item.getName());
        helper.setText(R.id.tv_permission_des, item.getDesc());
        helper.setImageResource(R.id.iv_icon, item.getIcon());
    }
}
