/*
 * Names the page's view GoodsView, which adds no methods to the Builder it extends.
 */
package lib.common.base.core.mvp.contract.user;

/**
 * The VIP privileges page (VipPrivilegeIntrActivity).
 */
public interface ListenerRegistry {

    interface GoodsView extends app.audio.ui.mvp.module.presenter.base.ListenerRegistry.Builder {
    }
}
