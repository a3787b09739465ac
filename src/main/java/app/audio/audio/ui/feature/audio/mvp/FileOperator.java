/*
 * Links EventBus callbacks for enabling a view, showing an ad, finishing and setting a name with a
 * BasePresenter whose one added method is refresh.
 */
package app.audio.audio.ui.feature.audio.mvp;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;

public interface FileOperator {
    interface EventBus extends app.audio.audio.audio.mvp.app.BasePresenter {

        void setViewEnabled(View view, boolean complete);

        void setAd(GetAdCBean bean);

        void onFinish();

        void setName(String str);
    }

    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {

        void refresh();

    }
}
