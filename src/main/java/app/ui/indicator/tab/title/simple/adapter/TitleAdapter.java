/*
 * Supplies MagicIndicator's CommonNavigator with one plain text view per title and no indicator,
 * so selection shows only as a colour change. Each view moves the ViewPager to its own page on
 * tap. The navigator calls onSelected and onDeselected as the pages change.
 */
package app.ui.indicator.tab.title.simple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

/**
 * Tab titles for a ViewPager: one text per page, the selected one stands out, a tap turns to its
 * page.
 */
public class TitleAdapter extends CommonNavigatorAdapter {

    public final ViewPager viewPager;
    public final List<String> titles;

    public TitleAdapter(Context context, ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields no tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        TitleView view = new TitleView(context);
        view.setText(titles.get(index));
        // index is captured per view, so each tab always turns to the page it was created for.
        view.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves out the indicator line entirely.
        return null;
    }

    public static class TitleView extends AppCompatTextView implements IPagerTitleView {

        public TitleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(16);
            setTextColor(Color.GRAY);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(Color.WHITE);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(Color.GRAY);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
