/*
 * Binds a list of PermissionItem entries to rows of the item_permission layout, filling each row's
 * name, description and icon from the item.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.permission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.calnotec.speechtotext.R;
import com.almefen.text.app.ui.permission.PermissionItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {
    /**
     * The list may be null, as the annotation allows; every row uses the same item_permission
     * layout.
     */
    public PermissionAdapter(@Nullable List<PermissionItem> list) {
        super(R.layout.item_permission, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PermissionItem item) {
        helper.setText(R.id.tv_permission_name, item.getTitle());
        helper.setText(R.id.tv_permission_des, item.getDescription());
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
    }
}
