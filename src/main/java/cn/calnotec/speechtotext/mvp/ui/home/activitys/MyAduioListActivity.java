/*
 * Lists the user's audio files and lets each one be played in a shared audition popup, acted on
 * through a "more" popup, or added by an import screen reached from the title bar's right button.
 * MapOrderPresenterImpl loads the list when initRecyclerView calls loadAudioList, and it reports
 * back through showAudios, onImportResult and stopIfPlaying. Tapping the title opens a folder
 * list, and EventBus subscriptions held in folderEvents handle adding, refreshing and switching
 * folders until onDestroy clears them. Playback is stopped on pause, back, the left nav button and
 * destroy. sourceType comes from the intent extras and drops to 0 only under a specific player
 * state.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AddNewFolderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.FolderListPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.NavEditTextPopup;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.commonuse.popup.FileMorePopupWindow;
import cn.calnotec.speechtotext.mvp.ui.home.adapter.MyAudioFileAdapter;
import cn.calnotec.speechtotext.mvp.ui.tool.SelecAudioListActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.base.common.res.AppRes;
import app.ui.home.audio.list.view.popup.AudioAuditionPopup;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.core.ui.main.presenter.impl.MapOrderPresenterImpl;
import app.audio.core.ui.main.contract.audiolist.CallSuper;
import app.audio.core.common.widget.dialog.loading.LoadingDialog;
import app.util.ListUtils;
import app.util.FileUtils;
import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.core.kit.lib.util.player.PlayerHelper;
import app.audio.base.ui.util.AgreementNavigator;
import app.base.library.common.app.EventBus;
import app.user.prefs.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class MyAduioListActivity extends BaseMvpActivity2<MapOrderPresenterImpl> implements CallSuper.MapOrderPresenter {
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_container_empty)
    public LinearLayout llContainerEmpty;
    /**
     * Built in initRecyclerView, and also reached by the popup's dismiss listener through
     * getFileAdapter.
     */
    public MyAudioFileAdapter adapter;
    /**
     * One popup is reused for every row, so a new play call replaces the current source instead of
     * opening another window.
     */
    public AudioAuditionPopup playWindow;
    /**
     * Created on first use and then retargeted to each tapped file.
     */
    public FileMorePopupWindow morePopup;
    public FolderListPopup folderPopup;
    public NavEditTextPopup newFolderPopup;
    /**
     * Holds the three folder subscriptions, and clearing it in onDestroy stops their handlers from
     * touching a destroyed activity.
     */
    public CompositeDisposable folderEvents = new CompositeDisposable();

    public LoadingDialog loadingDialog;

    /**
     * This starting empty list is handed to the adapter, and showAudios later swaps the reference
     * and pushes rows through replaceData.
     */
    public List<AudioFileBean> audioList = new ArrayList<>();
    /**
     * Extra key read by readSourceType and onNewIntent; Bundle.getInt returns 0 when the key is
     * absent.
     */
    public static String fromKey = "key_from";
    /**
     * Only the values 1, 2 and 3 lead to resetSourceType; any other value is left unchanged.
     */
    public int sourceType = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (playWindow != null) {
            playWindow.stopPlay();
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the base teardown, so no folder event is handled
        // during or after it.
        folderEvents.clear();

        if (playWindow != null) {
            playWindow.stopPlay();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // sourceType changes only when the new intent carries extras, otherwise the
                // previous value is kept.
                sourceType = bundle.getInt(fromKey);
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (playWindow != null) {
            playWindow.stopPlay();
        }
        super.onPause();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (sourceType == 1 || sourceType == 2 || sourceType == 3) {
            resetSourceType();
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_navigation_bar_right})
    public void onViewClicked(View view) {
        // A tap that isFastClick reports as too quick is dropped before any action.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                if (null != playWindow) {
                    playWindow.stopPlay();
                }
                finish();
                break;
            case R.id.tv_navigation_bar_right: //外部导入
                Bundle bundle = new Bundle();
                // The import screen is opened with key_from_type set to 5.
                bundle.putInt("key_from_type", 5);
                startActivity(SelecAudioListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_audio_list;
    }

    @Override
    public void onRefreshState() {
        // A refresh here only re-checks sourceType against the player state and does not reload
        // the list.
        resetSourceType();
    }

    @Override
    public void initViews() {
        // Runs before playWindow exists and calls presenter.loadAudioList, so initPresenter must
        // already have set presenter.
        initRecyclerView();
        registerFolderEvents();
        playWindow = new AudioAuditionPopup(context);
        // When the audition popup closes, the adapter's selected position goes back to -1.
        playWindow.setDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getFileAdapter(MyAduioListActivity.this).setSelectedPosition(-1);
            }
        });

        if (sourceType == 1 || sourceType == 2 || sourceType == 3) {
            resetSourceType();
        }
    }

    @Override
    public void initTitleBar() {
        tvNavigationBarCenter.setText("我的音频");
        tvNavigationBarRight.setText("外部导入");
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        StatusBarUtils.setStatusBarStyle(this);
        readSourceType();
        tvNavigationBarCenter.setOnClickListener(v -> showFolderPopup());
    }

    @Override
    public void initPresenter() {
        // The presenter is created once and kept across later calls.
        if (presenter == null) {
            presenter = new MapOrderPresenterImpl();
        }
    }

    @Override
    public void onImportResult(int status, String msg) {
        // Status 0 shows the loading dialog, 1 or 2 dismiss it and toast msg, and any other status
        // is ignored.
        if (status == 0) {
            showLoadingDialog();
        } else if (status == 1 || status == 2) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showToast(context, msg);
        }
    }

    @Override
    public void showAudios(List<AudioFileBean> list) {
        audioList = list;
        // For an empty list only the visibility changes: the adapter is not updated, so it keeps
        // its previous rows behind the empty view.
        if (ListUtils.isEmpty(audioList)) {
            recyclerView.setVisibility(View.GONE);
            llContainerEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llContainerEmpty.setVisibility(View.GONE);
            adapter.replaceData(audioList);
        }
    }

    @Override
    public void stopIfPlaying(AudioFileBean audioFileBean) {
        // Playback stops only when the popup's current source equals this file's local path, so
        // deleting another file leaves playback running.
        if(null != playWindow && playWindow.currentSource.equals(audioFileBean.getFileLocalPath())){
            playWindow.stopPlay();
        }
    }

    /*------------------------------------------------基础工具方法----------------------------------------------------------*/
    private void initRecyclerView() {
        adapter = new MyAudioFileAdapter(R.layout.items_my_audiofile, audioList);
        // Appends a spacer footer of height 260 after the last row.
        adapter.addFooterView(AgreementNavigator.createSpacerViewWithHeight(context, 260));
        adapter.setOnItemChildClickListener((adapter1, view, i) -> handleItemChild(view, i));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        presenter.loadAudioList(true);
    }

    private void handleItemChild(View view, int i) {
        // Position i is the adapter's data index that the child-click callback reports.
        AudioFileBean bean = adapter.getItem(i);
        switch (view.getId()) {
            case R.id.iv_play_pause:
                // The play icon is tagged with the row position before being passed in, so the
                // popup receives both the icon and its row.
                view.setTag(i);
                playWindow.play(bean.getTitle(), bean.getFileLocalPath(), "", (ImageView) view);
                break;
            case R.id.iv_more:
                showMorePopup(bean);
                break;
            case R.id.ll_container:
                // A tap on the whole row finds that row's play icon inside the tapped container
                // and plays the file just as the icon tap does.
                ImageView ivPlayPause = view.findViewById(R.id.iv_play_pause);
                ivPlayPause.setTag(i);
                playWindow.play(bean.getTitle(), bean.getFileLocalPath(), "", ivPlayPause);
                break;
            default:
                break;
        }
    }

    private void showMorePopup(AudioFileBean bean) {
        // The first call builds the popup for this file with bottom gravity, and later calls only
        // swap the file.
        if (morePopup == null) {
            morePopup = new FileMorePopupWindow(this, bean);
            morePopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            morePopup.setAudioFile(bean);
        }
        morePopup.showPopupWindow();
    }

    private void readSourceType() {
        Bundle bundle = getIntent().getExtras();
        // Reads sourceType from the launching intent, which becomes 0 if the key is missing.
        sourceType = bundle.getInt(fromKey);
    }

    private void resetSourceType() {
        // sourceType becomes 0 only when the player is not ready, reports playing and has no
        // error; in every other state it stays as it was.
        if (!PlayerHelper.isReady() &&
                PlayerHelper.isPlaying() &&
                !PlayerHelper.hasError()) {
            sourceType = 0;
        }
    }

    private void showLoadingDialog() {
        // One dialog is created and reused for each import.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, AppRes.loading_intro_import);
        }
        loadingDialog.showDialog();
    }

    public static MyAudioFileAdapter getFileAdapter(MyAduioListActivity activity) {
        return activity.adapter;
    }

    /*------------------------------------------------文件夹----------------------------------------------------------*/
    // The title opens the folder list; its add button (AddNewFolderEvent) asks for a name here.
    private void showFolderPopup() {
        // Folders are queried again on every open, so the list reflects inserts made since the
        // last time it was shown.
        if (folderPopup == null) {
            folderPopup = new FolderListPopup(this, DBFolderUtils.queryFolderByUserId());
        } else {
            folderPopup.updateFolders(DBFolderUtils.queryFolderByUserId());
        }
        folderPopup.showPopupWindow(tvNavigationBarCenter);
    }

    private void registerFolderEvents() {
        // Events are observed on the main thread because each handler touches popups or views.
        folderEvents.add(EventBus.getDefault().toObservable(AddNewFolderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showNewFolderPopup()));
        folderEvents.add(EventBus.getDefault().toObservable(FolderUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // If the folder popup was never opened there is nothing to refresh, and its
                    // first opening queries the folders anyway.
                    if (folderPopup != null) {
                        folderPopup.updateFolders(DBFolderUtils.queryFolderByUserId());
                    }
                }));
        // A chosen folder becomes the current one (new recordings and imports go there).
        folderEvents.add(EventBus.getDefault().toObservable(FolderSwitchEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    UserPrefs.savePreference("cur_folder_id", event.getFolderId());
                    UserPrefs.savePreference("cur_folder_name", event.getFolderName());
                }));
    }

    private void showNewFolderPopup() {
        // The popup and its confirm listener are built once, and the listener reads the input text
        // at click time, not when it is created.
        if (newFolderPopup == null) {
            newFolderPopup = new NavEditTextPopup(this);
            newFolderPopup.setOnRightClickListener(() -> {
                String name = newFolderPopup.getInputText();
                // An empty name shows a toast and leaves the popup open for another try.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.toast_edit_empty));
                    return;
                }
                // A name that already maps to a folder id is rejected the same way, so duplicate
                // folder names are not inserted.
                if (DBFolderUtils.queryFolderIdByFolderName(name) != null) {
                    showToast(getString(R.string.toast_filename_repetition));
                    return;
                }
                // The popup closes before the insert, and the FolderUpdateEvent posted next
                // reaches the subscription above, which refreshes an open folder list.
                newFolderPopup.dismiss();
                DBFolderUtils.insertNewFolder(name);
                EventBus.getDefault().post(new FolderUpdateEvent(0));
            });
        }
        // The input is cleared each time, so a previous name never shows up when the popup opens
        // again.
        newFolderPopup.setContent("");
        newFolderPopup.showEditing(tvNavigationBarCenter);
    }

}
