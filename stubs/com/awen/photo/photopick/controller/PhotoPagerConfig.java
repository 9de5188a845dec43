// Stand-in for PhotoPick (com.awen.photo), written from this app's calls.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 大图浏览：build() 打开全屏看图(复用 XPopup 替代品的看图框)，用 Glide 加载。 */
public class PhotoPagerConfig {
    public static class Builder {
        private final Activity activity;
        private final ArrayList<String> bigImageUrls = new ArrayList<>();
        private int position;
        private boolean saveImage, openDownAnimate;
        private String saveImageLocalPath;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBigImageUrls(ArrayList<String> urls) {
            bigImageUrls.clear();
            if (urls != null) bigImageUrls.addAll(urls);
            return this;
        }

        public Builder setSavaImage(boolean save) {
            saveImage = save;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSaveImageLocalPath(String path) {
            saveImageLocalPath = path;
            return this;
        }

        public Builder setOpenDownAnimate(boolean animate) {
            openDownAnimate = animate;
            return this;
        }

        /**
         * Only the URLs and the position are used here. The save and open-animation settings are
         * stored but never read, while PhotoPick applies them in its viewer.
         */
        public void build() {
            List<Object> urls = new ArrayList<Object>(bigImageUrls);
            new ImageViewerPopupView(activity, null, position, urls, null, new XPopupImageLoader() {
                @Override
                public void loadImage(int pos, Object uri, ImageView imageView) {
                    Glide.with(imageView).load(uri).into(imageView);
                }

                @Override
                public File getImageFile(Context context, Object uri) {
                    return null;
                }
            }).show();
        }
    }
}
