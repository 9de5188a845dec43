/*
 * Builds a list of product groups, each row showing a title, a "more" link and a horizontal strip
 * of product cards created at bind time. Every bind clears the strip and inflates one item_guess
 * card per entry of the group's p_list. Each card gets a fixed width of 120 dp and an image loaded
 * with Glide. Taps go to the listener from setOnItemClickListener: a card reports its group and
 * product index, and the "more" link reports the group index.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Bean.one_threeBean;
import com.dorrivik.sp.R;

import java.util.List;

/**
 * 联动专区：每组显示标题、"更多"和本组 p_list 商品（横向排列，每个商品用 item_guess）。
 * 点商品回调 (组下标, 商品下标)，点"更多"回调组下标。
 */
public class LianDongAdapter extends RecyclerView.Adapter<LianDongAdapter.MyHolder> {
    /**
     * Groups, one per row, kept by reference, so the caller's edits show after a notify call.
     */
    private List<one_threeBean.DataListBean> list;
    private Context context;
    /**
     * Called on every tap with no null check, so it has to be set before rows can be clicked.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LianDongAdapter(Context context, List<one_threeBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_liandong, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemListClickListener(position);
            }
        });
        // 回收的行先清空旧商品，再按本组 p_list 重新生成
        holder.ll_products.removeAllViews();
        // 不写出 P_listBean 的类型名，逐项通过 getP_list().get(i) 读取
        final one_threeBean.DataListBean group = list.get(position);
        // A group without p_list still shows its title and an empty strip, because the title is
        // set and the strip is cleared before this return.
        if (group.getP_list() == null) return;
        // Converts 120 dp to pixels and truncates through the cast: density 2.75 gives 330, and
        // 1.5 gives 180.
        int width = (int) (120 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < group.getP_list().size(); i++) {
            // A copy of i that the click listener can capture, because the changing loop variable
            // cannot be used inside the anonymous class.
            final int firstPosition = i;
            // Passing ll_products as root with attach false gives the card LinearLayout params
            // without adding it, so the next line can resize it before addView.
            View item = LayoutInflater.from(context).inflate(R.layout.item_guess, holder.ll_products, false);
            item.getLayoutParams().width = width;
            ((TextView) item.findViewById(R.id.tv_name)).setText(group.getP_list().get(i).getName());
            ((TextView) item.findViewById(R.id.tv_price)).setText("¥" + group.getP_list().get(i).getPrice());
            // Loads through the application context; the logo shows while loading and when the URL
            // fails.
            Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo)).load(group.getP_list().get(i).getImage())
                    .into((ImageView) item.findViewById(R.id.im_image));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position, firstPosition);
                }
            });
            holder.ll_products.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (list == null) return 0;
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_more;
        LinearLayout ll_products;

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            ll_products = itemView.findViewById(R.id.ll_products);
        }
    }

    public interface OnItemClickListener {
        /** position：组下标；firstPosition：商品在该组 p_list 中的下标 */
        void OnItemClickListener(int position, int firstPosition);

        /** 点击某组的"更多" */
        void OnItemListClickListener(int position);
    }
}
