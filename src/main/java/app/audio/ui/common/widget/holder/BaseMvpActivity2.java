/*
 * Holds the views of one list row for a BaseViewHolder-based adapter: a title, a play mark, a
 * delete icon and the row container. The constructor looks each one up by id once, so binding code
 * can reach them through the public fields or the getters without searching the row again.
 */
package app.audio.ui.common.widget.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;

public class BaseMvpActivity2 extends BaseViewHolder {
    public LinearLayout container;
    public TextView title;
    public ImageView playMark;
    public ImageView delView;
    /**
     * Each lookup returns null if the inflated row has no view with that id, and the matching
     * getter then returns null as well.
     */
    public BaseMvpActivity2(View view) {
        super(view);
        ButterKnife.bind(this,view);
        title = view.findViewById(R.id.tv_title);
        playMark = view.findViewById(R.id.iv_play_mark);
        delView= view.findViewById(R.id.iv_del);
        container = view.findViewById(R.id.ll_container);
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getPlayMark() {
        return playMark;
    }

    public ImageView getDelView() {
        return delView;
    }

    public LinearLayout getContainer() {
        return container;
    }
}
