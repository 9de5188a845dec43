/*
 * Binds a list of comment beans to rows and forwards taps to a single listener set by the host.
 * Each bind fills the name, time and content, and loads the avatar. It shows a three-column image
 * grid through a nested Recycle_one_itemAdapter when the comment has images, and a video snapshot
 * when it has a video. Taps on the row, the video, the avatar and a grid image go to four separate
 * callbacks, each with the row position, or with the image list and index for a grid image.
 */
package com.dorrivik.sp.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Bean.questionCommentListBean;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Utils.StringUtil_li;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 评论列表：头像、昵称、时间、内容（回复时前缀"回复 xxx："）、三列图片网格、视频缩略图（有视频时才显示）。
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.MyHolder> {
    /**
     * Stored as passed in, not copied; getItemCount treats null as zero rows.
     */
    private List<questionCommentListBean.DataListBean> list;
    private Context context;
    /**
     * Must be set before any row is tapped, because every click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DetailsAdapter(Context context, List<questionCommentListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final questionCommentListBean.DataListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_adtime.setText(bean.getAdtime());
        // A non-empty replyName marks a reply: with replyName "A" and content "ok" the row shows
        // "回复 A：ok".
        if (TextUtils.isEmpty(bean.getReplyName())) {
            holder.tv_content.setText(bean.getContent());
        } else {
            holder.tv_content.setText("回复 " + bean.getReplyName() + "：" + bean.getContent());
        }
        // The avatar shows ic_figure_head while loading and on error. Loading through App.context
        // ties requests to the application rather than to the host screen.
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_figure_head)
                .placeholder(R.mipmap.ic_figure_head)).load(bean.getIcon()).into(holder.ri_usericon);
        // 每次绑定都新建 LayoutManager 和子适配器，如 DataAdapter
        if (bean.getImages() == null || bean.getImages().isEmpty()) {
            // Hiding the grid when images are null or empty stops a recycled row from keeping
            // another comment's grid.
            holder.recycle.setVisibility(View.GONE);
        } else {
            holder.recycle.setVisibility(View.VISIBLE);
            // Three columns, stacked vertically, for the comment's images.
            holder.recycle.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            Recycle_one_itemAdapter imageAdapter = new Recycle_one_itemAdapter(context, bean.getImages());
            holder.recycle.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new Recycle_one_itemAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int firstPosition) {
                    // Passes the comment's whole image list together with the tapped index inside
                    // it, rather than the row position.
                    onItemClickListener.OnImageClickListener(bean.getImages(), firstPosition);
                }
            });
        }
        // The video view is hidden when there is no video, for the same recycling reason as the
        // grid. Otherwise its thumbnail loads from the video URL with a snapshot query appended.
        if (StringUtil_li.isSpace(bean.getVideo())) {
            holder.im_video.setVisibility(View.GONE);
        } else {
            holder.im_video.setVisibility(View.VISIBLE);
            Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo)).load(bean.getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg").into(holder.im_video);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.im_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnVideoClickListener(position);
            }
        });
        holder.ri_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnUserClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated row: ri_usericon is the avatar, recycle the image
     * grid and im_video the video thumbnail.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_adtime, tv_content;
        RoundedImageView ri_usericon;
        RecyclerView recycle;
        ImageView im_video;

        public MyHolder(View itemView) {
            super(itemView);
            ri_usericon = itemView.findViewById(R.id.ri_usericon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_adtime = itemView.findViewById(R.id.tv_adtime);
            tv_content = itemView.findViewById(R.id.tv_content);
            recycle = itemView.findViewById(R.id.recycle);
            im_video = itemView.findViewById(R.id.im_video);
        }
    }

    /**
     * One callback per tap target; positions are indices into the list given to the constructor.
     */
    public interface OnItemClickListener {
        /** 整行：进入回复模式 */
        void OnItemClickListener(int positiom);

        void OnVideoClickListener(int position);

        /** 该评论的图片列表和被点图片的下标 */
        void OnImageClickListener(List<String> images, int positionImage);

        void OnUserClickListener(int position);
    }
}
