/*
 * Shows a membership-benefits dialog: a tier icon, a title, a validity line and a list of benefit
 * strings. The constructor inflates the layout, binds the views, fills the list and applies the
 * tier, so show() can be called straight away. update() swaps in a new tier and list on the same
 * dialog. The validity text is read from UserPrefs each time a tier is applied.
 */
package app.audio.ui.dialog.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ComboHitAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.calnotec.speechtotext.R;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.common.ui.decor.DebouncedClickListener;
import app.util.TimeFormatter;
import app.user.prefs.UserPrefs;

import androidx.appcompat.app.AlertDialog;

public class FileUtils {

    public Context context;
    public AlertDialog dialog;
    public ImageView ivIcon;
    public TextView tvTitle;
    public TextView tvEndtimeTitle;
    public TextView tvEndTime;
    public TextView tvTitleRule;
    public RecyclerView recyclerView;
    public TextView tvDialogLeftBtn;
    public TextView tvDialogRightBtn;
    public ComboHitAdapter adapter;
    public BaseMvpActivity2 activity;
    public List<String> items=new ArrayList<>();
    public String levelType;
    public String[] titles=new String[]{"您的黄金会员权益","您的钻石会员权益"};
    /**
     * The context must be a BaseMvpActivity2, or the cast below throws ClassCastException;
     * initView() runs last because it reads levelType and items.
     */
    public FileUtils(Context context,String levelType, List<String> items) {
        this.context = context;
        this.activity = (BaseMvpActivity2) context;
        this.levelType = levelType;
        this.items = items;
        initView();
    }

    private void setupRecyclerView() {
        // The adapter is given the list itself, and each row uses the item_vip_hit layout.
        adapter = new ComboHitAdapter(R.layout.item_vip_hit, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
    /**
     * Views are looked up before setupRecyclerView() and applyType() run, because both write to
     * these fields. Both buttons only close the dialog.
     */
    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_calculate_way_describe, null);
        ivIcon = dialogView.findViewById(R.id.iv_icon);
        tvTitle = dialogView.findViewById(R.id.tv_title);
        tvEndtimeTitle = dialogView.findViewById(R.id.tv_endtime_title);
        tvEndTime = dialogView.findViewById(R.id.tv_end_time);
        tvTitleRule = dialogView.findViewById(R.id.tv_title_rule);
        recyclerView = dialogView.findViewById(R.id.recycler_view);
        tvDialogLeftBtn = dialogView.findViewById(R.id.tv_dialog_left_btn);
        tvDialogRightBtn = dialogView.findViewById(R.id.tv_dialog_right_btn);
        tvTitleRule.setText("有效期计算方法");

        setupRecyclerView();
        applyType(levelType);
        tvDialogRightBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        tvDialogLeftBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        builder.setView(dialogView);
        dialog = builder.create();
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * The width is written to the window after show(). For example, a 1080 px wide screen gives
     * (int)(1080 * 0.8) = 864 px. A tap outside the dialog closes it.
     */
    public void show() {
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.8); // 设置宽度为屏幕宽度的80%
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The adapter gets the new list before the tier is applied, so the list and the header change
     * in the same call.
     */
    public void update(String levelType, List<String> items) {
        this.levelType = levelType;
        this.items = items;
        adapter.replaceData(items);
        applyType(levelType);
    }

    // "1": gold membership, "3": diamond membership
    public void applyType(String levelType) {
        // levelType must not be null, because a switch on a null String throws
        // NullPointerException. Any value other than "1" or "3" matches no case and leaves the
        // views as they were. A lifetime flag equal to 1 shows permanent use. Otherwise the end
        // time is stored in seconds and multiplied by 1000 to get milliseconds, so 1700000000
        // becomes 1700000000000. A missing value defaults to 0.
        switch (levelType) {
            case "1":
                ivIcon.setImageResource(R.drawable.icon_gold);
                tvTitle.setText(titles[0]);
                tvEndtimeTitle.setText("有效期：");
                if ((int)UserPrefs.getPreference("is_all_lift_vip", 0) == 1) {
                    tvEndTime.setText("永久使用");
                } else {
                    tvEndTime.setText(TimeFormatter.formatDate((long)UserPrefs.getPreference("vip_end_time", 0L) * 1000));
                }
                ivIcon.setPadding(0, 0, 0, 0);
                break;
            case "3":
                ivIcon.setImageResource(R.drawable.icon_diamond);
                tvTitle.setText(titles[1]);
                tvEndtimeTitle.setText("有效期：");
                if ((int)UserPrefs.getPreference("is_all_lift_svip", 0) == 1) {
                    tvEndTime.setText("永久使用");
                } else {
                    tvEndTime.setText(TimeFormatter.formatDate((long)UserPrefs.getPreference("svip_end_time", 0L) * 1000));
                }
                // The diamond icon gets 6 px padding on each side, and the gold case resets it to
                // 0, so switching tiers through update() does not leave stale padding.
                ivIcon.setPadding(6, 6, 6, 6);
                break;
        }
    }
    public void dismiss() {
        dialog.dismiss();
    }
}
