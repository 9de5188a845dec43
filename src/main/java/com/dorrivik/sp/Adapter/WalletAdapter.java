/*
 * Turns each points record of Walletbean into a row with its description, point amount and time,
 * and reports taps by row index.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Bean.Walletbean;
import com.dorrivik.sp.R;

import java.util.List;

/**
 * 积分记录：每行显示说明、积分数和时间；点击整行回调。
 */
public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyHolder> {
    private List<Walletbean.DataListBean> list;
    private Context context;
    /**
     * Used on every tap without a null check, so it must be set before rows are clickable.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WalletAdapter(Context context, List<Walletbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        Walletbean.DataListBean bean = list.get(position);
        holder.tv_content.setText(bean.getContent());
        // getIntegral returns a String, so this calls setText(CharSequence); an int here would be
        // taken as a resource id.
        holder.tv_integral.setText(bean.getIntegral());
        holder.tv_adtime.setText(bean.getAdtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position fixed at bind time.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (list == null) return 0;
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_content, tv_integral, tv_adtime;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_adtime = itemView.findViewById(R.id.tv_adtime);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int firstPosition);
    }
}
