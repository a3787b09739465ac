/*
 * Declares the contract for a local audio file screen. The presenter offers init plus open, upload
 * and cancel, all taking plain strings. The view receives the file list along with collapse,
 * clear, dismiss, refresh, finish and error calls.
 */
package app.audio.core.ui.contract.main.app;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

public interface BaseMvpActivity2 {

     interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
          void init();
          void open(String s, String uPath, String uKey);


          void upload(String id, String title, String path);

          void cancel(String s, String title, String uPath);
     }

     interface EventBus extends app.audio.core.base.mvp.view.BaseView {
          void collapse();

          void clear();


          void finish();

          void dismiss();

          void refresh();

          void open(List<LocalAudioFileBean> list);



          void showError(String error);
     }
}
