/*
 * Adds nothing of its own: the constructor passes context and list to Home5Adapter, so all row and
 * click behaviour comes from there.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;

import com.dorrivik.sp.Bean.plat_dongtaiBean;

import java.util.List;

/**
 * 平台动态：与资讯文章同样的一条（图片、标题和时间）；点击整行回调。
 */
public class QiyeAdapter extends Home5Adapter {

    public QiyeAdapter(Context context, List<plat_dongtaiBean.DataListBean> list) {
        super(context, list);
    }
}
