/*
 * Holds one process-wide greenDAO setup. getInstance builds a single GreenDaoManager whose
 * constructor picks the database file from the app's package name, opens it writable through
 * MySQLiteOpenHelper, and wraps it in a DaoMaster and a shared DaoSession. Callers then reach the
 * tables through getSession, getMaster or getDb, all backed by the same open database.
 * checkWrongData is a one-time copy for two of the package names: it reads every row of six tables
 * from voice2text.db through a separate session and inserts copies through the shared session,
 * remapping folder and audio ids on the way. getNewSession swaps the shared session, so later
 * getSession calls see the new one.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.audio.base.ui.BasePresenter;

/**
 * 作用:greendao 管理类
 */
public class GreenDaoManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads; only getInstance assigns it, so it stays null until the first getInstance call.
     */
    public static volatile GreenDaoManager mInstance;//创建单例
    public DaoMaster mDaoMaster;
    public DaoSession mDaoSession;
    public SQLiteDatabase db;

    /**
     * The database is opened here, so the first getInstance call creates or upgrades the file on
     * the calling thread, and BasePresenter.getContext() must already return a context by then.
     */
    public GreenDaoManager() {
        if (mInstance == null) {
            SQLiteOpenHelper devOpenHelper;
            // The four listed package names share recordqnw.db, and any other package name falls
            // to the default and opens voice2text.db.
            switch (BasePresenter.getContext().getPackageName()) {
                case "com.example.bravo":
                case "com.example.charlie":
                case "com.example.alpha":
                case "com.example.delta":
                    devOpenHelper = new MySQLiteOpenHelper(BasePresenter.getContext(), "recordqnw.db", null);
                    break;
                default:
                    devOpenHelper = new MySQLiteOpenHelper(BasePresenter.getContext(), "voice2text.db", null);
                    break;
            }
            // Any schema upgrade runs inside this getWritableDatabase call through
            // MySQLiteOpenHelper.onUpgrade, before the DaoMaster is built.
            mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
            // SQLiteOpenHelper keeps the database it opened and returns it again, so db is the
            // same connection that mDaoMaster wraps.
            db = devOpenHelper.getWritableDatabase();
            mDaoSession = mDaoMaster.newSession();
        }
    }

    /**
     * The unsynchronized first test skips the lock once the instance exists. The second test
     * inside the lock stops two threads that both saw null from building two managers.
     */
    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Copies the data of voice2text.db into the current database once.
     */
    public void checkWrongData() {
        // Only two of the four recordqnw.db package names run the copy. For them, voice2text.db is
        // a different file from the one the shared session writes to.
        if (BasePresenter.getContext().getPackageName().equals("com.example.charlie") || BasePresenter.getContext().getPackageName().equals("com.example.alpha")) {
            SQLiteOpenHelper wrongDevOpenHelper = new MySQLiteOpenHelper(BasePresenter.getContext(), "voice2text.db", null);
            SQLiteDatabase wrongDb = wrongDevOpenHelper.getWritableDatabase();
            // The flag is set at the end of a full copy. Once it is true, later calls still open
            // voice2text.db but copy nothing.
            boolean isCheck = (Boolean) app.user.prefs.UserPrefs.getPreference("is_check_wrong_db", false);


            if (wrongDb != null && !isCheck) {
                // This session is kept apart from mDaoSession, so reads come from the old file
                // while every insert below goes to the current one.
                DaoMaster wrongDaoMaster = new DaoMaster(wrongDevOpenHelper.getWritableDatabase());

                DaoSession wrongDaoSession = wrongDaoMaster.newSession();
                List<FolderBean> folderBeen = wrongDaoSession.getFolderBeanDao().queryBuilder().list();
                // old folder id -> id of the copied folder
                Map<Long,Long> folderMap=new HashMap<>();
                // Folders go first because the audio and play-queue copies look up their new
                // folder id in folderMap. For example, a folder with id 3 in the old file that is
                // inserted as row 12 here adds the entry 3 -> 12.
                for (FolderBean bean : folderBeen) {
                    FolderBean copy = new FolderBean();
                    copy.setCreateTime(bean.getCreateTime());
                    copy.setFolderFileNum(bean.getFolderFileNum());
                    copy.setFolderName(bean.getFolderName());
                    copy.setFolderType(bean.getFolderType());
                    copy.setModifiedTime(bean.getModifiedTime());
                    copy.setUserId(bean.getUserId());
                    // Only data fields are copied, not the id, so insert returns a key assigned by
                    // the current database.
                    long folderId = mDaoSession.getFolderBeanDao().insert(copy);
                    folderMap.put(bean.getFolderId(),folderId);
                }
                List<AudioFileBean> audioFileBeanList = wrongDaoSession.getAudioFileBeanDao().queryBuilder().list();
                // old audio id -> id of the copied audio file
                Map<Long,Long> audioMap=new HashMap<>();
                // Audio files come second because the upload, mark and play-queue rows below refer
                // to them by record id through audioMap.
                for (AudioFileBean audioFileBean : audioFileBeanList) {
                    AudioFileBean copy = new AudioFileBean();
                    copy.setUserId(audioFileBean.getUserId());
                    // With the map entry 3 -> 12, an audio file in old folder 3 is written with
                    // folder id 12.
                    copy.setFolderId(folderMap.get(audioFileBean.getFolderId()));
                    copy.setFolderName(audioFileBean.getFolderName());
                    copy.setCreateTime(audioFileBean.getCreateTime());
                    copy.setModifiedTime(audioFileBean.getModifiedTime());
                    copy.setTitle(audioFileBean.getTitle());
                    copy.setFileSize(audioFileBean.getFileSize());
                    copy.setDuration(audioFileBean.getDuration());
                    copy.setUploadCloudStatus(audioFileBean.getUploadCloudStatus());
                    copy.setFileName(audioFileBean.getFileName());
                    copy.setFileLocalPath(audioFileBean.getFileLocalPath());
                    copy.setUpdataStatus(audioFileBean.getUpdataStatus());
                    copy.setContentText(audioFileBean.getContentText());
                    copy.setFileCloudUrl(audioFileBean.getFileCloudUrl());
                    copy.setShowStatus(audioFileBean.getShowStatus());
                    copy.setSwitchTextStatus(audioFileBean.getSwitchTextStatus());
                    copy.setChecked(audioFileBean.isChecked());
                    copy.setServerFileId(audioFileBean.getServerFileId());
                    copy.setSwitchTextNum(audioFileBean.getSwitchTextNum());
                    // insert returns the new row id, which is stored against the old audio id.
                    audioMap.put(audioFileBean.getAudioId(),mDaoSession.getAudioFileBeanDao().insert(copy));
                }
                // Queue, mark and play-queue rows take the new ids of their audio file and folder
                // through audioMap and folderMap; the download queue keeps its server voice id.
                List<DownloadQueneBean> downloadQueneBeans = wrongDaoSession.getDownloadQueneBeanDao().queryBuilder().list();
                for (DownloadQueneBean bean : downloadQueneBeans) {
                    DownloadQueneBean copy = new DownloadQueneBean();
                    copy.setCreateTime(bean.getCreateTime());
                    copy.setCurProgress(bean.getCurProgress());
                    copy.setFileSize(bean.getFileSize());
                    copy.setStatus(bean.getStatus());
                    copy.setTitle(bean.getTitle());
                    copy.setTotalProgress(bean.getTotalProgress());
                    copy.setUserId(bean.getUserId());
                    copy.setVoiceId(bean.getVoiceId());
                    mDaoSession.getDownloadQueneBeanDao().insert(copy);
                }
                // Each upload entry points at its copied audio file; an old record id 5 whose
                // audio file was inserted as row 20 is written as 20.
                List<UploadQueneBean> uploadQueneBeans = wrongDaoSession.getUploadQueneBeanDao().queryBuilder().list();
                for (UploadQueneBean bean : uploadQueneBeans) {
                    UploadQueneBean copy = new UploadQueneBean();
                    copy.setCreateTime(bean.getCreateTime());
                    copy.setCurProgress(bean.getCurProgress());
                    copy.setFileSize(bean.getFileSize());
                    copy.setStatus(bean.getStatus());
                    copy.setTitle(bean.getTitle());
                    copy.setTotalProgress(bean.getTotalProgress());
                    copy.setUserId(bean.getUserId());
                    copy.setRecordId(audioMap.get(bean.getRecordId()));
                    mDaoSession.getUploadQueneBeanDao().insert(copy);
                }
                List<MarkBean> markBeans = wrongDaoSession.getMarkBeanDao().queryBuilder().list();
                for (MarkBean bean : markBeans) {
                    MarkBean copy = new MarkBean();
                    copy.setCreateTime(bean.getCreateTime());
                    copy.setMarkName(bean.getMarkName());
                    copy.setRecordId(audioMap.get(bean.getRecordId()));
                    copy.setTimeNodes(bean.getTimeNodes());
                    copy.setUserId(bean.getUserId());
                    copy.setRecordId(audioMap.get(bean.getRecordId()));
                    mDaoSession.getMarkBeanDao().insert(copy);
                }
                // Play-queue rows need both maps, folderMap for the folder id and audioMap for the
                // record id, so they can only be copied after both loops above.
                List<PlayQueueAudioBean> playQueueAudioBeans = wrongDaoSession.getPlayQueueAudioBeanDao().queryBuilder().list();
                for (PlayQueueAudioBean bean : playQueueAudioBeans) {
                    PlayQueueAudioBean copy = new PlayQueueAudioBean();
                    copy.setCreateTime(bean.getCreateTime());
                    copy.setDuration(bean.getDuration());
                    copy.setFileCloudUrl(bean.getFileCloudUrl());
                    copy.setFileLocalPath(bean.getFileLocalPath());
                    copy.setFileName(bean.getFileName());
                    copy.setFileSize(bean.getFileSize());
                    copy.setFolderId(folderMap.get(bean.getFolderId()));
                    copy.setFolderName(bean.getFolderName());
                    copy.setModifiedTime(bean.getModifiedTime());
                    copy.setRecordId(audioMap.get(bean.getRecordId()));
                    copy.setShowStatus(bean.getShowStatus());
                    copy.setSwitchTextStatus(bean.getSwitchTextStatus());
                    copy.setTitle(bean.getTitle());
                    copy.setUploadCloudStatus(bean.getUploadCloudStatus());
                    copy.setUserId(bean.getUserId());
                    mDaoSession.getPlayQueueAudioBeanDao().insert(copy);
                }
                // The flag is saved only after all six tables are copied. An exception before this
                // line leaves it false, so the next call starts the copy again.
                app.user.prefs.UserPrefs.savePreference("is_check_wrong_db", true);
            }
        }

    }

    /**
     * Returns the connection opened in the constructor, the same one mDaoMaster wraps.
     */
    public SQLiteDatabase getDb() {
        return db;
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * Replaces the shared session, so every later getSession call returns the new one, while
     * callers holding the old session keep their own reference to it.
     */
    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}
