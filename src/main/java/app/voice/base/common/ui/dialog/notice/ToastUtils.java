package app.voice.base.common.ui.dialog.notice;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calnotec.speechtotext.R;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ComboHitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP page's notice dialog: the purchase notes, numbered.
 */
public class ToastUtils extends Dialog {

    public ComboHitAdapter adapter;

    public ToastUtils(Context context) {
        super(context);
        setContentView(R.layout.dialog_combo_notice);
        RecyclerView list = findViewById(R.id.rv_notice);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ComboHitAdapter(R.layout.items_combo_notice, new ArrayList<>());
        list.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void setNotices(List<String> notices) {
        adapter.replaceData(notices == null ? new ArrayList<>() : notices);
    }
}
