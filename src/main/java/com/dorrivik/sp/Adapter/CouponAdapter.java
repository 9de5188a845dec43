/*
 * Shows coupon entries in a RecyclerView, filling each row from a Couponbean.DataListBean and
 * passing taps on the row's action button to a listener the caller supplies. onCreateViewHolder
 * inflates item_coupon, and MyHolder looks up the text views once per row view. onBindViewHolder
 * then writes the amount, the threshold text, the type label and the validity range, and it
 * enables or disables the button based on the entry's state. The list is kept by reference, so
 * changes the caller makes appear after a notify call. setOnItemClickListener has to be called
 * before an enabled button is tapped, because the click handler calls the listener directly.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Bean.Couponbean;
import com.dorrivik.sp.R;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyHolder> {
    /**
     * Not copied, and may be null; getItemCount reports zero rows in that case.
     */
    private List<Couponbean.DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CouponAdapter(Context context, List<Couponbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_miane.setText(list.get(position).getCouponAmount());
        // Built as language134 + couponPrice + language135, so a price of "100" is placed between
        // the two string resources.
        holder.tv_manjian.setText(context.getString(R.string.language134)+list.get(position).getCouponPrice() +context.getString(R.string.language135));
        // The type is matched as an exact string. "1" and "2" get fixed labels, and "3" appends
        // the category name. Any other value leaves tv_leixing as it was, so a recycled holder
        // keeps the previous row's label.
        if (list.get(position).getCouponType().equals("1")) {
            holder.tv_leixing.setText(context.getString(R.string.language131));
        } else if (list.get(position).getCouponType().equals("2")) {
            holder.tv_leixing.setText(context.getString(R.string.language132));
        }else if (list.get(position).getCouponType().equals("3")) {
            holder.tv_leixing.setText(context.getString(R.string.language133)+list.get(position).getCategoryName()+"");
        }
        // Start and end are joined with a single hyphen, for example "A" and "B" become "A-B".
        holder.tv_time.setText(list.get(position).getStarttime() + "-" + list.get(position).getEndtime());
        // When the state is false, the button is disabled and given the biankuang15 background. A
        // listener attached in an earlier bind stays set, but a disabled view does not perform
        // clicks.
        if (list.get(position).getState()){
            holder.tv_lijishiyong.setEnabled(true);
            holder.tv_lijishiyong.setBackgroundResource(R.drawable.biankuang9);
            holder.tv_lijishiyong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports this row's position together with its coupon type string.
                    onItemClickListener.OnItemClickListener(position,list.get(position).getCouponType());
                }
            });
        }else {
            holder.tv_lijishiyong.setEnabled(false);
            holder.tv_lijishiyong.setBackgroundResource(R.drawable.biankuang15);
        }
    }


    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();

    }

    /**
     * Caches the row's text views so that each bind skips findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_miane, tv_manjian, tv_leixing, tv_lijishiyong,
                tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            tv_miane = itemView.findViewById(R.id.tv_miane);
            tv_manjian = itemView.findViewById(R.id.tv_manjian);
            tv_leixing = itemView.findViewById(R.id.tv_leixing);
            tv_lijishiyong = itemView.findViewById(R.id.tv_lijishiyong);

            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, String couponType);

    }
}
