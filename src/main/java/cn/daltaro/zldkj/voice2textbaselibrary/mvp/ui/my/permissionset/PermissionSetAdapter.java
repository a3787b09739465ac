/*
 * Binds each permission entry to one row of the item_permission_set layout. It fills the name and
 * description text, and shows an "on" or "off" status label taken from the entry's enabled flag.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import cn.calnotec.speechtotext.R;
import app.audio.core.ui.mvp.page.my.permissionset.PermissionBean;

public class PermissionSetAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {

    public PermissionSetAdapter(@Nullable List<PermissionBean> data) {
        super(R.layout.item_permission_set, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PermissionBean item) {
        // Runs for each visible row, and the status label is set in both branches, so a recycled
        // row never keeps the previous entry's status text.
        helper.setText(R.id.tv_permission_name,item.getName());
        helper.setText(R.id.tv_permission_des,item.getDesc());
        TextView tvStatus = helper.getView(R.id.tv_status);
        if (item.isEnabled()){
            tvStatus.setText("已开启");
        }else {
            tvStatus.setText("已关闭");
        }
    }
}
