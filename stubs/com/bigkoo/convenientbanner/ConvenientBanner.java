/*
 * Builds a ViewPager page for each item from a new holder, with a row of dots marking the current
 * page, and turns pages by a runnable reposted on this view until stopTurning removes it.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bannerclick.OnBannerClickListener;
import bannerview.Holder;
import bannerview.HolderCreator;

import java.util.List;

/** Stand-in for the ConvenientBanner library (not served): pages from holders in a ViewPager, dots, turning. */
public class ConvenientBanner extends FrameLayout {
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private final ViewPager pager;
    private final LinearLayout dots;
    private int[] dotDrawables;
    private OnBannerClickListener listener;
    private boolean canLoop = true, turning;
    private long interval;
    private final Runnable turn = this::turnPage;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(pager = new ViewPager(context));
        addView(dots = new LinearLayout(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public ConvenientBanner setPointViewVisible(boolean showDots) {
        dots.setVisibility(showDots ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        postDelayed(turn, interval);
        return this;
    }

    /** The dots' drawables: normal, selected. */
    public ConvenientBanner setPageIndicator(int[] dotDrawables) {
        this.dotDrawables = dotDrawables;
        return this;
    }

    /**
     * The align argument is ignored in this stub, so the dots always sit bottom center, unlike
     * ConvenientBanner, which places them by the alignment given.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return this;
    }

    /** One page per item, each from a new holder. */
    public void setPages(HolderCreator creator, List items) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Holder holder = (Holder) creator.createHolder();
                View page = holder.createView(getContext());
                holder.updateUI(getContext(), position, items.get(position));
                page.setOnClickListener(v -> listener.onItemClick(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        showDots();
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public boolean isTurning() {
        return turning;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    private void turnPage() {
        int count = pager.getAdapter().getCount(), next = pager.getCurrentItem() + 1;
        if (next < count || canLoop && count > 0) {
            pager.setCurrentItem(next % count);
        }
        postDelayed(turn, interval);
    }

    private void showDots() {
        dots.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotDrawables[i == pager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }
}
