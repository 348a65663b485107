/*
 * Pages a carousel of banner images in a ViewPager. Each page is a new ImageView sized to the
 * screen width, filled from the shared BitmapCache when the banner's cover key is cached, or else
 * loaded by Picasso from a URL that ImageUtils builds. With more than one banner the count is
 * raised to 500 and positions are folded back with modulo, so the banners repeat across many
 * pages. Tapping a page logs an analytics event, and for banners whose skip type is "post" it
 * opens IndexCorousel with the post id, content and title.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.bean.PlusCarouselInfo;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.UIManager;

import java.util.List;

/**
 * Plus 的轮播图的适配器
 */
public class PlusAotuAdapter extends PagerAdapter {


    private Context mContext;
    private RequestQueue requestQueue;
    private ImageLoader volleyImageLoader = null;
    private List<PlusCarouselInfo> plusCarouseInfosList;
    private int screenWidth;
    /**
     * Process-wide cache from BitmapCache.getInstance(), looked up with the banner's cover string
     * as the key.
     */
    private BitmapCache mBitmapCache;

    public PlusAotuAdapter(Context context, List<PlusCarouselInfo> banners) {
        mContext = context;
        plusCarouseInfosList = banners;
        screenWidth = UIManager.getScreenSize(mContext)[0];
        mBitmapCache = BitmapCache.getInstance();

    }

    @Override
    public int getCount() {
        // Two or more banners give 500 pages, one banner gives a single page with no wrapping, and
        // an empty list gives none; e.g. with 3 banners, page 7 shows banner 1.
        return  plusCarouseInfosList.size() > 1 ? 500 : (plusCarouseInfosList.size() == 1 ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        try {
            // Folds the page number into the banner list, e.g. page 7 of 3 banners becomes 1; the
            // click handler later uses this folded value.
            position %= plusCarouseInfosList.size();
            // The height keeps a 500:1242 ratio to the width, and the integer division runs before
            // 0.5f is added; e.g. a width of 1080 gives 540000 / 1242 = 434, then 434.5 truncates
            // to 434.
            int bannerHeight  =  (int)(screenWidth * 500 / 1242 + 0.5f);
            // The cover must be a numeric picture id; a non-numeric value throws, the empty catch
            // swallows it, and the page stays blank but still clickable.
            int picid =Integer.parseInt(plusCarouseInfosList.get(position).getCover());
            String url = ImageUtils.getImageUrl(picid, "",screenWidth, bannerHeight, "20");
            if (mBitmapCache.getBitmap(plusCarouseInfosList.get(position).getCover()) == null) {
                // On a cache miss Picasso loads the image, resizes it to the banner box and
                // center-crops it, with bg_none as both placeholder and error image.
                Picasso.with(mContext).load(url)
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(screenWidth, bannerHeight)
                        .centerCrop().into(iv);
            } else {
                iv.setImageBitmap(mBitmapCache.getBitmap(plusCarouseInfosList.get(position).getCover()));
            }
        } catch (Exception e) {
        }

        // Captured after the modulo, so index names a banner within the list rather than a page
        // number.
        final int index = position;
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = index + 1;
                // Only the first five banners have their own event names; taps on later banners
                // log no per-banner event.
                if (index == 0) {
                    MobclickAgent.onEvent(mContext, "plusCarousel1");
                } else if (index == 1) {
                    MobclickAgent.onEvent(mContext, "plusCarousel2");
                } else if (index == 2) {
                    MobclickAgent.onEvent(mContext, "plusCarousel3");
                } else if (index == 3) {
                    MobclickAgent.onEvent(mContext, "plusCarousel4");
                } else if (index == 4) {
                    MobclickAgent.onEvent(mContext, "plusCarousel5");
                }
                // Each tap also passes the stored user id to analytics.
                MobclickAgent.onProfileSignIn(PreferenceUtils.getString(mContext, "UserId"));

                final PlusCarouselInfo carouselInfo = plusCarouseInfosList.get(index);
                final String postId = carouselInfo.getPost_id();
                // Other skip types do nothing beyond the logging above.
                if (carouselInfo.getSkip_type( ).equals("post")) {
                    Intent intent = new Intent(mContext, IndexCorousel.class);
                    intent.putExtra("key_url", postId);
                    intent.putExtra("content", carouselInfo.getContent());
                    intent.putExtra("title", carouselInfo.getTitle());
                    mContext.startActivity(intent);
                }
            }
        });
        container.addView(iv);
        return iv;
    }

    /**
     * Each page owns its own ImageView, so removing it from the container is the only cleanup
     * needed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
