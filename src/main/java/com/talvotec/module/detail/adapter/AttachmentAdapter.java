/*
 * Shows a grid of attachment slots and routes user actions back through its OnClickListener. A
 * slot either holds a captured resource, shown as a thumbnail or an audio icon, or is empty and
 * shows a camera icon. Tapping an empty slot asks the listener to capture into that slot's level1,
 * level2 and level3 values. The caller then reports the result through addItem, which fills the
 * slot whose level3 matches. Deleting asks for confirmation in a dialog, tells the listener, and
 * then either removes the slot or clears it. Three flags decide whether the info text, the upload
 * state and the delete icon appear.
 */
package com.talvotec.module.detail.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talvotec.R;
import com.talvotec.data.greendao.EngineerAttachmentEntityDao;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends BaseAdapter {
    /**
     * getView reads these display switches. The setters do not call notifyDataSetChanged, so a
     * change only shows on the next redraw.
     */
    private boolean isShowUpload = true;
    private boolean isShowInfo = true;
    private boolean isShowDel = true;
    private Context mContext;
    /**
     * Records the position of the last empty slot tapped for capture.
     */
    private int currPosition = -1;
    List<AttachmentInfo> listAttachmentInfo;
    OnClickListener mOnClickListener;
    EngineerAttachmentEntityDao engineerAttachmentEntityDao;

    public void setShowUpload(boolean showUpload) {
        isShowUpload = showUpload;
    }

    public void setShowInfo(boolean showInfo) {
        isShowInfo = showInfo;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public void setOnClickListener(OnClickListener listener){
        mOnClickListener = listener;
    }


    public List<AttachmentInfo> getListAttachmentInfo() {
        return listAttachmentInfo;
    }

    /**
     * The list is kept by reference, and addItem and the delete action change it in place, so the
     * caller's list sees those changes.
     */
    public AttachmentAdapter(List<AttachmentInfo> listAttachmentInfo,Context mContext){
        this.listAttachmentInfo = listAttachmentInfo;
        this.mContext = mContext;

    }

    /**
     * Only the first slot whose level3 equals namespace is filled. If no slot matches, nothing
     * changes, but the grid is still redrawn. Each slot checked before the match must have a
     * non-null level3, because equals is called on it.
     */
    public void addItem(String namespace ,String resourceUrl,double longitude,double latitude){
        for (int i = 0; i < listAttachmentInfo.size(); i++) {
            if (!listAttachmentInfo.get(i).getLevel3().equals(namespace)){
                continue;
            }
            listAttachmentInfo.get(i).setContainsResource(true);
            listAttachmentInfo.get(i).setResourceUrl(resourceUrl);
            listAttachmentInfo.get(i).setLatitude(latitude);
            listAttachmentInfo.get(i).setLongitude(longitude);
            // For example, with three slots where the third matches and is flagged new, a fourth
            // blank slot is added: it is new, holds no resource and has no level values set here.
            // This gives another place to capture into.
            if(i == listAttachmentInfo.size()-1 && listAttachmentInfo.get(i).isNew()){
                AttachmentInfo attachmentInfo = new AttachmentInfo();
                attachmentInfo.setResourceUrl("");
                attachmentInfo.setResourceType("");
                attachmentInfo.setInfo("");
                attachmentInfo.setContainsResource(false);
                attachmentInfo.setNew(true);
                listAttachmentInfo.add(attachmentInfo);
            }
            break;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference outright, so later addItem calls and deletes act on this list
     * and not on the one passed to the constructor.
     */
    public void handleAttachment(List<AttachmentInfo> listAttachment) {
        listAttachmentInfo = listAttachment;
        notifyDataSetChanged();
    }

    /**
     * Groups the row's child views. A new Holder is made on every getView call and is not stored
     * on the view as a tag.
     */
    private class Holder{
        private LinearLayout lineRoot;
        private ImageView imageView;
        private ProgressBar progress_bar;
        private ImageView del;
        private TextView tvInfo;
        private TextView tvUploadState;
        private LinearLayout lytUploadState;

    }

    @Override
    public int getCount() {
        return listAttachmentInfo.size();
    }

    @Override
    public AttachmentInfo getItem(int position) {
        return listAttachmentInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated each time and convertView is not reused, so the click handlers
        // set below are always bound to this position.
        Holder holder = new Holder();
        View view = View.inflate(mContext, R.layout.item_gridview_attach, null);
        holder.lineRoot = (LinearLayout) view.findViewById(R.id.line_root);
        holder.imageView = (ImageView) view.findViewById(R.id.image_view);
        holder.progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        holder.del = (ImageView) view.findViewById(R.id.del);
        holder.lytUploadState = (LinearLayout) view.findViewById(R.id.lyt_upload_state);
        holder.tvUploadState = (TextView) view.findViewById(R.id.upload_state);
        holder.tvInfo = (TextView) view.findViewById(R.id.tv_info);
        AttachmentInfo attachmentInfo = getItem(position);

        if (isShowInfo){
            holder.tvInfo.setText(attachmentInfo.getInfo());
        }else{
            holder.tvInfo.setText("");
        }
        // When upload state is hidden, fillImageTag is skipped. This adapter then sets no state
        // text, and the failure check in the image tap handler sees only the layout's own text.
        if(isShowUpload){
            fillImageTag(attachmentInfo,holder);
        }else{
            holder.lytUploadState.setVisibility(View.GONE);
        }

        if (!isShowDel) {
            holder.del.setVisibility(View.GONE);
        }

        // A filled slot shows the audio icon when its resource type is "2" and a thumbnail
        // otherwise. An empty slot shows the camera icon and hides the delete icon whatever
        // isShowDel says.
        if (attachmentInfo.isContainsResource()) {

            if ("2".equals(attachmentInfo.getResourceType())) {
                holder.imageView.setImageResource(R.drawable.audio);
            } else {
                //圆角类
                CornerTransform transformation = new CornerTransform(mContext, DisplayUtil.dp2px(5));
                // Only the local-file branch below uses this corner transformation. Remote loads
                // use GlideRoundTransform instead.
                transformation.setExceptCorner(false, false, false, false);
                // Only URLs starting with "http:" or "https:" are loaded remotely, with centre crop
                // and 5dp rounding and without the memory cache. Any other value is loaded as a
                // local file path.
                if (attachmentInfo.getResourceUrl().startsWith("http:")
                        || attachmentInfo.getResourceUrl().startsWith("https:")){
                    Glide.with(mContext)
                            .load(attachmentInfo.getResourceUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                            .into(holder.imageView);
                }else{
                    // Local files are decoded as bitmaps and fit-centred rather than
                    // centre-cropped before the corner transformation is applied.
                    Glide.with(mContext)
                            .load(new File(attachmentInfo.getResourceUrl()))
                            .asBitmap()
                            .fitCenter()
                            .transform(transformation)
                            .into(holder.imageView);
                }
                // The tap is decided by the visible state label. A row labelled as a failed upload
                // goes to onReUpload. Any other row opens the image viewer with this resource as
                // both the index item and the only entry in the list. Audio slots get no image tap
                // handler.
                holder.imageView.setOnClickListener(v -> {
                    if("上传失败".equals(holder.tvUploadState.getText().toString())){
                        if (mOnClickListener != null){
                            // The slot is looked up by the position captured when the row was
                            // bound, reading from the current list.
                            mOnClickListener.onReUpload(listAttachmentInfo.get(position));
                        }
                    }else{
                        ArrayList<String> listImage = new ArrayList<>();
                        Intent intent = new Intent(mContext, PicViewActivity.class);
                        intent.putExtra("indexItem", attachmentInfo.getResourceUrl());
                        intent.putExtra("flag", 1);
                        listImage.add(attachmentInfo.getResourceUrl());
                        intent.putStringArrayListExtra("piclist", listImage);
                        mContext.startActivity(intent);
                    }

                });
            }
        } else {
            holder.del.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.camera);
            holder.imageView.setOnClickListener(v -> {
                if (mOnClickListener != null){
                    // The listener receives the slot's three level values along with the same
                    // position that is kept in currPosition.
                    currPosition = position;
                    mOnClickListener.onCamera(attachmentInfo.getLevel1(), attachmentInfo.getLevel2(),
                            attachmentInfo.getLevel3(),position);
                }
            });
        }

        // Every row gets the delete handler, but the icon is hidden on empty slots and when
        // isShowDel is false.
        holder.del.setOnClickListener(v -> {
            Dialog dialog = DialogHelper.getDialogWithInfo(mContext, true, "", "确定", "取消", "是否确认删除照片?", true, 3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null){
                        // The listener is told before the list changes, so the slot it receives
                        // still holds its resource URL.
                        mOnClickListener.onDelClick(listAttachmentInfo.get(position));
                    }
                    // A new slot is removed entirely, which shifts every later position down by
                    // one. A preset slot stays in place with its resource cleared, so it turns
                    // back into a camera slot.
                    if (attachmentInfo.isNew()) {
                        listAttachmentInfo.remove(position);
                    }else{
                        attachmentInfo.setContainsResource(false);
                        attachmentInfo.setResourceUrl("");
                    }
                    notifyDataSetChanged();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            dialog.show();
        });


        return view;
    }

    /**
     * Rounds the corners of the already centre-cropped bitmap by drawing it through a rounded
     * rectangle the size of the source. The requested outWidth and outHeight are not used.
     */
    private class GlideRoundTransform extends BitmapTransformation {

        private float radius = 0f;

        public GlideRoundTransform(Context context) {
            this(context, 6);
        }

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // The radius in pixels uses the system display density. For example, 5 dp at a density
            // of 3.0 gives 15 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // A pooled ARGB_8888 bitmap of the source size is used when the pool has one;
            // otherwise a new bitmap is allocated.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the source pixels inside the rounded rectangle. The rectangle is
            // exactly the source size, so the only pixels not drawn are those at the rounded
            // corners.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
        @Override
        public String getId() {
            // The id includes the rounded radius so that Glide's cache keys differ between radii,
            // for example 15 px and 18 px.
            return getClass().getName() + Math.round(radius);
        }
    }



    /**
     * Upload state codes map to labels and colours: "1" shows success on green, "3" shows failure
     * on red, "2" shows uploading on green, and any other value, null included, shows cached on
     * blue. A slot without a resource hides the state bar.
     */
    private void fillImageTag(AttachmentInfo attachmentInfo , Holder holder) {
        if (attachmentInfo.isContainsResource()) {
            if ("1".equals(attachmentInfo.getUploadState())) {
                holder.tvUploadState.setText("上传成功");
                holder.lytUploadState.setBackgroundColor(mContext.getResources().getColor(R.color.green4));
            }else if ("3".equals(attachmentInfo.getUploadState())){
                holder.tvUploadState.setText("上传失败");
                holder.lytUploadState.setBackgroundColor(mContext.getResources().getColor(R.color.red4));

            }else if ("2".equals(attachmentInfo.getUploadState())) {
                holder.tvUploadState.setText("正在上传");
                holder.lytUploadState.setBackgroundColor(mContext.getResources().getColor(R.color.green4));

            } else {
                holder.tvUploadState.setText("缓存成功");
                holder.lytUploadState.setBackgroundColor(mContext.getResources().getColor(R.color.blue4));

            }
            holder.lytUploadState.setVisibility(View.VISIBLE);
        } else {
            holder.lytUploadState.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for three events: capturing into an empty slot, retrying a failed upload, and a
     * confirmed deletion.
     */
    public interface OnClickListener{
        void onCamera(String namespaceParent, String namespaceMiddle,String namespaceChild,int position);
        void onReUpload(AttachmentInfo attachmentInfo);
        void onDelClick(AttachmentInfo attachmentInfo);

    }
}
