/*
 * Pairs OrderPresenter, which uploads, cancels, submits and loads orders by path, with AudioView,
 * which shows errors, a loading state, order details and a result string.
 */
package app.audio.core.ui.main.contract.order;

import android.view.View;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

public interface EventBus {
    interface OrderPresenter extends IBasePresenter<AudioView> {
        /**
         * Takes a video path, an audio path and an asr value, all as plain strings.
         */
        void upload(String videoPath, String audioPath, String asr);

        void cancel(String path, String uuid);

        void submit(String path, String detail, String contacts);

        void loadOrder(String path, String popTitle);
    }

    interface AudioView extends BaseView {
        void showError(String msg);

        void showLoading();

        void showOrder(VoiceTextOrderDetailBean voiceTextOrderDetailBean);

        void showResult(String str);

        /**
         * Hands the view a concrete View, separate from the BaseView binding.
         */
        void bindView(View view);
    }

}
