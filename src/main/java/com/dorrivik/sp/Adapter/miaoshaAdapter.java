/*
 * Binds seckill products to rows with name, price prefixed by ¥ and a Glide image, and sets the
 * buy button from the row's content. The row and the enabled button share one listener, so both
 * report the same index, while a disabled button lets touches reach the row. Holders are recycled,
 * so each branch resets text, enabled state and listener.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Bean.GetLimitGoodsListModel;
import com.dorrivik.sp.R;

import java.util.List;

/**
 * 秒杀商品列表：按场次状态 content 显示按钮（"秒杀中" → 可点的"立即抢购"，其它状态 → 该文字且不可点）。
 * 整行点击回调；登录和状态由调用方判断。
 */
public class miaoshaAdapter extends RecyclerView.Adapter<miaoshaAdapter.MyHolder> {
    private List<GetLimitGoodsListModel.DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public miaoshaAdapter(Context context, List<GetLimitGoodsListModel.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_miaosha, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        GetLimitGoodsListModel.DataListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_price.setText("¥" + bean.getPrice());
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).load(bean.getImage()).into(holder.im_image);
        // One listener for row and button, so a tap on either reaches OnItemClickListener with the
        // same index.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        };
        holder.itemView.setOnClickListener(click);
        // Putting the constant first means a null content fails the check and takes the else
        // branch instead of throwing.
        if ("秒杀中".equals(bean.getContent())) {
            holder.bt_qianggou.setText("立即抢购");
            // Re-enabled here because a recycled holder may have been disabled by the else branch.
            holder.bt_qianggou.setEnabled(true);
            holder.bt_qianggou.setOnClickListener(click);
        } else {
            // 未开始 / 已结束：按钮只显示状态；不可点击时点按落到整行上
            holder.bt_qianggou.setText(bean.getContent());
            holder.bt_qianggou.setEnabled(false);
            // Drops a listener left on this holder by an earlier bind in the enabled branch.
            holder.bt_qianggou.setOnClickListener(null);
            // Must follow setOnClickListener, which marks the view clickable again even for a null
            // listener; otherwise the disabled button would still take the touch.
            holder.bt_qianggou.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        if (list == null) return 0;
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price;
        ImageView im_image;
        Button bt_qianggou;

        public MyHolder(View itemView) {
            super(itemView);
            im_image = itemView.findViewById(R.id.im_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            bt_qianggou = itemView.findViewById(R.id.bt_qianggou);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int firstPosition);
    }
}
