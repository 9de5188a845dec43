/*
 * Shows one image per cell from a list of URL strings, each loaded with Glide, center-cropped,
 * with the logo as placeholder and on error. A tap on a cell passes that cell's index to the
 * listener.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.R;

import java.util.List;

/**
 * 图片网格（调用方用三列 StaggeredGridLayoutManager）：每格一张图片 URL；点击回调图片下标。
 */
public class Recycle_one_itemAdapter extends RecyclerView.Adapter<Recycle_one_itemAdapter.MyHolder> {
    /**
     * Image URLs, one per cell; a cell's adapter position equals its index here.
     */
    private List<String> list;
    private Context context;
    /**
     * Invoked on each tap without a null check, so it must be set before cells can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Recycle_one_itemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).load(list.get(position)).into(holder.im_image);
        // The index passed on is the position captured when this cell was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        if (list == null) return 0;
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView im_image;

        public MyHolder(View itemView) {
            super(itemView);
            im_image = itemView.findViewById(R.id.im_image);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int firstPosition);
    }
}
