/*
 * Pairs a View that receives list items, a title and selections with a presenter named
 * FileCallbacks, bound to that View, which imports a File.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.module.widget.list.model.ListItem;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.io.File;
import java.util.List;

public interface ImportCallbacks {
    interface View extends BaseView {
        void onStart();
        void onStop();
        void onItems(List<ListItem> items);
        void onRefresh();
        void onCancel();
        void onTitle(String title);
        /**
         * Reports the selected position together with its LocalAudioFileBean, while onItems
         * delivers ListItem models.
         */
        void onItemSelected(int index, LocalAudioFileBean item);
    }

    interface FileCallbacks extends IBasePresenter<ImportCallbacks.View> {
        void importFile(File file);
    }
}
