/*
 * Base for the database tests. Before each test it rebuilds the app's database on a fresh
 * Robolectric application and saves "u1" as the logged-in user id; after each test it closes the
 * database. audio builds an AudioFileBean for such tests.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.audio.base.ui.BasePresenter;
import app.user.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;

/** Opens the app's own database on a fresh Robolectric application, as user "u1". */
public abstract class DbTestBase {

    @Before
    public void openDb() {
        // Both statics are cleared first, so init and the next GreenDaoManager.getInstance bind to
        // this test's application.
        BasePresenter.application = null;
        GreenDaoManager.mInstance = null;
        BasePresenter.init(RuntimeEnvironment.getApplication());
        UserPrefs.savePreference("user_id", "u1");
    }

    @After
    public void closeDb() {
        // Closed so the next test's new instance does not meet this connection still open.
        GreenDaoManager.getInstance().getDb().close();
    }

    static AudioFileBean audio(String userId, Long folderId, int showStatus, long createTime, long size) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(userId);
        bean.setFolderId(folderId);
        // Folder name and title are derived: folder 3 with create time 100 gives "f3" and "t100".
        // The modified time equals the create time.
        bean.setFolderName("f" + folderId);
        bean.setShowStatus(showStatus);
        bean.setCreateTime(createTime);
        bean.setModifiedTime(createTime);
        bean.setFileSize(size);
        bean.setTitle("t" + createTime);
        return bean;
    }
}
