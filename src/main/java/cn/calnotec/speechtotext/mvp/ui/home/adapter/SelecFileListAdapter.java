/*
 * Lists local audio files for the user to pick, showing name, optional duration, size and
 * extension, plus an action button whose label depends on the actionType fixed at construction.
 * The play/pause icon follows selectedPosition, which callers move with setSelectedPosition so
 * that convert redraws the affected rows. Taps on the action button or the play/pause icon go to
 * the base adapter's child-click listener.
 */
package cn.calnotec.speechtotext.mvp.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.holder.SelecFileListViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util.PathUtils;
import app.util.StringUtils;
import app.util.HexCodec;
import app.util.TimeFormatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 选择文件列表adapter
 */
public class SelecFileListAdapter extends BaseQuickAdapter<LocalAudioFileBean, SelecFileListViewHolder> {
    public int selectedPosition = -1;
    /**
     * convert only labels the button for 0, 2, 3, 4 and 5; any other value leaves the text that
     * the layout or a recycled row already held.
     */
    public int actionType = 0; //0 转文字	 2 点击剪辑 3.转格式 4.提取音频 5.导入

    public SelecFileListAdapter(int layoutResId, @Nullable List<LocalAudioFileBean> data,int type) {
        super(layoutResId, data);
        this.actionType = type;
        addChildClickViewIds(R.id.tv_btn_import,R.id.iv_play_pause);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds only the previous and new rows, e.g. moving from 1 to 3 redraws rows 1 and 3;
     * passing the current position does nothing.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            int oldSelectedPosition = selectedPosition;
            selectedPosition = position;

            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void convert(@NonNull SelecFileListViewHolder holder, LocalAudioFileBean voiceVFile) {
        holder.setText(R.id.tv_name, voiceVFile.getName());
        TextView tv_durtion= holder.findView(R.id.tv_durtion);
        // A zero duration hides the field with GONE, which also frees its space. Otherwise the
        // value is formatted as milliseconds.
        if(voiceVFile.getDuration()==0){
            tv_durtion.setVisibility(View.GONE);
        }else{
            tv_durtion.setVisibility(View.VISIBLE);
            tv_durtion.setText(  TimeFormatter.formatAutoMillis(voiceVFile.getDuration()));
        }
        holder.setImageResource(R.id.iv_play_pause, holder.getAdapterPosition() == selectedPosition ? R.mipmap.item_pause : R.mipmap.item_play);
        holder.setText(R.id.tv_memory, " "+ HexCodec.formatSize(voiceVFile.getSize()));
        // A non-empty path supplies the extension directly. Otherwise the Uri string is first
        // resolved to a path by PathUtils. Both results get a leading space.
        if (!TextUtils.isEmpty(voiceVFile.getPath())) {
            holder.setText(R.id.tv_format, " " + StringUtils.getExtension(StringUtils.getFileName(voiceVFile.getPath())));
        }else{
            String realPath = PathUtils.getPath(voiceVFile.getUri().toString());
            holder.setText(R.id.tv_format, " " + StringUtils.getExtension(StringUtils.getFileName(realPath)));
        }

        TextView tv_btn_import= holder.findView(R.id.tv_btn_import);
        // Labels the shared import button for the current action: transcribe, edit, convert
        // format, extract audio or import.
        switch (actionType){
            case 0:
                tv_btn_import.setText("转文字");
                break;
            case 2:
                tv_btn_import.setText("剪辑");
                break;
            case 3:
                tv_btn_import.setText("转格式");
                break;
            case 4:
                tv_btn_import.setText("提取音频");
                break;
            case 5:
                tv_btn_import.setText("导入");
                break;
        }
    }
}
