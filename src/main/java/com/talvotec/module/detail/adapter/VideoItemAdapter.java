/*
 * Shows video slots in a grid-style list. A slot with no video path shows a record button. A slot
 * with a video shows a rounded thumbnail, a play icon, a delete button and an upload-state label.
 * Record and re-upload taps go to the caller through OnClickListener, while playback starts
 * PlayerActivity directly. Deletion asks for confirmation first and then lets the caller decide.
 * The list is shared with the caller, and a confirmed delete changes it in place before
 * refreshing. fillImageTag sets the label text that the thumbnail tap later reads to choose
 * between re-upload and playback.
 */
package com.talvotec.module.detail.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cloudwalk.libproject.util.StringUtil;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.detail.body.VideoInfo;
import com.talvotec.module.detail.video.PlayerActivity;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class VideoItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given, not copied, so the delete handler's removals and additions change the
     * caller's list directly.
     */
    private List<VideoInfo> list;
    /**
     * May be null; every callback is then skipped, so taps on record, delete-confirm and re-upload
     * do nothing.
     */
    private OnClickListener mOnClickListener;

    /**
     * 最多可以上传视频数量
     * **/
    public static final int MAX_VIDEO_COUNT = 3;

    /**
     * 录像请求标识
     * **/
    public static final int REQUEST_RECORD_VIDEO = 109;

    /**
     * Holds the child views of one inflated row; getView builds a new one each call and never
     * stores it as a tag.
     */
    private class ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        TextView tvDescription;
        TextView tvUploadStat;
        LinearLayout lytUploadStat;
        ImageView imagePlay;
    }

    /**
     * 录像、删除、重新上传回调
     * **/
    public interface OnClickListener {
        /**
         * The result only decides whether getView writes a log line.
         */
        boolean onRecord(VideoInfo videoInfo, int position);
        /**
         * Returning true lets the adapter remove the item, possibly append a slot and refresh;
         * false leaves the list untouched.
         */
        boolean onDelClick(VideoInfo videoInfo, int position);
        /**
         * Called in place of playback when the row's label reads 上传失败.
         */
        void onReUpload(VideoInfo videoInfo, int position);
    }

    public VideoItemAdapter(Context context, List<VideoInfo> list, OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.mOnClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        // A fresh row is inflated every time and the passed convertView is not used, so nothing
        // from a previously shown item carries over.
        convertView = View.inflate(context, R.layout.item_gridview_video, null);
        holder.imageView = convertView.findViewById(R.id.image_view);
        holder.deleteView = convertView.findViewById(R.id.del);
        holder.lytUploadStat = convertView.findViewById(R.id.lyt_upload_stat);
        holder.tvUploadStat = convertView.findViewById(R.id.tv_upload_stat);
        holder.tvDescription = convertView.findViewById(R.id.tv_description);
        holder.imagePlay = convertView.findViewById(R.id.image_play);
        final VideoInfo info = list.get(position);
        // An empty video path marks a slot still to be recorded: it shows the record drawable,
        // hides delete and play, and a tap goes to onRecord.
        if (StringUtil.isEmpty(info.getVideoPath())) {
            holder.imageView.setImageResource(R.drawable.record);
            holder.imageView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (mOnClickListener != null) {
                    if (mOnClickListener.onRecord(info, position)) {
                        Log.i("videoItemAdapter", "getView: .mOnClickListener.onRecord");
                    }
                }
            });
            holder.deleteView.setVisibility(View.GONE);
            holder.imagePlay.setVisibility(View.GONE);//未录播放图标
        } else {
            holder.imagePlay.setVisibility(View.VISIBLE);//已录播放图标
            CornerTransform transformation = new CornerTransform(context, DisplayUtil.dp2px(5));
            transformation.setExceptCorner(false, false, false, false);
            // Uses the saved cover image only when its path is set and the file exists; otherwise
            // a frame is taken from the video file itself.
            if (!StringUtil.isEmpty(info.getVideoImagePath()) && new File(info.getVideoImagePath()).exists()) {
                Glide.with(context).load(new File(info.getVideoImagePath()))
                        .asBitmap().fitCenter()
                        .transform(transformation)
                        .into(holder.imageView);
            } else {
                try {
                    // The frame is re-encoded as PNG in memory so Glide can load it as bytes with
                    // the same fit and corner transform; PNG ignores the quality value 100. Any
                    // exception here is caught and only logged, leaving the thumbnail without an
                    // image.
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    Bitmap bitmap = SystemUtil.getBitmap(info.getVideoPath());
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    byte[] array = outputStream.toByteArray();
                    Glide.with(context).load(array)
                            .asBitmap().fitCenter()
                            .transform(transformation)
                            .into(holder.imageView);
                } catch (Exception e) {
                    Log.i("videoItem", "getView: 视频文件已损坏");
                }
            }
            holder.imageView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Reads the label that fillImageTag sets for upload state "3"; the tap happens
                // after fillImageTag has already run in this getView.
                if ("上传失败".equals(holder.tvUploadStat.getText().toString())) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onReUpload(info, position);
                    }
                } else {
                    //播放视频
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("videoPath", info.getVideoPath());
                    context.startActivity(intent);
                }
            });
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // The confirm callback hands the item to onDelClick; the cancel callback only
                // reports the click to VdsAgent.
                final Dialog dialog = DialogHelper.getDialogWithInfo(context,
                        true, "", "确定", "取消",
                        "是否确认删除视频?", true,
                        3, v1 -> {
                            VdsAgent.lambdaOnClick(v1);
                            if (mOnClickListener != null) {
                                if (mOnClickListener.onDelClick(info, position)) {
                                    // Removes by the position captured when this row was built;
                                    // notifyDataSetChanged then rebuilds every row, so later taps
                                    // see current positions.
                                    list.remove(position);
                                    // After a removal, a new VideoInfo is appended only if fewer
                                    // than MAX_VIDEO_COUNT items remain, the list is not empty,
                                    // and the last item has a video path. For example, deleting
                                    // one of three recorded videos leaves two, the last with a
                                    // path, so one is appended. Deleting from two videos plus an
                                    // empty slot leaves a last item with an empty path, so nothing
                                    // is added. Emptying the list adds nothing.
                                    if (list.size() < MAX_VIDEO_COUNT) {
                                        if (list.size() > 0) {
                                            if (!StringUtil.isEmpty(list.get(list.size() - 1).getVideoPath())) {
                                                list.add(new VideoInfo("", "0", "", ""));
                                            }
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }, v2 -> VdsAgent.lambdaOnClick(v2));
                dialog.show();
                VdsAgent.showDialog(dialog);
            });
        }
        holder.tvDescription.setText(info.getDescription());
        //状态展示
        fillImageTag(info, holder);
        return convertView;
    }

    /**
     * Hides the label for slots without a video. Otherwise it maps upload state "1" to 上传成功 on
     * green, "3" to 上传失败 on red and "2" to 正在上传 on the same green as "1". Any other value, null
     * included, becomes 缓存成功 on blue.
     */
    private void fillImageTag(VideoInfo item, ViewHolder holder) {
        //是否有视频
        if (StringUtil.isEmpty(item.getVideoPath())) {
            //视频为空
            holder.lytUploadStat.setVisibility(View.GONE);
            // Each visibility change is also reported to VdsAgent next to the real call.
            VdsAgent.onSetViewVisibility(holder.lytUploadStat, View.GONE);
            return;
        }
        //1-已上传，2-正在上传，3-上传失败，其他-缓存
        if ("1".equals(item.getUploadState())) {
            //已上传
            holder.tvUploadStat.setText("上传成功");
            holder.lytUploadStat.setBackgroundColor(context.getResources().getColor(R.color.green4));
        } else if ("3".equals(item.getUploadState())) {
            holder.tvUploadStat.setText("上传失败");
            holder.lytUploadStat.setBackgroundColor(context.getResources().getColor(R.color.red4));
        } else if ("2".equals(item.getUploadState())) {
            holder.tvUploadStat.setText("正在上传");
            holder.lytUploadStat.setBackgroundColor(context.getResources().getColor(R.color.green4));
        } else {
            holder.tvUploadStat.setText("缓存成功");
            holder.lytUploadStat.setBackgroundColor(context.getResources().getColor(R.color.blue4));
        }
        holder.lytUploadStat.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.lytUploadStat, View.VISIBLE);
    }
}
