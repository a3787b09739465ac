/*
 * Holds the widgets of one audio file row so that a BaseViewHolder-based list adapter can fill
 * them without repeated findViewById lookups. The constructor hands the row view to ButterKnife,
 * which fills the public fields from their ids. The getters return those same fields, so they are
 * only meaningful once the constructor has finished.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calnotec.speechtotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyAudioFileViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_switch_mark)
    public TextView tvSwitchMark;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_memory)
    public TextView tvMemory;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    public MyAudioFileViewHolder(View view) {
        super(view);
        // ButterKnife.bind runs the matching binding class with this holder and view. The Unbinder
        // it returns is not stored, so the fields keep their views for the holder's whole life.
        ButterKnife.bind(this, view);
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvDurtion() {
        return tvDurtion;
    }

    public TextView getTvFormat() {
        return tvFormat;
    }

    public TextView getTvMemory() {
        return tvMemory;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvSwitchMark() {
        return tvSwitchMark;
    }

    public ImageView getIvPlayPause() {
        return ivPlayPause;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }
}
