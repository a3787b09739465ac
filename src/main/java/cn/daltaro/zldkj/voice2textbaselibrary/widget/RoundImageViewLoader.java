/*
 * Supplies each banner page's view as a center-cropped NiceImageView; the abstract class leaves
 * the image-loading method to subclasses.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner pages as rounded image views (NiceImageView); subclasses only load the image.
 */
public abstract class RoundImageViewLoader implements ImageLoaderInterface<NiceImageView> {

    @Override
    public NiceImageView createImageView(Context context) {
        NiceImageView imageView = new NiceImageView(context);
        // CENTER_CROP fills the page and trims the overflow instead of leaving bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
