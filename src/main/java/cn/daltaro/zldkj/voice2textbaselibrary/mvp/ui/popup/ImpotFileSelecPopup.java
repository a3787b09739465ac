/*
 * Shows a popup listing the chosen local audio files with a "selected N files" count, and reports
 * delete taps on list rows as events without changing the list itself. The content view comes from
 * onCreateContentView, and the constructor then looks up the header views and builds the list. A
 * delete tap posts an ImpotFileSelecDelEvent on the EventBus carrying the row position and file
 * path. Whoever handles that event is expected to push the new list back through setData, which
 * refreshes both the count and the adapter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotFileSelecDelEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ImportFileSelecAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import cn.calnotec.speechtotext.R;
import app.audio.ui.common.widget.popup.CallSuper;
import app.common.ui.decor.DebouncedClickListener;
import app.base.library.common.app.EventBus;

/**
 * Both the show and dismiss animators use popupView, so they depend on onCreateContentView having
 * run first.
 */
public class ImpotFileSelecPopup extends BasePopupWindow {

    public View          popupView;
    public TextView      numText;
    public RecyclerView  recyclerView;
    public Context       context;
    public List<LocalAudioFileBean>              audioFiles;
    public ImportFileSelecAdapter adapter;

    public ImpotFileSelecPopup(Context context, List<LocalAudioFileBean> data) {
        super(context);

        this.context = context;
        audioFiles   = data;

        recyclerView = findViewById(R.id.recycler_view);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        numText = findViewById(R.id.tv_num);

        // A null list would fail here, so the caller must pass a non-null list, even an empty one,
        // which shows a count of 0.
        numText.setText("已选择" + audioFiles.size() + "个文件");

        tvCancel.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                ImpotFileSelecPopup.this.dismiss();
            }
        });

        initRecyclerView();
    }

    /**
     * audioFiles is shared with the adapter, so a row position from a click also indexes
     * audioFiles.
     */
    private void initRecyclerView() {
        // 初始化RecyclerView和Adapter
        adapter = new ImportFileSelecAdapter(R.layout.item_play_queue, audioFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // 设置Item内部控件的点击监听器
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_del) {              //点击删除
                // Only the event is posted and the row stays on screen, because removal happens
                // only once new data comes back through setData.
                EventBus.getDefault().post(new ImpotFileSelecDelEvent(position, audioFiles.get(position).getPath()));
            }
        });
    }

    @Override
    public Animator onCreateShowAnimator() {
        return CallSuper.createShowAnimator(popupView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.createDismissAnimator(popupView);
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.popup_import_selec);
        return popupView;
    }

    /**
     * Replacing audioFiles together with the adapter data keeps the click positions matching the
     * list, for example a delete at position 2 of a new 3-item list reads the new third entry.
     */
    public void setData(List<LocalAudioFileBean> data) {
        // 更新队列数据，并刷新Adapter
        this.audioFiles = data;
        numText.setText("已选择" + audioFiles.size() + "个文件");
        adapter.replaceData(audioFiles);
    }
}
