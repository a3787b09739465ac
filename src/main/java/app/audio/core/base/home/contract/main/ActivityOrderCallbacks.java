/*
 * Same two-sided pattern as the home-screen contract, for the home page: the view side maps
 * presenter calls onto its own abstract methods, and the presenter side maps loadData to loadAd
 * and handleClick to onFabClick. navigate is the one default that does real work, starting an
 * ACTION_VIEW intent for link-type banners and ignoring every other type.
 */
package app.audio.core.base.home.contract.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

import app.audio.base.ui.BasePresenter;
import app.audio.core.base.config.LinkTypes;
import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * The home page: MainPageFragment is the view (ActivityOrderPresenter), MainPresenter its
 * presenter (ActivityOrderView). The default methods carry each caller's names over to the
 * callee's.
 */
public interface ActivityOrderCallbacks {

    interface ActivityOrderPresenter extends BaseView {
        void onAudioFilesLoaded(List<AudioFileBean> audioFileBeans);

        void onNoData();

        void showAds(List<GetAdBean> ads);

        void updateComboText();

        void onClick(View view);

        default void showAudioList(List<AudioFileBean> list) {
            onAudioFilesLoaded(list);
        }

        /** The storage permission is there: the menu item goes ahead. */
        default void onFabClick(View view) {
            onClick(view);
        }

        /**
         * Refreshing user info only redraws the combo text.
         */
        default void refreshUserInfo() {
            updateComboText();
        }

        /** No counterpart on the home page (the banner's ads load when the page starts). */
        default void loadAd() {
        }
    }

    interface ActivityOrderView extends IBasePresenter<ActivityOrderPresenter> {
        void loadAd();

        void onFabClick(View view);

        /**
         * Loading the page's data means loading only the ads.
         */
        default void loadData() {
            loadAd();
        }

        /** Every menu item passes the storage-permission gate first. */
        default void handleClick(View view) {
            onFabClick(view);
        }

        /** A banner of link type {@link LinkTypes#TYPE_LINK} opens its address in the browser. */
        default void navigate(int type, String url) {
            // Any other type, e.g. 1, falls through and nothing happens.
            if (type == LinkTypes.TYPE_LINK) {
                // When no installed app can view the URI, startActivity throws
                // ActivityNotFoundException, and it is not caught here.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starting an activity from a context that is not an activity requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag lets the call work whatever context
                // getContext returns.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BasePresenter.getContext().startActivity(intent);
            }
        }
    }
}
