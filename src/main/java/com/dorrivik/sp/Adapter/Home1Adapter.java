/*
 * Binds profit-ranking entries to rows showing an avatar, a name and a profit figure, and reports
 * a tapped row's position to one host listener. The adapter only reads the list; the host changes
 * it and notifies the adapter. Each bind reloads the avatar and replaces the click listener, so a
 * recycled row never keeps another entry's image or position.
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
import com.dorrivik.sp.Bean.FirsePagebean;
import com.dorrivik.sp.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 首页收益排行：每行显示头像、昵称和收益；列表按引用持有，点击整行回调。
 */
public class Home1Adapter extends RecyclerView.Adapter<Home1Adapter.MyHolder> {
    /**
     * getItemCount treats null as zero rows; list.get is reached only for positions below that
     * count.
     */
    private List<FirsePagebean.ProfitSortBean> list;
    private Context context;
    /**
     * Must be set before a row is tapped, because the click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Home1Adapter(Context context, List<FirsePagebean.ProfitSortBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home1, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        FirsePagebean.ProfitSortBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // The profit is shown exactly as getProfit returns it, with no currency sign or formatting
        // added here.
        holder.tv_profit.setText(bean.getProfit());
        // The avatar shows ic_figure_head while loading and on error, and loads through
        // App.context.
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_figure_head)
                .placeholder(R.mipmap.ic_figure_head)).load(bean.getIcon()).into(holder.ri_icon);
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
     * Looks up the avatar, name and profit views once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_profit;
        RoundedImageView ri_icon;

        public MyHolder(View itemView) {
            super(itemView);
            ri_icon = itemView.findViewById(R.id.ri_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_profit = itemView.findViewById(R.id.tv_profit);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
