/*
 * Lists queried materials in a RecyclerView, grouping rows under a letter header and showing each
 * material's stock figures and first picture. onBindViewHolder compares a row's position with the
 * first position of its sort letter to decide whether the header shows, then fills the text views.
 * It also starts a Glide load whose result is applied only if the view's tag still names the same
 * picture. A tap on a loaded picture opens PicViewActivity with all of that material's pictures,
 * and a tap on the row goes to the listener set through setOnItemClickListener.
 */
package com.talvotec.module.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.detail.body.QueryMaterialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料查询列表
 */

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Replaced by reference in updateList; every lookup below reads whichever list is current.
     */
    private List<QueryMaterialBean> mData;
    private LayoutInflater mInflater;
    /**
     * Read at bind time, so rows bound before setOnItemClickListener is called get no row click
     * until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public SortAdapter(Context context, List<QueryMaterialBean> data){
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child views are looked up once per holder, so binding does not search the layout again
        // for each row.
        View view = mInflater.inflate(R.layout.spart_query_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTag = (TextView) view.findViewById(R.id.tag);
        holder.tvName = (TextView) view.findViewById(R.id.materical_name);
        holder.tvCode = (TextView) view.findViewById(R.id.materical_code);
        holder.tvStorage = (TextView) view.findViewById(R.id.materical_storage);
        holder.tvLimit = (TextView) view.findViewById(R.id.materical_limit);
        holder.tvRemark = (TextView) view.findViewById(R.id.materical_remark);
        holder.imageSpareParts = (ImageView) view.findViewById(R.id.image_spare_parts);
        return holder;

    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        QueryMaterialBean bean = mData.get(position);
        // A header shows only on the first row of its letter; for example, sort letters A, A, B
        // give headers at positions 0 and 2. The lookup scans from the start and compares
        // uppercased first characters, so sort letters are expected to begin with an uppercase
        // character; otherwise it returns -1 and no header appears.
        if(position == getPositionForSection(section)){
            holder.tvTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvTag, View.VISIBLE);
            holder.tvTag.setText(bean.getSortLetters());
        }else{
            holder.tvTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvTag, View.GONE);
        }

        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mOnItemClickListener.onItemClick(holder.itemView,position);
            });
        }
        // Concatenating with an empty string lets non-String fields, such as the quantities, be
        // set as text.
        holder.tvName.setText(""+bean.getMaterialDesc());
        holder.tvCode.setText(""+bean.getMaterialCode());
        holder.tvStorage.setText(""+bean.getStorageQty());
        holder.tvLimit.setText(""+bean.getAssemblyQty());
        // A null or empty remark shows a fixed placeholder text instead.
        holder.tvRemark.setText(TextUtils.isEmpty(bean.getRemark())?"无":bean.getRemark());

        // Only the first picture is shown in the row; the full list is used when the picture is
        // tapped.
        if (bean.getMaterialPic() != null && bean.getMaterialPic().size() > 0) {
            String image_tag = (String) holder.imageSpareParts.getTag(R.id.image_spare_parts);
            // The tag is recorded before the request starts, so a load finishing for an earlier row
            // of this view is ignored, and the next bind of this view compares against it.
            holder.imageSpareParts.setTag(R.id.image_spare_parts,bean.getMaterialPic().get(0));


            // When the view last showed a different picture, the old image and its click are
            // cleared before loading, so the recycled view does not show another material in the
            // meantime. On a first bind, or with the same picture, the current image stays until
            // the load finishes.
            if(image_tag!= null && !bean.getMaterialPic().get(0).equals(image_tag))
            {
                holder.imageSpareParts.setImageResource(R.mipmap.spare_no_image);//默认图片
                holder.imageSpareParts.setOnClickListener(null);

                Glide.with(mContext)
                        .load(HttpConstant.URL_HEAD_SCULPTURE + bean.getMaterialPic().get(0) )
                        .error(R.mipmap.spare_no_image)               //默认图片
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // Drops the result if the view has since been bound to a different
                                // picture, so a slow load cannot overwrite a newer row.
                                if (!bean.getMaterialPic().get(0).equals(holder.imageSpareParts.getTag(R.id.image_spare_parts))) {
                                    return;
                                }

                                holder.imageSpareParts.setImageDrawable(resource);

                                // In this branch the click was cleared before loading, so the
                                // picture can only be opened once its image has loaded.
                                holder.imageSpareParts.setOnClickListener(v -> {
                                    VdsAgent.lambdaOnClick(v);
                                    ArrayList<String> piclist = new ArrayList<>();
                                    // Every picture name gets the same URL prefix as the row
                                    // image. The first one is passed as indexItem so the viewer
                                    // opens on it, and flag 1 makes the viewer keep every entry
                                    // without trimming.
                                    for (String item : bean.getMaterialPic()) {
                                        piclist.add(HttpConstant.URL_HEAD_SCULPTURE + item);
                                    }
                                    Intent intent = new Intent(mContext, PicViewActivity.class);
                                    intent.putExtra("indexItem", piclist.get(0));
                                    intent.putExtra("flag", 1);
                                    intent.putStringArrayListExtra("piclist", piclist);
                                    mContext.startActivity(intent);
                                });
                            }
                        });

            }else
            {
                // Same load and tag check as above, but without first clearing the image or the
                // click, so the view keeps what it shows until the new result arrives.
                Glide.with(mContext)
                        .load(HttpConstant.URL_HEAD_SCULPTURE + bean.getMaterialPic().get(0) )
                        .error(R.mipmap.spare_no_image)               //默认图片
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                if (!bean.getMaterialPic().get(0).equals(holder.imageSpareParts.getTag(R.id.image_spare_parts))) {
                                    return;
                                }

                                holder.imageSpareParts.setImageDrawable(resource);

                                holder.imageSpareParts.setOnClickListener(v -> {
                                    VdsAgent.lambdaOnClick(v);
                                    ArrayList<String> piclist = new ArrayList<>();
                                    for (String item : bean.getMaterialPic()) {
                                        piclist.add(HttpConstant.URL_HEAD_SCULPTURE + item);
                                    }
                                    Intent intent = new Intent(mContext, PicViewActivity.class);
                                    intent.putExtra("indexItem", piclist.get(0));
                                    intent.putExtra("flag", 1);
                                    intent.putStringArrayListExtra("piclist", piclist);
                                    mContext.startActivity(intent);
                                });
                            }
                        });


            }

        } else {
            // With no pictures, the placeholder is shown, the old click is removed, and the tag is
            // replaced so that a load still pending for an earlier row fails the tag check.
            holder.imageSpareParts.setImageResource(R.mipmap.spare_no_image);
            holder.imageSpareParts.setOnClickListener(null);
            holder.imageSpareParts.setTag(R.id.image_spare_parts,"");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTag ;
        TextView tvStorage;
        TextView tvRemark;
        TextView tvCode;
        TextView tvLimit;
        TextView tvName;
        ImageView imageSpareParts;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 更新列表数据
     * @param list
     */
    public void updateList(List<QueryMaterialBean> list){
        // Swaps in the given list and redraws every row; the list must not be null, since
        // getItemCount reads its size.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * 获取指定位置的数据
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first character of the sort letters as an int without changing its case; the
        // sort letters must be non-empty.
        return mData.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan on every bind, so the cost grows with the length of the list.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }
}
