/*
 * Pairs a view that shows a goods list with a presenter that loads one for a channel string; the
 * loaded GoodListBean reaches the view through showGoods.
 */
package app.audio.ui.mvp.module.presenter.base;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The VIP privileges page, as its presenter (ConfirmDialog2) sees it.
 */
public interface ListenerRegistry {

    interface Builder extends BaseView {
        void showGoods(GoodListBean data);
    }

    interface LocalAudioListener extends IBasePresenter<Builder> {
        void loadGoods(String channel);
    }
}
