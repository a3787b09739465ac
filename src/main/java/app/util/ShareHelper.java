package app.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page or a text to one platform through Umeng share, and tells the user how it went.
 */
public class ShareHelper {

    public static final UMShareListener LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /** The context must be an activity. */
    public static void shareWebPage(Context context, int thumbRes, String title, String description, String url, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(context, thumbRes));
        web.setDescription(description);
        new ShareAction((Activity) context).setPlatform(platform).withMedia(web).setCallback(LISTENER).share();
    }

    public static void shareText(Activity activity, String text, SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform).withText(text).setCallback(LISTENER).share();
    }
}
