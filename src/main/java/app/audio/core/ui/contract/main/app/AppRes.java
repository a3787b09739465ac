/*
 * Declares a presenter contract and a view contract for opening, uploading and cancelling audio
 * files. The presenter is bound to the view through the IBasePresenter type parameter. Progress,
 * completion, messages and file records flow back through the view's callbacks.
 */
package app.audio.core.ui.contract.main.app;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

public interface AppRes {

    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<AppRes.EventBus> {
        void open(String id);

        /**
         * This overload takes every upload field as a separate string next to the long id; the
         * other overloads take beans, or an id with an int type.
         */
        void upload(long id, String title, String key, String token, String bucket, String resultUrl, String upload, String query, String url);

        void upload(GetStsAccountBean bean, AudioFileBean record);

        void upload(AudioFileBean record);

        void upload(String id,int type);

        void cancel();

        void showToast(String msg);

        void showError(String msg);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        @Override
        void refresh();

        /**
         * These callbacks are declared on BaseView and redeclared here with the same signatures,
         * so a view implements them once for both contracts.
         */
        @Override
        void upload(int progress,String key);

        void showMessage(String msg);

        void onComplete();

        void setProgress(int progress);

        void open(AudioFileBean audioRecordEntity);

        /**
         * These two upload callbacks differ only by parameter type: an account bean with a file
         * record, or a goods list.
         */
        void upload(GetStsAccountBean bean,AudioFileBean audioFileEntity);
        void upload(GoodList2Bean list);

        void hide();

        void cancel(AudioFileBean audioFileEntity);
    }
}
