/*
 * Fills each row of the transcription order list from a VoiceTextOrderListBean, formatting size
 * and duration and turning numeric flags into status text, background colours and icon visibility.
 * Taps on the delete button and the row container go to the base adapter's child-click listener.
 */
package cn.calnotec.speechtotext.mvp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.holder.OrderListViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util.HexCodec;
import app.util.TimeFormatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 转写列表adapter
 */
public class OrderListAdapter extends BaseQuickAdapter<VoiceTextOrderListBean, OrderListViewHolder> {
    public OrderListAdapter(int layoutResId, @Nullable List<VoiceTextOrderListBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.btn_delete,R.id.ll_container);
    }

    @Override
    public void convert(@NonNull OrderListViewHolder holder, VoiceTextOrderListBean voiceTextOrderListBean) {
        holder.setText(R.id.tv_name, voiceTextOrderListBean.getVoice_file_name());
        holder.setText(R.id.tv_time, voiceTextOrderListBean.getCreate_datetime());
        holder.setText(R.id.tv_size, HexCodec.formatSize(voiceTextOrderListBean.getVoice_size()));
        holder.setText(R.id.tv_durtion, TimeFormatter.formatAutoSeconds(voiceTextOrderListBean.getVoice_time()));


        TextView tv_status = holder.findView(R.id.tv_status);
        // Status 4 shows the completed label on green and 5 shows the failed label on red. Every
        // other value, including unknown ones, falls through to the in-progress label on orange.
        if(voiceTextOrderListBean.getStatus() == 4){
            tv_status.setText("已完成");
            holder.setBackgroundResource(R.id.tv_status, R.mipmap.order_status_green);
        }else if(voiceTextOrderListBean.getStatus() == 5){
            tv_status.setText("失败");
            holder.setBackgroundResource(R.id.tv_status, R.mipmap.order_status_red);
        }else{
            tv_status.setText("转写中");
            holder.setBackgroundResource(R.id.tv_status, R.mipmap.order_status_orange);
        }

        // Each flag sets visibility in both branches so that a recycled holder never keeps the
        // previous row's state. INVISIBLE keeps the view's space, so rows keep the same layout.
        TextView tv_return_time = holder.findView(R.id.tv_return_time);
        // The return time is shown only when the refund flag equals exactly 2.
        if (voiceTextOrderListBean.getIs_refund() == 2){
            tv_return_time.setVisibility(View.VISIBLE);
        }else{
            tv_return_time.setVisibility(View.INVISIBLE);
        }

        ImageView iv_vip_diamond = holder.findView(R.id.iv_vip_diamond);
        // The diamond icon is shown only when the deduct flag equals 2; any other value hides it.
        if(voiceTextOrderListBean.getIs_deduct_texttime() == 2){
            iv_vip_diamond.setVisibility(View.VISIBLE);
        }else{
            iv_vip_diamond.setVisibility(View.INVISIBLE);
        }
    }
}
