package com.talvotec.module.detail;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bumptech.glide.Glide;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SystemUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    AttachmentEntityDao attachmentEntityDao;

    private String currAttachText;

    @BindView(R.id.lyt_photo)
    LinearLayout lytPhoto;

    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;

    private KeyBoardUtil keyBoardUtil;

    private String mCameraFilePath;

    private WorkHandleEntity workHandleEntity;

    private String workOrderNo;

    AttachGetBean currAttachGetBean = null;
    List<String> arrayPhotoDescribe = null;

    private ArrayList<String> attachmentList = new ArrayList<>();

    private void doCapture() {
        // The custom keyboard is hidden before the camera opens, so it does not stay over the
        // screen on return. 188 is the request code the capture result comes back with.
        new RxPermissions(this).requestEach("android.permission.CAMERA").subscribe(permission -> {
            if (permission.granted) {
                if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == 0) {
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                }
                startActivityForResult(new Intent(this, CustomCaptureActivity.class), 188);
            } else if (!permission.shouldShowRequestPermissionRationale) {
                Toast toast = Toast.makeText(this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    /**
     * Backs the photo grid. The list always ends with one extra "" entry, drawn as the camera "更多"
     * add slot. When arrayPhotoDescribe is set, the leading positions are fixed, labelled slots,
     * and an empty slot holds "Attach".
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();
        int index = -1;

        public AttachmentAdapter(ArrayList<String> strings) {
            stringArrayList.addAll(strings);
            stringArrayList.add("");
        }

        /**
         * Rebuilds the list from strings plus the sentinel. The photo section is shown only when
         * strings has at least one entry.
         */
        public void handleAttachmentText(ArrayList<String> strings){
            stringArrayList.clear();
            stringArrayList.addAll(strings);
            stringArrayList.add("");

            notifyDataSetChanged();

            if (strings != null && strings.size() > 0){
                lytPhoto.setVisibility(View.VISIBLE);
            } else{
                lytPhoto.setVisibility(View.GONE);
            }

        }

        /**
         * Drops the sentinel and appends data in its place, so data becomes the last item and is
         * drawn as the add slot.
         */
        public void addData(String data) {
            stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(data);
            notifyDataSetChanged();
        }

        /**
         * Replaces the "temp" placeholder left by addTemp with the captured file and keeps the
         * sentinel last. In slot mode with index set, it writes into that slot instead and mirrors
         * mCameraFilePath into attachmentList at the same position. index is always reset to -1
         * afterwards, so each pick targets one slot only.
         */
        public void repData(String data) {
            if (arrayPhotoDescribe == null) {
                int last = stringArrayList.size();
                // The sentinel is removed first so that last - 2 is still the index of the
                // placeholder. Reversing the two removals would shift the indices. For example,
                // [a, temp, ""] with data b becomes [a, b, ""].
                String temp = stringArrayList.remove(last - 1);
                stringArrayList.remove(last - 2);

                stringArrayList.add(data);
                stringArrayList.add(temp);
            } else {
                if(index<0){
                    int last = stringArrayList.size();
                    String temp = stringArrayList.remove(last - 1);
                    stringArrayList.remove(last - 2);

                    stringArrayList.add(data);
                    stringArrayList.add(temp);

                    attachmentList.add(mCameraFilePath);
                }else{
                    stringArrayList.set(index,data);

                    // attachmentList has no sentinel, so it can be shorter than the slot index. In
                    // that case the path is appended rather than set.
                    if (attachmentList.size() > index)
                        attachmentList.set(index, mCameraFilePath);
                    else
                    attachmentList.add(mCameraFilePath);
                }
            }


            notifyDataSetChanged();
            index = -1;
        }

        /**
         * Shows a "temp" entry while a capture is pending, either in the chosen slot or just
         * before the sentinel. delTemp undoes it and assumes the same arrayPhotoDescribe and index
         * state as this call.
         */
        public void addTemp() {
            if (arrayPhotoDescribe != null && index >= 0){
                stringArrayList.set(index, "temp");
            }
            else {
                String temp = stringArrayList.remove(stringArrayList.size() - 1);
                stringArrayList.add("temp");
                stringArrayList.add(temp);
            }
            notifyDataSetChanged();
        }

        public void delTemp() {
            if (arrayPhotoDescribe != null && index >= 0){
                stringArrayList.set(index, "Attach");
            }
            else {
                // size - 2 is the entry addTemp put before the sentinel.
                stringArrayList.remove(stringArrayList.size() - 2);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stringArrayList.size();
        }

        @Override
        public String getItem(int i) {
            return stringArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class Holder {
            LinearLayout lineRoot;
            ImageView imageView;
            ImageView del;
            TextView text;
            ProgressBar progress_bar;
            TextView textInfo;
            LinearLayout lineInfo;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Every call inflates a fresh row, so click listeners and visibility never carry over
            // from another position.
            final Holder holder = new Holder();
            view = View.inflate(WorkOrderAirProcessActivity.this, R.layout.item_gridview_photo, null);
            holder.lineRoot = (LinearLayout) view.findViewById(R.id.line_root);
            holder.imageView = (ImageView) view.findViewById(R.id.image_view);
            holder.del = (ImageView) view.findViewById(R.id.del);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            holder.textInfo = (TextView) view.findViewById(R.id.text_info);
            holder.lineInfo = (LinearLayout) view.findViewById(R.id.line_info);

            final String file = getItem(i);

            // Every position except the last sentinel shows an attachment.
            if (i < stringArrayList.size() - 1) {
                if (arrayPhotoDescribe == null) {
                    holder.text.setText("附件" + (i + 1));
                    setDefault(file,holder,i);
                } else {
                    // Positions past the described slots fall back to the numbered "附件N" display.
                    if(i < arrayPhotoDescribe.size()) {
                        holder.text.setText(arrayPhotoDescribe.get(i));
                        holder.progress_bar.setVisibility(View.GONE);
                        //如果该项为空
                        if("".equals(file))
                        {
                            holder.del.setVisibility(View.GONE);
                            holder.progress_bar.setVisibility(View.GONE);
                        }

                        else if("Attach".equals(file)){
                            holder.del.setVisibility(View.GONE);
                            holder.imageView.setImageResource(R.drawable.camera);
                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // i is zero-based, so with maxcount 3 only positions 0, 1 and
                                    // 2 may add a photo. Integer.valueOf throws
                                    // NumberFormatException if maxcount is not numeric text.
                                    if(currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && i >= Integer.valueOf(currAttachGetBean.getMaxcount())){
                                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                                        toast.show();
                                    }else {
                                        index = i;
                                        // Both slash kinds are stripped from the slot label before
                                        // it is kept as the current attachment text.
                                        currAttachText = arrayPhotoDescribe.get(i).replace("\\","").replace("/","");
                                        showPopupWindow(-1);
                                    }
                                }
                            });
                        }else{
                            fillImageTag(file,holder);

                            CornerTransform transform = new CornerTransform(mContext, DisplayUtil.dp2px( 5));
                            transform.setExceptCorner(false, false, false, false);

                            Glide.with(WorkOrderAirProcessActivity.this)
                                    .load(new File(file))
                                    .asBitmap()
                                    .fitCenter()
                                    .transform(transform)
                                    .into(holder.imageView);
                            holder.progress_bar.setVisibility(View.GONE);

                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The label comes from fillImageTag in this same getView. A
                                    // row marked as failed restarts the upload for the whole work
                                    // order instead of opening the preview.
                                    if("上传失败".equals(holder.textInfo.getText().toString())) {
                                        SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);
                                    } else {
                                        Intent intent = new Intent(WorkOrderAirProcessActivity.this, PicViewActivity.class);
                                        intent.putExtra("indexItem", file);
                                        intent.putExtra("flag",1);
                                        // The preview receives the whole list, including the
                                        // trailing sentinel and any placeholders.
                                        intent.putStringArrayListExtra("piclist", stringArrayList);
                                        WorkOrderAirProcessActivity.this.startActivity(intent);
                                    }
                                }
                            });

                            holder.del.setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  final Dialog dialog = DialogHelper.getDialogWithInfo(
                                                                          mContext,
                                                                          true,
                                                                          "",
                                                                          "确定",
                                                                          "取消",
                                                                          "是否确认删除照片?",
                                                                          true,
                                                                          3,
                                                                          view1 -> {
                                                                              delAttach(stringArrayList.get(i));
                                                                              // In slot mode a deleted photo becomes "Attach"
                                                                              // again instead of being removed. Later slots
                                                                              // therefore keep their positions in both lists and
                                                                              // in the saved file list.
                                                                              stringArrayList.set(i,"Attach");
                                                                              notifyDataSetChanged();

                                                                              attachmentList.set(i, "Attach");
                                                                              // The stored file list is attachmentList joined with
                                                                              // commas. The trailing comma is trimmed, and an
                                                                              // empty list is saved as "".
                                                                              StringBuilder sBuild = new StringBuilder();

                                                                              for (String s : attachmentList) {
                                                                                  sBuild.append(s);
                                                                                  sBuild.append(",");
                                                                              }

                                                                              if (sBuild.length() > 0) {
                                                                                  sBuild = new StringBuilder(sBuild.substring(0, sBuild.length()-1));
                                                                              }

                                                                              workHandleEntity.setFileList(sBuild.toString());
                                                                              WorkOrderHandleDao.updateData(workHandleEntity);
                                                                          },
                                                                          view1 -> {
                                                                          });

                                                                  dialog.show();
                                                              }
                                                          }
                            );
                        }
                    } else{
                        holder.text.setText("附件" + (i + 1));
                        setDefault(file,holder,i);
                    }
                }

            } else {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.camera);
                holder.text.setText("更多");

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(PushUtil.isFastClick()){
                            return;
                        }
                        // true when one of the first mincount attachments is still missing
                        boolean isOk = false;
                        if (!StringUtil.isEmpty(workHandleEntity.getFileList()) && currAttachGetBean != null){
                            String[] files = workHandleEntity.getFileList().split(",");
                            for(int j = 0; j < Integer.valueOf(currAttachGetBean.getMincount()) && j < files.length; j++ ){
                                if (files[j].contains("Attach")){
                                    isOk  = true;
                                }
                            }
                        }

                        if (isOk){
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请先上传前" + currAttachGetBean.getMincount() + "张附件", Toast.LENGTH_SHORT);
                            toast.show();
                        }else{
                            // The sentinel's position equals the current attachment count, so this
                            // is the upper limit check for a new attachment.
                            if(currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && i >= Integer.valueOf(currAttachGetBean.getMaxcount())){
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                                toast.show();
                            }else {
                                currAttachText = "附件"+(i+1);
                                showPopupWindow(0);
                            }
                        }

                    }
                });
            }

            return view;
        }

        /**
         * Renders one numbered attachment. ".amr" files get the audio icon, and a pending "temp"
         * entry shows no image and no delete button. Anything else is loaded as an image file.
         */
        private void setDefault(String file,Holder holder, int i) {
            if (file.contains(".amr")) {
                holder.imageView.setImageResource(R.drawable.audio);
                holder.progress_bar.setVisibility(View.GONE);
            } else if ("temp".equals(file)) {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
            } else {
                CornerTransform transform = new CornerTransform(mContext, DisplayUtil.dp2px( 5));
                transform.setExceptCorner(false, false, false, false);

                Glide.with(WorkOrderAirProcessActivity.this)
                        .load(new File(file))
                        .asBitmap()
                        .fitCenter()
                        .transform(transform)
                        .into(holder.imageView);
                holder.progress_bar.setVisibility(View.GONE);

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("上传失败".equals(holder.textInfo.getText().toString())) {
                            SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);
                        } else {
                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, PicViewActivity.class);
                            intent.putExtra("indexItem", file);
                            intent.putStringArrayListExtra("piclist", stringArrayList);
                            WorkOrderAirProcessActivity.this.startActivity(intent);
                        }
                    }
                });
            }
            fillImageTag(file, holder);

            holder.del.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  final Dialog dialog = DialogHelper.getDialogWithInfo(
                                                          mContext,
                                                          true,
                                                          "",
                                                          "确定",
                                                          "取消",
                                                          "是否确认删除照片?",
                                                          true,
                                                          3,
                                                          view1 -> {
                                                              delAttach(stringArrayList.get(i));
                                                              // Without fixed slots the entry is removed outright,
                                                              // which shifts every later attachment down one
                                                              // position in both lists before the file list is
                                                              // saved.
                                                              stringArrayList.remove(i);
                                                              notifyDataSetChanged();

                                                              attachmentList.remove(i);
                                                              StringBuilder sBuild = new StringBuilder();

                                                              for (String s : attachmentList) {
                                                                  sBuild.append(s);
                                                                  sBuild.append(",");
                                                              }

                                                              if (sBuild.length() > 0) {
                                                                  sBuild = new StringBuilder(sBuild.substring(0, sBuild.length()-1));
                                                              }

                                                              workHandleEntity.setFileList(sBuild.toString());
                                                              WorkOrderHandleDao.updateData(workHandleEntity);
                                                          },
                                                          view1 -> {
                                                          });

                                                  dialog.show();
                                              }
                                          }
            );
        }

        /**
         * Shows the upload state from the first stored AttachmentEntity with this file path.
         * Status "1" is success, "3" is failure, and any other status is shown as cached. With no
         * matching row the bar is hidden. An empty path leaves the row untouched.
         */
        private void fillImageTag(String file, Holder holder) {
            if (!TextUtils.isEmpty(file)) {
                // The DAO is fetched on first use and reused for later rows.
                if (attachmentEntityDao == null) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }

                List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(file)).list();

                if (list != null && list.size() > 0) {
                    holder.lineInfo.setVisibility(View.VISIBLE);

                    if ("1".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.green4));
                    } else if ("3".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传失败");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.red4));
                    } else {
                        holder.textInfo.setText("缓存成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.blue4));
                    }
                } else {
                    holder.lineInfo.setVisibility(View.GONE);
                }
            }
        }

    }


}
