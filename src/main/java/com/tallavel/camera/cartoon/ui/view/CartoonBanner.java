/*
 * A banner strip that shows remote banner images full-width and opens each banner's link when it
 * is tapped. setNewData stores the list and configures the Banner widget: animation, image loader,
 * a 5000 ms delay, a click listener and a page listener. It also sizes the widget and passes it
 * the image URLs, and a null or empty list hides it. The stored banners list is shared by
 * setNewData, the click listener and updateAppName, so both listeners read whatever list was set
 * last. Changing the page calls updateAppName, which shows the app-name overlay only for banners
 * of type "1".
 */
package com.tallavel.camera.cartoon.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crane.salvage.emergency.R;
import com.umeng.analytics.MobclickAgent;
import com.tallavel.camera.Cartoon;
import com.tallavel.camera.cartoon.entity.Banners;
import com.tallavel.camera.model.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import app.helper.AppInfoHelper;
import app.helper.JumpHelper;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CartoonBanner extends LinearLayout {

    public final Banner banner;

    public CartoonBanner(Context context) {
        this(context, null);
    }

    public CartoonBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartoonBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_cartoon_banner, this);

        banner = findViewById(R.id.view_index_banner);
    }

    public List<Banners> banners;
    public TextView appNameView;
    public View appNameLayout;

    public final void updateAppName(int position) {
        // An out-of-range position changes nothing, so the overlay keeps its previous state.
        if (banners != null && banners.size() > position) {
            if (appNameView == null) {
                appNameView = findViewById(R.id.view_app_name);
            }
            if (appNameLayout == null) {
                appNameLayout = findViewById(R.id.app_name_layout);
            }

            if ("1".equals(banners.get(position).getType())) {
                appNameView.setText(AppInfoHelper.getInstance().getAppName());
                appNameLayout.setVisibility(View.VISIBLE);
            } else {
                appNameView.setText("");
                appNameLayout.setVisibility(View.GONE);
            }

        }
    }

    public void setNewData(List<Banners> banners) {
        // banner comes from findViewById in the constructor, so it is null only when the inflated
        // layout lacks that id.
        if (banner == null) return;
        this.banners = banners;
        banner.setVisibility(VISIBLE);

        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new BannerImageLoader()).setDelayTime(5000);

        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click event is logged before any checks, so taps on banners with no link are
                // counted too.
                MobclickAgent.onEvent(Cartoon.getInstance().getContext(), "click_banner");
                if (CartoonBanner.this.banners != null && CartoonBanner.this.banners.size() > position) {
                    Banners item = CartoonBanner.this.banners.get(position);
                    if (TextUtils.isEmpty(item.getJump_url())) return;
                    // Links carrying the JumpHelper prefix are handled inside the app; any other
                    // URL goes to the system as an ACTION_VIEW intent.
                    if (item.getJump_url().startsWith(JumpHelper.URL_PREFIX)) {
                        // 自定义链接
                        JumpHelper.openUrl(item.getJump_url());
                    } else {
                        try {
                            Uri webUri = Uri.parse(item.getJump_url());
                            Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
                            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity may be called
                            // on a context that is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Cartoon.getInstance().getContext().startActivity(intent);
                        } catch (Exception e) {
                            // Covers failures such as no installed app being able to handle the
                            // URI, so a bad link does not crash the tap.
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateAppName(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first page gets its overlay set here, because no page-selected event fires for it.
        updateAppName(0);

        if (banners != null && banners.size() > 0) {
            banner.setVisibility(VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            int width = AppConfig.getInstance().getBannerWidth(banners);
            int height = AppConfig.getInstance().getBannerHeight(banners);
            int sw = ScreenUtils.getInstance().getScreenWidth();
            // Height keeps the configured banner aspect ratio at full screen width. For example,
            // sw 1080 with width 750 and height 300 gives 1080*300/750 = 432.
            int sh = sw * height / width;
            params.width = sw;
            params.height = sh;
            banner.setLayoutParams(params);
            List<String> imageUrls = new ArrayList<>();
            if (banners != null && banners.size() > 0) {
                for (Banners item : banners) {
                    imageUrls.add(item.getImg_url());
                }
            }
            banner.update(imageUrls);
        } else {
            // With no banners the widget's images are cleared and it is hidden, so earlier images
            // do not stay on screen.
            banner.setImages(new ArrayList<Banners>());
            banner.setVisibility(GONE);
        }
    }
}
