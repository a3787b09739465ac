/*
 * Shows a screen that lists the storage-read, storage-write and microphone permissions, each with
 * a short reason. initView sets up the navigation bar and then calls setupList, which builds the
 * entries from three parallel arrays and passes them to the presenter. The rows reach the adapter
 * only through the setItems view callback. Tapping any row hands off to
 * AppSettingsOpener.openSettings instead of requesting the permission in place.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import android.Manifest;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import cn.calnotec.speechtotext.R;
import app.audio.core.ui.util.AppSettingsOpener;
import app.util.StatusBarUtils;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.core.ui.mvp.page.my.permissionset.PermissionBean;
import app.audio.core.ui.mvp.page.my.permissionset.PermissionSetContract;
import app.audio.core.ui.mvp.page.my.permissionset.PermissionSetPresenter;

public class PermissionSettingActivity extends BaseMvpActivity2<PermissionSetPresenter> implements PermissionSetContract.View {

    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public PermissionSetAdapter adapter;
    public List<PermissionBean> items = null;
    /**
     * buildItems reads these three arrays at the same index, so they must keep the same length and
     * order. A shorter names or descriptions array throws ArrayIndexOutOfBoundsException.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO

    };
    public String[] permissionNames = new String[]{
            "读取存储卡权限",
            "写入存储卡权限",
            "获取麦克风权限",
    };
    public String[] permissionDescs = new String[]{
            "当您需要语音转文字或者视频转文字的时候，读取你手机上的音频或者视频文件，如果拒绝该权限，您的文件将读取失败。",
            "当您录音或者转写结果导出word文件、Txt文件的时候需要写入到您的手机存储卡中，如果拒绝该权限，上述操作将不能正常进行。",
            "当您需要录音的时候，需要获取该权限，否则将不能正常录音。",
    };

    /**
     * Replaces the items field with a new list and returns that same list, so showPermissions
     * later sends this exact list. Each entry starts with enabled set to false.
     */
    private List<PermissionBean> buildItems() {
        items = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionBean bean = new PermissionBean();
            bean.setPermission(permissions[i]);
            bean.setName(permissionNames[i]);
            bean.setDesc(permissionDescs[i]);
            bean.setEnabled(false);
            items.add(bean);
        }
        return items;
    }


    private void setupList() {
        //实例化适配器
        adapter = new PermissionSetAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The position is ignored, so every row opens the same settings screen.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> new AppSettingsOpener(context).openSettings());

        //初始化展示
        ((PermissionSetPresenter) presenter).bindItems(buildItems());
    }

    /**
     * Sends again the list kept by buildItems. The list is still null if this runs before initView
     * has called setupList.
     */
    @Override
    public void showPermissions() {
        ((PermissionSetPresenter) presenter).bindItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_permission_set;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_navigation_bar_left);
        titleView = findViewById(R.id.tv_navigation_bar_center);
        recyclerView = findViewById(R.id.recycler_view);

        titleView.setText("权限设置");
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        setupList();
    }

    @Override
    public void initStatusBar() {
        Window window = getWindow();
        StatusBarUtils.setColor(this, window, R.color.bg_gray_F5F5F5, R.color.bg_gray_F5F5F5);
    }

    @Override
    public void createPresenter() {
        // The null check keeps an existing presenter if this method is called more than once.
        if (presenter == null) {
            presenter = new PermissionSetPresenter();
        }
    }

    /**
     *  数据填充
     */
    @Override
    public void setItems(List<PermissionBean> items) {
        adapter.setList(items);
    }

}
