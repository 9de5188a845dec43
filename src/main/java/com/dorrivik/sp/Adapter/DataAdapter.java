package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Bean.questionListBean;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil_li;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyHolder> {
    private List<String> item_list = new ArrayList<String>();
    private List<questionListBean.DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private Recycle_one_itemAdapter recycleOneItemAdapter;
    /**
     * Reassigned on every bind of a multi-image row, so it holds only the adapter of the row bound
     * most recently.
     */
    private Recycle_one_itemAdapter recycletwoItemAdapter;
    private static final String TAG = "DataAdapter";
    /**
     * A new instance is created on each bind, because a layout manager can be attached to only one
     * RecyclerView at a time.
     */
    private StaggeredGridLayoutManager layoutManager;

    public DataAdapter(Context context, List<questionListBean.DataListBean> list) {
        this.context = context;
        this.list = list;

    }

    //通过inflater加载item布局文件，返回holder传递给onBindViewHolder
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    //绑定数据，填充每一项的控件的值
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The session uid is the receiver of equals. A row matching the current session shows the
        // delete icon, and every other row hides it with GONE so that it takes no space.
        if (SPTool.getSessionValue("uid").equals(list.get(position).getUid())) {
            holder.im_delate.setVisibility(View.VISIBLE);
        } else {
            holder.im_delate.setVisibility(View.GONE);
        }
        holder.tv_nickName.setText(list.get(position).getName());
        holder.tv_adtime.setText(list.get(position).getAdtime());

        // Loads the avatar with a center crop, using ic_figure_head both while loading and on
        // failure.
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_figure_head)//加载失败时的图片
                .placeholder(R.mipmap.ic_figure_head)).load(list.get(position).getIcon()).into(holder.ri_usericon);
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        holder.recycle.setLayoutManager(layoutManager);
        // Branches on the image count. With exactly one image, the grid is hidden and the single
        // ImageView is used. With none, both are hidden. With more than one, the grid is shown, so
        // four images fill three columns across two rows.
        if (list.get(position).getImages().size() == 1) {
            holder.recycle.setVisibility(View.GONE);
            holder.im_descImages.setVisibility(View.VISIBLE);

            Glide.with(App.context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.ic_figure_head)
                            .placeholder(R.mipmap.ic_figure_head))
                    .load(list.get(position).getImages().get(0))
                    .into(holder.im_descImages);


        } else if (list.get(position).getImages().size() < 1) {
            holder.recycle.setVisibility(View.GONE);
            holder.im_descImages.setVisibility(View.GONE);
        } else if (list.get(position).getImages().size() > 1) {
            holder.recycle.setVisibility(View.VISIBLE);
            holder.im_descImages.setVisibility(View.GONE);
            // A new inner adapter is built for this row's own image list on each bind.
            recycletwoItemAdapter = new Recycle_one_itemAdapter(context, list.get(position).getImages());
            holder.recycle.setAdapter(recycletwoItemAdapter);
            // The inner callback gives the index within this row's images, and it is forwarded
            // with the row position. Tapping the second image of row 5 calls Onchakandatu(1, 5).
            recycletwoItemAdapter.setOnItemClickListener(new Recycle_one_itemAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int firstPosition) {
                    onItemClickListener.Onchakandatu(firstPosition, position);
                }
            });

        }
        // A video value that is only whitespace or empty hides both the thumbnail and its
        // container.
        if (StringUtil_li.isSpace(list.get(position).getVideo())) {

            holder.im_video.setVisibility(View.GONE);
            holder.re_video.setVisibility(View.GONE);

        } else {
            holder.im_video.setVisibility(View.VISIBLE);
            holder.re_video.setVisibility(View.VISIBLE);
            // Loads the video URL with a fixed snapshot query appended, as an image into im_video.
            // The logo is shown while loading and on failure.
            Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo)).load(list.get(position).getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg").into(holder.im_video);

        }

        // A count of exactly "0" shows a fixed label instead of the number. Any other string is
        // shown as it is.
        if (list.get(position).getCount().equals("0")) {
            holder.tv_commNum.setText("评论");
        } else {
            holder.tv_commNum.setText(list.get(position).getCount());
        }
        holder.tv_zhuanfa.setText(list.get(position).getContent());
        // A tap on ll_sell reports only the row position.
        holder.ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Index 0 is sent because this view is shown only for rows that have exactly one image.
        holder.im_descImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.Onchakandatu(0, position);            }
        });
        // The video container's tap reports the row, and the caller resolves the video from its
        // own list.
        holder.re_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnVideoClickListener(position);
            }
        });
        // Shown only for rows owned by the session uid, so this callback fires only for those
        // rows.
        holder.im_delate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDeleteClickListener(position);
            }
        });
    }

    //返回适配器item数量的大小
    @Override
    public int getItemCount() {
        // A null list is treated as an empty one.
        if (list == null) return 0;
        return list.size();
    }

    //ViewHolder，持有item的各个控件
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_nickName, tv_content, tv_likeNum, tv_commNum, tv_zhuanfa,
                tv_zhaunfaquanwen, tv_adtime;
        ImageView im_video, im_delate, im_isLike, im_descImages;
        RoundedImageView ri_usericon;
        RecyclerView recycle;
        LinearLayout ll_se, ll_sell, ll_dianzan;
        RelativeLayout re_video;

        public MyHolder(View itemView) {
            super(itemView);
            recycle = itemView.findViewById(R.id.recycle);
            ri_usericon = itemView.findViewById(R.id.ri_usericon);
            tv_nickName = itemView.findViewById(R.id.tv_nickName);
            tv_content = itemView.findViewById(R.id.tv_content);
            im_descImages = itemView.findViewById(R.id.im_descImages);
            tv_likeNum = itemView.findViewById(R.id.tv_likeNum);
            tv_commNum = itemView.findViewById(R.id.tv_commNum);
            im_isLike = itemView.findViewById(R.id.im_isLike);
            tv_zhuanfa = itemView.findViewById(R.id.tv_zhuanfa);
            ll_sell = itemView.findViewById(R.id.ll_sell);
            tv_zhaunfaquanwen = itemView.findViewById(R.id.tv_zhaunfaquanwen);
            ll_se = itemView.findViewById(R.id.ll_se);
            im_video = itemView.findViewById(R.id.im_video);
            re_video = itemView.findViewById(R.id.re_video);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            im_delate = itemView.findViewById(R.id.im_delate);
            tv_adtime = itemView.findViewById(R.id.tv_adtime);
        }
    }

    //item点击事件回调
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        /**
         * imagep is an index within the row's image list, and position is the row.
         */
        void Onchakandatu(int imagep, int position);

        void OnVideoClickListener(int position);

        void OnDeleteClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
