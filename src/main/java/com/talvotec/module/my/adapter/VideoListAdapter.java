/*
 * Binds a list of VideoEntity records to rows of an Android list. Each row shows a thumbnail
 * decoded from a file path, a work order number and a colored upload status, and tapping the
 * thumbnail opens PlayerActivity with the video path. The listType given at construction picks the
 * row controls: "1" gives each row a confirmed delete, and any other type lets the entity's status
 * choose between an upload button and a progress view. The actual upload and delete are handed to
 * the caller through OnClick; on delete the adapter also drops the entity from its own list and
 * redraws.
 */
package com.talvotec.module.my.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cloudwalk.libproject.util.StringUtil;

import com.talvotec.R;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.module.detail.video.PlayerActivity;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.widget.CircularProgressView;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so a delete's removal changes the caller's list
     * object too; a null list makes getCount report zero rows.
     */
    private List<VideoEntity> list;
    private Context context;
    //0数据库中数据  1已上传视频
    private String listType = "0";
    private OnClick mOnClick;

    /**
     * Supplied by the host to carry out the real upload or deletion; the adapter only changes its
     * own controls and list.
     */
    public interface OnClick{
        void upload(VideoEntity bean);
        void delete(VideoEntity bean);
    }

    /**
     * onClick may be null: upload taps then do nothing, and a confirmed delete only removes the
     * row locally.
     */
    public VideoListAdapter(List<VideoEntity> list, Context context, String listType, OnClick onClick) {
        this.list = list;
        this.context = context;
        this.listType = listType;
        this.mOnClick = onClick;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift for every row after a removed entity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view and Holder are built on every call, so the listeners set below always
        // capture this position's entity.
        final Holder holder = new Holder();
        convertView = View.inflate(context, R.layout.item_upload_video, null);
        holder.img = convertView.findViewById(R.id.iv_img);
        holder.tvWorkOrderNo = convertView.findViewById(R.id.tv_work_order_no);
        holder.tvSate = convertView.findViewById(R.id.tv_state);
        holder.tvTime = convertView.findViewById(R.id.tv_time);
        holder.progressBar = convertView.findViewById(R.id.progress_bar);
        holder.imageDelete = convertView.findViewById(R.id.image_delete);
        holder.imageUpload = convertView.findViewById(R.id.image_upload);
        final VideoEntity entity = list.get(position);
        // The thumbnail is decoded on the calling thread from the stored path; with an empty path
        // the image keeps whatever the layout sets.
        if (!StringUtil.isEmpty(entity.getVideoImagePath())) {
            holder.img.setImageBitmap(BitmapFactory.decodeFile(entity.getVideoImagePath()));
        }
        holder.img.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("videoPath", entity.getVideoPath());
            context.startActivity(intent);
        });
        // A status outside "0" to "3" matches no case below and leaves the layout's text and color
        // unchanged.
        holder.tvWorkOrderNo.setText(entity.getWorkNo());
        /** 状态(0未上传，1已上传，2上传中，3失败)*/
        switch (entity.getStatus()) {
            case "0":
                holder.tvSate.setText("未上传");
                holder.tvSate.setTextColor(context.getResources().getColor(R.color.appYellow));
                break;
            case "1":
                holder.tvSate.setText("已上传");
                holder.tvSate.setTextColor(context.getResources().getColor(R.color.grey));
                break;
            case "2":
                holder.tvSate.setText("上传中");
                holder.tvSate.setTextColor(context.getResources().getColor(R.color.homeBlue));
                break;
            case "3":
                holder.tvSate.setText("上传失败");
                holder.tvSate.setTextColor(context.getResources().getColor(R.color.appRed));
                break;
        }
        showOperateButton(holder, entity, listType, entity.getStatus());
        return convertView;
    }

    /**
     * type overrides status: with type "1" only the delete button shows, whatever the status; for
     * other types each listed status sets all three controls, and an unlisted status leaves them
     * as the layout has them.
     */
    private void showOperateButton(Holder holder, VideoEntity entity, String type, String status) {
        if ("1".equals(type)) {
            holder.progressBar.setVisibility(View.GONE);
            holder.imageDelete.setVisibility(View.VISIBLE);
            holder.imageUpload.setVisibility(View.GONE);
            // Deletion waits for the dialog's confirm button; the cancel handler does nothing.
            holder.imageDelete.setOnClickListener(v -> {
                //二次提示
                Dialog dialog = DialogHelper.getDialogWithInfo(context, true, "", "确定", "取消", "是否确认删除视频?", true,3,
                        v1 -> {
                            // The callback runs before the removal, so the host still finds the
                            // entity in the list when delete is called.
                            if (mOnClick != null) {
                                mOnClick.delete(entity);
                            }
                            list.remove(entity);
                            // Makes the list call getView again for the shorter list, so the
                            // deleted row disappears.
                            notifyDataSetChanged();
                        }, v12 -> {});
                dialog.show();
            });
        } else {
            // Per the status comment, "0" (not uploaded) and "3" (failed) offer an upload, while
            // "1" and "2" show only the progress view.
            switch (status) {
                case "0":
                case "3":
                    holder.progressBar.setVisibility(View.GONE);
                    holder.imageDelete.setVisibility(View.GONE);
                    holder.imageUpload.setVisibility(View.VISIBLE);
                    holder.imageUpload.setOnClickListener(view -> {
                        if (mOnClick != null) {
                            mOnClick.upload(entity);
                            // The swap to the progress view changes this row only, and only when a
                            // callback exists; it lasts until getView rebuilds the row from the
                            // entity's status.
                            holder.imageUpload.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                case "1":
                    holder.imageUpload.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.imageDelete.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.imageDelete.setVisibility(View.GONE);
                    holder.imageUpload.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Holds the view references that getView looks up for one row.
     */
    class Holder {
        ImageView img, imageUpload, imageDelete;
        TextView tvWorkOrderNo, tvSate, tvTime;
        CircularProgressView progressBar;
    }
}
