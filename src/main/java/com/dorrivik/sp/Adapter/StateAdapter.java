/*
 * Binds each home-page category to a cell with its name and a Glide-loaded image. A tap reports
 * the category's index in the list given to the constructor. That list is kept by reference, so
 * its size sets the cell count.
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
import com.dorrivik.sp.Bean.FirsePagebean;
import com.dorrivik.sp.R;

import java.util.List;

/**
 * 首页横向分类条：每项显示分类图片和分类名；点击回调分类下标。
 */
public class StateAdapter extends RecyclerView.Adapter<StateAdapter.MyHolder> {
    private List<FirsePagebean.CategoryListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public StateAdapter(Context context, List<FirsePagebean.CategoryListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_state, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The bean is read once and feeds both the name and the image URL.
        FirsePagebean.CategoryListBean bean = list.get(position);
        holder.tv_name.setText(bean.getCategoryName());
        // Uses the application context; the logo stands in while loading and when the image fails.
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).load(bean.getImage()).into(holder.im_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here, so setOnItemClickListener must run before the strip can be
                // tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null category list yields an empty strip.
        if (list == null) return 0;
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView im_image;

        public MyHolder(View itemView) {
            super(itemView);
            im_image = itemView.findViewById(R.id.im_image);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
