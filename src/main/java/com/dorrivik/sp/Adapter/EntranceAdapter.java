/*
 * Reuses GuessAdapter unchanged for product-area beans. The super call accepts this list because
 * GuessAdapter takes a list of any subtype of dibuproductBean.ProuctListBean.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;

import com.dorrivik.sp.Bean.areaProductList_4Bean;

import java.util.List;

/**
 * 进口/出口产品：与猜你喜欢同样的商品格子（图片、名称、价格）；点击回调商品下标。
 */
public class EntranceAdapter extends GuessAdapter {

    public EntranceAdapter(Context context, List<areaProductList_4Bean.DataListBean> list) {
        super(context, list);
    }
}
