package app.audio.ui.common.widget.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.audio.ui.AppResources;

public class BaseMvpActivity2 extends BaseViewHolder {
    public LinearLayout container;
    public TextView title;
    public ImageView playMark;
    public ImageView delView;
    /**
     * Binds with ButterKnife and also looks up the title, play mark, delete icon and container by
     * ID.
     */
    public BaseMvpActivity2(View view) {
        super(view);
        ButterKnife.bind(this,view);
        // Any ID missing from the item layout leaves its field null, and its getter returns null.
        title = view.findViewById(AppResources.Id.tv_title);
        playMark = view.findViewById(AppResources.Id.iv_play_mark);
        delView= view.findViewById(AppResources.Id.iv_del);
        container = view.findViewById(AppResources.Id.ll_container);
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
