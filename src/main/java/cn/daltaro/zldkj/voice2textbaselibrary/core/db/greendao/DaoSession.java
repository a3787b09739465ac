/*
 * Builds one DAO of each entity type for a single session and registers each DAO under its entity
 * class. The base session can then route insert, load and delete calls by the object's class. Each
 * DAO gets its own copy of the master's config, set up with the session's identity scope, so
 * entities cached in one session are not seen in another.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a session; see {@link DaoMaster#newSession()}.
 */
public class DaoSession extends AbstractDaoSession {

    private final AudioFileBeanDao audioFileBeanDao;
    private final FolderBeanDao folderBeanDao;
    private final UploadQueneBeanDao uploadQueneBeanDao;
    private final PlayQueueAudioBeanDao playQueueAudioBeanDao;
    private final MarkBeanDao markBeanDao;
    private final DownloadQueneBeanDao downloadQueneBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each config is looked up by DAO class. A class not registered in DaoMaster gives null
        // from the map, and the clone in config then fails.
        audioFileBeanDao = new AudioFileBeanDao(config(daoConfigMap, AudioFileBeanDao.class, type), this);
        folderBeanDao = new FolderBeanDao(config(daoConfigMap, FolderBeanDao.class, type), this);
        uploadQueneBeanDao = new UploadQueneBeanDao(config(daoConfigMap, UploadQueneBeanDao.class, type), this);
        playQueueAudioBeanDao = new PlayQueueAudioBeanDao(config(daoConfigMap, PlayQueueAudioBeanDao.class, type), this);
        markBeanDao = new MarkBeanDao(config(daoConfigMap, MarkBeanDao.class, type), this);
        downloadQueneBeanDao = new DownloadQueneBeanDao(config(daoConfigMap, DownloadQueneBeanDao.class, type), this);

        // Maps each entity class to its DAO. The base session's generic methods find the right DAO
        // through this map.
        registerDao(AudioFileBean.class, audioFileBeanDao);
        registerDao(FolderBean.class, folderBeanDao);
        registerDao(UploadQueneBean.class, uploadQueneBeanDao);
        registerDao(PlayQueueAudioBean.class, playQueueAudioBeanDao);
        registerDao(MarkBean.class, markBeanDao);
        registerDao(DownloadQueneBean.class, downloadQueneBeanDao);
    }

    /**
     * Clones the shared config before initIdentityScope so the cache belongs to this session
     * alone. Without the clone, every session would set up and share the one config stored in the
     * master's map.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The getters return the instances made in the constructor, which are never replaced.
     */
    public AudioFileBeanDao getAudioFileBeanDao() {
        return audioFileBeanDao;
    }

    public FolderBeanDao getFolderBeanDao() {
        return folderBeanDao;
    }

    public UploadQueneBeanDao getUploadQueneBeanDao() {
        return uploadQueneBeanDao;
    }

    public PlayQueueAudioBeanDao getPlayQueueAudioBeanDao() {
        return playQueueAudioBeanDao;
    }

    public MarkBeanDao getMarkBeanDao() {
        return markBeanDao;
    }

    public DownloadQueneBeanDao getDownloadQueneBeanDao() {
        return downloadQueneBeanDao;
    }
}
