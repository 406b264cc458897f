/*
 * Shows a ViewPager of picture pages and turns them on a timer. initUI builds one ImageView per
 * URL and a pager adapter that hands those same views out as pages. setTimeInterval starts a
 * self-reposting Runnable on a main-thread Handler. Detaching from the window cancels the
 * Runnable, and reattaching restarts it. Call setTimeInterval after initUI has given more than one
 * picture: the Runnable stops for good at its first run if there are fewer.
 */
package com.midedor.chefu.app.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one page per picture URL, turned automatically every few seconds; a tap on a
 * page reports its position.
 */
public class SlideShowView extends FrameLayout {

    private final ViewPager viewPager;
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Bound to the main looper so turnPage always runs on the UI thread, where the pager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSlideShowViewItemClickListener onItemClickListener;
    private int timeInterval;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one picture it neither turns nor reposts, so rotation ends until
            // setTimeInterval is called again or the view is reattached.
            if (imageViews.size() > 1) {
                // Wraps to the first page: with 3 pictures on page 2, (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                // Reposts itself, so there is one chain of turns; for example, 3 seconds becomes
                // 3000 ms, multiplied as long.
                handler.postDelayed(this, timeInterval * 1000L);
            }
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the pictures of imageUrls from the first one; defaultImage (0 for none) is shown while
     * a picture loads.
     */
    public void initUI(Context context, int defaultImage, String[] imageUrls) {
        // A second initUI replaces the pictures; the new adapter set below makes the pager drop
        // the old pages.
        imageViews.clear();
        for (int i = 0; i < imageUrls.length; i++) {
            // The index in imageUrls that a tap on this page reports.
            final int position = i;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (defaultImage != 0) imageView.setImageResource(defaultImage);
            ImageLoader.getInstance().displayImage(imageUrls[i], imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
                }
            });
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page object is the ImageView itself, so isViewFromObject can compare by
                // identity; destroyItem removes it so the same view can be added again later.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClickListener(OnSlideShowViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Turns to the next picture every seconds seconds, from now on. */
    public void setTimeInterval(int seconds) {
        timeInterval = seconds;
        // Removing first keeps one pending turn, so repeated calls don't speed up the rotation.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, seconds * 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending turn, so the timer is restarted only if an interval was
        // set.
        if (timeInterval > 0) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, timeInterval * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface OnSlideShowViewItemClickListener {
        void onItemClick(View v, int position);
    }
}
