/*
 * Binds product beans to grid cells showing an image, a name and a price, and reports a tapped
 * cell's position to one host listener. The list is typed with a wildcard of
 * dibuproductBean.ProuctListBean. Subclasses such as EntranceAdapter can therefore pass lists of
 * other bean types that extend it, since only the name, price and image are read.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Bean.dibuproductBean;
import com.dorrivik.sp.R;

import java.util.List;

/**
 * 猜你喜欢：商品格子（图片、名称、价格）；点击回调商品下标。
 */
public class GuessAdapter extends RecyclerView.Adapter<GuessAdapter.MyHolder> {
    /**
     * Read-only through the wildcard: items come out as ProuctListBean, but nothing can be added
     * through this reference. It is not copied, and null means zero cells.
     */
    private List<? extends dibuproductBean.ProuctListBean> list;
    private Context context;
    /**
     * Must be set before a cell is tapped, because the click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GuessAdapter(Context context, List<? extends dibuproductBean.ProuctListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guess, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        dibuproductBean.ProuctListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // The price is the yen sign joined to whatever getPrice returns, so 12.5 shows as "¥12.5";
        // no rounding or formatting is applied.
        holder.tv_price.setText("¥" + bean.getPrice());
        // The product image falls back to the app logo while loading and on error.
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).load(bean.getImage()).into(holder.im_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Looks up the image, name and price views once per inflated cell.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price;
        ImageView im_image;

        public MyHolder(View itemView) {
            super(itemView);
            im_image = itemView.findViewById(R.id.im_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
