/*
 * Binds followed users to rows showing an avatar and a name, and sends taps to one host listener.
 * A tap on the unfollow button reaches OnItemClickListener, and a tap on the rest of the row
 * reaches OnClickListener, both with the row position. The adapter only reads its list; the host
 * changes the list and notifies the adapter.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Bean.myConcernListBean;
import com.dorrivik.sp.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的关注：每行显示头像、昵称和"取消关注"按钮。
 * 按钮回调 OnItemClickListener，整行回调 OnClickListener。
 */
public class GuanzhuAdapter extends RecyclerView.Adapter<GuanzhuAdapter.MyHolder> {
    /**
     * Stored as passed in, not copied; getItemCount treats null as zero rows.
     */
    private List<myConcernListBean.DataListBean> list;
    private Context context;
    /**
     * Must be set before a row is tapped, because both click handlers call it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GuanzhuAdapter(Context context, List<myConcernListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guanzhu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        myConcernListBean.DataListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // The avatar shows ic_figure_head while loading and on error, and loads through
        // App.context rather than this adapter's context.
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_figure_head)
                .placeholder(R.mipmap.ic_figure_head)).load(bean.getIcon()).into(holder.ri_icon);
        // The button has its own click listener, so a tap on it consumes the touch and reaches
        // only the unfollow callback, never the row callback.
        holder.tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The row listener is set anew on each bind, so it always reports the position of the
        // latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Looks up the avatar, name and unfollow views once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_quxiao;
        RoundedImageView ri_icon;

        public MyHolder(View itemView) {
            super(itemView);
            ri_icon = itemView.findViewById(R.id.ri_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_quxiao = itemView.findViewById(R.id.tv_quxiao);
        }
    }

    public interface OnItemClickListener {
        /** 取消关注按钮 */
        void OnItemClickListener(int pos);

        /** 整行：打开该用户主页 */
        void OnClickListener(int pos);
    }
}
