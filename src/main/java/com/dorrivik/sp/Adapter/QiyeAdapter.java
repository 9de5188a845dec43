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
import com.dorrivik.sp.Bean.plat_dongtaiBean;
import com.dorrivik.sp.R;

import java.util.List;

/**
 * 平台动态：每条显示图片、标题和时间；点击整行回调。
 */
public class QiyeAdapter extends RecyclerView.Adapter<QiyeAdapter.MyHolder> {
    private List<plat_dongtaiBean.DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public QiyeAdapter(Context context, List<plat_dongtaiBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qiye, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        plat_dongtaiBean.DataListBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_adtime.setText(bean.getAdtime());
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

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_adtime;
        ImageView im_image;

        public MyHolder(View itemView) {
            super(itemView);
            im_image = itemView.findViewById(R.id.im_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_adtime = itemView.findViewById(R.id.tv_adtime);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
