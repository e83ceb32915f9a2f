/*
 * Shows one photo per list path, with the final entry reserved as a camera tile instead of a
 * photo. For each photo, onBindViewHolder loads the file through Glide with rounded corners. It
 * then looks up the attachment record whose file string equals the path to pick a status caption
 * and bar color. Clicks go to the listener given to setOnClickListener, tagged with an action
 * string the caller dispatches on: 删除 for delete, 重传 for retry, 查看 for view.
 */
package com.talvotec.module.detail.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.OnClickListener;

import java.io.File;
import java.util.List;

/**
 * 补录单据照片的显示适配器，展示照片的缓存、上传状态，并支持删除
 */
public class SuppleyDocumentAdapter extends RecyclerView.Adapter<SuppleyDocumentAdapter.ViewHolder> {
  /**
   * Photo file paths. The element at the last index is never loaded as an image, because that slot
   * always renders the camera drawable.
   */
  private List<String> list;
  private Context context;
  /**
   * Null until setOnClickListener is called; clicks before then are silently ignored.
   */
  private OnClickListener onClickListener;

  public SuppleyDocumentAdapter(Context context, List<String> list) {
    this.context = context;
    this.list = list;

  }

  @Override
  public SuppleyDocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_supply_document, parent, false);
    return new ViewHolder(view);
  }

  /**
   * 需要对单据图片回显的同时，也要同时显示图片对应的状态信息显示
   *
   * @param holder   item的ViewHolder
   * @param position list列表依次的下标
   */
  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    /**
     * 图片展示代码，最后一项为拍照入口
     */
    if (list.size() - 1 == position) {
      // With three paths, position 2 is the camera tile. Its delete icon and status bar are hidden
      // so that a holder recycled from a photo row does not keep showing them.
      holder.img_del.setVisibility(View.GONE);
      holder.line_info.setVisibility(View.GONE);
      holder.image_view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.camera));
    } else {
      // Visibility is restored explicitly because this holder may last have shown the camera tile,
      // which hid both views.
      holder.img_del.setVisibility(View.VISIBLE);
      holder.line_info.setVisibility(View.VISIBLE);
      // Default caption and blue bar. They remain when a record exists but its status matches none
      // of the codes checked below.
      holder.text_info.setText("缓存成功");
      holder.line_info.setBackgroundColor(context.getResources().getColor(R.color.blue4));
      // The corner radius is 5 dp converted to pixels, with all four setExceptCorner flags passed
      // as false.
      CornerTransform transform = new CornerTransform(context, DisplayUtil.dp2px(5));
      transform.setExceptCorner(false, false, false, false);
      Glide.with(context).load(new File(list.get(position)))
              .asBitmap()
              .fitCenter()
              .transform(transform).into(holder.image_view);
      /**
       * 上传单据的状态的显示代码
       */
      List<AttachmentEntity> attachmentEntityList = DBManager.getDaoSession().getAttachmentEntityDao().queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(list.get(position))).list();
      // Only the first matching record decides the status, even if several rows share the same
      // file string.
      if (attachmentEntityList != null && attachmentEntityList.size() > 0) {
        // Status "1", "2" and "3" select the upload-success, uploading and upload-failure
        // captions, with green, blue and red bars respectively.
        if ("1".equals(attachmentEntityList.get(0).getStatus())) {
          holder.text_info.setText("上传成功");
          holder.line_info.setBackgroundColor(context.getResources().getColor(R.color.green4));
        } else if ("2".equals(attachmentEntityList.get(0).getStatus())) {
          holder.text_info.setText("上传中");
          holder.line_info.setBackgroundColor(context.getResources().getColor(R.color.blue4));
        } else if ("3".equals(attachmentEntityList.get(0).getStatus())) {
          holder.text_info.setText("上传失败");
          holder.line_info.setBackgroundColor(context.getResources().getColor(R.color.orderRed));

        } else {
          holder.text_info.setText("缓存成功");
          holder.line_info.setBackgroundColor(context.getResources().getColor(R.color.blue4));
        }
      } else {
        // With no matching record the bar is hidden, but the caption keeps the cached text set
        // above, so a click on this photo reports the view action.
        holder.line_info.setVisibility(View.GONE);
      }
    }
    // The position captured here is the one from this bind. The camera tile gets this handler too,
    // but its icon is hidden.
    holder.img_del.setOnClickListener(view -> {
      if (onClickListener != null) {
        onClickListener.onClick(view, position, "删除");
      }
    });
    // The action is chosen by comparing the caption currently shown with the failure text.
    // Rewording that caption without changing this comparison would stop retries from ever being
    // reported.
    holder.itemView.setOnClickListener(view -> {
      if (onClickListener != null) {
        if ("上传失败".equals(holder.text_info.getText())) {
          onClickListener.onClick(view, position, "重传");
        } else {
          onClickListener.onClick(view, position, "查看");
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    // Includes the camera tile, so a one-element list shows only the camera entry.
    return list.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView img_del;
    ImageView image_view;
    TextView text_info;
    LinearLayout line_info;

    public ViewHolder(View view) {
      super(view);
      img_del = view.findViewById(R.id.img_del);
      image_view = view.findViewById(R.id.image_view);
      text_info = view.findViewById(R.id.text_info);
      line_info = view.findViewById(R.id.line_info);
    }
  }

  public void setOnClickListener(OnClickListener listener) {
    onClickListener = listener;
  }
}
