// Stand-in for youth Banner 1.4.x (com.youth.banner), written from this app's calls.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /** 离开的页淡出并缩小。 */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            boolean moving = position > 0 && position < 1;
            float scale = moving ? 0.75f + 0.25f * (1 - position) : 1f;
            page.setAlpha(moving ? 1 - position : 1f);
            page.setTranslationX(moving ? page.getWidth() * -position : 0f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
