/*
 * Finds each of RecordActivity's views by id under a root view, checks its type and stores it in
 * the activity's field. For eight of them it also installs a DebouncingOnClickListener that passes
 * the clicked view to target.onViewClicked. Those eight views are also kept here so unbind can
 * remove their listeners. unbind works once: it clears the activity's fields, detaches the
 * listeners and drops the references, and a second call throws IllegalStateException.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;

/**
 * Binds RecordActivity's views and sends the clicks of its buttons and file name to onViewClicked.
 */
public class RecordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the binding as already released.
     */
    public RecordActivity target;
    /**
     * Kept apart from the activity's fields so unbind can still reach the views after those fields
     * are nulled.
     */
    public View viewTvFileName;
    public View viewIvTopEdit;
    public View viewIvPlayPause;
    public View viewIvStop;
    public View viewIvDel;
    public View viewIvSave;
    public View viewIvSet;
    public View viewIvBack;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this description, when the id is
        // not in the layout.
        view = Utils.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName' and method 'onViewClicked'");
        // castView checks the type and throws, again with the description, if the view is not a
        // TextView.
        target.tvFileName = Utils.castView(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
        viewTvFileName = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // first, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view itself is passed on, since all eight buttons share the one
                // handler.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_edit, "field 'ivTopEdit' and method 'onViewClicked'");
        target.ivTopEdit = Utils.castView(view, R.id.iv_top_edit, "field 'ivTopEdit'", ImageView.class);
        viewIvTopEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click binding are found and cast in one step and are not kept in this
        // object.
        target.llNavigationBar = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bar, "field 'llNavigationBar'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The cast checks that the layout holds the library's AudioView type here.
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
        target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
        viewIvPlayPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onViewClicked'");
        target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
        viewIvStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // ivMark is bound without a listener, unlike the buttons around it.
        target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        viewIvDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
        target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
        viewIvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
        target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
        viewIvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // vTopLine only needs to be a View, so any view type passes the cast.
        target.vTopLine = Utils.findRequiredViewAsType(source, R.id.v_top_line, "field 'vTopLine'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordActivity target = this.target;
        // Reading and clearing target first makes a second call fail here, before any field or
        // listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the activity holds no view from this
        // binding afterwards.
        target.tvFileName = null;
        target.ivTopEdit = null;
        target.llNavigationBar = null;
        target.tvTime = null;
        target.audioView = null;
        target.ivPlayPause = null;
        target.ivStop = null;
        target.ivMark = null;
        target.ivDel = null;
        target.ivSave = null;
        target.tvRecord = null;
        target.ivSet = null;
        target.ivBack = null;
        target.vTopLine = null;

        // Each listener is removed before its reference is dropped; the listener captures the
        // activity, so leaving it set would keep the activity reachable from the view.
        viewTvFileName.setOnClickListener(null);
        viewTvFileName = null;
        viewIvTopEdit.setOnClickListener(null);
        viewIvTopEdit = null;
        viewIvPlayPause.setOnClickListener(null);
        viewIvPlayPause = null;
        viewIvStop.setOnClickListener(null);
        viewIvStop = null;
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewIvSave.setOnClickListener(null);
        viewIvSave = null;
        viewIvSet.setOnClickListener(null);
        viewIvSet = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
