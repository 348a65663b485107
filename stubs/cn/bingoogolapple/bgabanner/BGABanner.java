// Stand-in for BGABanner (the served 2.1.7 lacks setViews(List<ImageView>)): a ViewPager that pages through the image views it is given.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends ViewPager {

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the views as pages, in order, from the first. */
    public void setViews(List<ImageView> views) {
        final List<ImageView> pages = new ArrayList<ImageView>(views);
        // Pages turn only by swiping and show no indicator points, unlike the library's BGABanner,
        // which by default turns its pages itself and shows points.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
