/*
 * Installs a FragmentPagerAdapter on the ViewPager that serves pages straight from the given list,
 * in list order.
 */
package app.voice.core.common.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Shows a fixed list of fragments as the pages of a ViewPager.
 */
public class PagerUtils {

    public static void bind(ViewPager viewPager, final List<Fragment> fragments, FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and holds the other
        // pages at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The list is kept by reference, not copied; getItem and getCount read it on every
                // call, and a position outside it throws.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }
}
