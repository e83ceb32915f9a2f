package com.talvotec.module.detail;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bumptech.glide.Glide;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SystemUtil;
import com.talvotec.widget.KeyboardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for handling one work order. It holds the attachment grid and the custom keyboard for the
 * number fields.
 */
public class WorkOrderProcessActivity extends TitleBarActivity implements
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {

    private String workorderNo;

    private WorkHandleEntity workHandleEntity;


    private ArrayList<String> attachmentList = new ArrayList<>();


    List<String> arrayPhotoDescribe = null;


    AttachGetBean currAttachGetBean = null;


    class AttachmentAdapter extends BaseAdapter {

        ArrayList<String> stringArrayList = new ArrayList<>();
        /**
         * Slot chosen by tapping an "Attach" tile in described mode. -1 means none, and addTemp,
         * delTemp and repData then work at the end of the list.
         */
        int index = -1;

        public ArrayList<String> getStringArrayList() {
            return stringArrayList;
        }

        /**
         * The list always gets one trailing "" entry, which getView draws as the "更多" camera tile
         * rather than as an attachment.
         */
        public void handleAttachmentText(ArrayList<String> arrayList) {
            stringArrayList.clear();
            stringArrayList.addAll(arrayList);
            stringArrayList.add("");
            notifyDataSetChanged();
        }

        /**
         * Replaces the last entry with the attachment; no placeholder is appended afterwards.
         */
        public void addData(String attachment) {
            String data = stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(attachment);
            notifyDataSetChanged();
        }

        /**
         * Swaps the "temp" entry for the finished attachment. Without descriptions, or with no
         * slot chosen, the list must end with "temp" followed by the placeholder, as addTemp
         * leaves it. For example, ["a","temp",""] becomes ["a",path,""]. With fewer than two
         * entries the second removal throws.
         */
        public void repData(String attachment) {
            if (arrayPhotoDescribe == null) {
                int size = stringArrayList.size();
                String string = stringArrayList.remove(size - 1);
                stringArrayList.remove(size - 2);
                stringArrayList.add(attachment);
                stringArrayList.add(string);
            } else {
                // An appended capture in described mode also records mCameraFilePath in
                // attachmentList.
                if (index < 0) {
                    int size = stringArrayList.size();
                    String string = stringArrayList.remove(size - 1);
                    stringArrayList.remove(size - 2);
                    stringArrayList.add(attachment);
                    stringArrayList.add(string);
                    attachmentList.add(mCameraFilePath);//添加图片列表
                } else {
                    // A described slot is overwritten in place. attachmentList gets the camera
                    // path at the same index when it is long enough, otherwise the path is
                    // appended.
                    stringArrayList.set(index, attachment);
                    if (attachmentList.size() > index) {
                        attachmentList.set(index, mCameraFilePath);//添加图片列表
                    } else {
                        attachmentList.add(mCameraFilePath);
                    }
                }
            }
            notifyDataSetChanged();
            // Cleared after every replace, so the next capture appends unless a described slot is
            // tapped again.
            index = -1;
        }


        /**
         * Marks where the pending capture will land. That is either the chosen described slot, or
         * a new "temp" inserted before the trailing placeholder.
         */
        public void addTemp() {
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "temp");
            } else {
                String string = stringArrayList.remove(stringArrayList.size() - 1);
                stringArrayList.add("temp");
                stringArrayList.add(string);
            }
            notifyDataSetChanged();
        }

        /**
         * Undoes addTemp. A chosen described slot goes back to "Attach"; otherwise the entry just
         * before the trailing placeholder is removed. It must follow an addTemp, or a real
         * attachment is dropped.
         */
        public void delTemp() {
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "Attach");
            } else {
                String remove = stringArrayList.remove(stringArrayList.size() - 2);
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

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // No view recycling: each call inflates a fresh row, so listeners from one position
            // never stay on another.
            Holder holder = new Holder();
            View inflate = View.inflate(WorkOrderProcessActivity.this, R.layout.item_gridview_photo, null);
            holder.lineRoot = (LinearLayout) inflate.findViewById(R.id.line_root);
            holder.imageView = (ImageView) inflate.findViewById(R.id.image_view);
            holder.del = (ImageView) inflate.findViewById(R.id.del);
            holder.text = (TextView) inflate.findViewById(R.id.text);
            holder.progress_bar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
            holder.textInfo = (TextView) inflate.findViewById(R.id.text_info);
            holder.lineInfo = (LinearLayout) inflate.findViewById(R.id.line_info);
            String item = getItem(position);
            // Every row but the last is an attachment; the last is always the "更多" tile.
            if (position < stringArrayList.size() - 1) {
                if (arrayPhotoDescribe == null) {
                    holder.text.setText("附件" + (position + 1));
                    setDefault(item, holder, position);
                } else if (position < arrayPhotoDescribe.size()) {
                    holder.text.setText(arrayPhotoDescribe.get(position));
                    holder.progress_bar.setVisibility(View.GONE);
                    // "" is an empty described slot, "Attach" is one waiting for a camera capture,
                    // and anything else is a local file path.
                    if ("".equals(item)) {
                        holder.del.setVisibility(View.GONE);
                        holder.progress_bar.setVisibility(View.GONE);
                    } else if ("Attach".equals(item)) {   //显示相机
                        holder.del.setVisibility(View.GONE);
                        holder.imageView.setImageResource(R.drawable.camera);
                        holder.imageView.setOnClickListener(v -> {
                            // Positions count from 0, so maxcount 3 allows taps on tiles 0 to 2.
                            // getMaxcount must hold a decimal integer, or Integer.valueOf throws.
                            if (currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && position >= Integer.valueOf(currAttachGetBean.getMaxcount())) {
                                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                index = position;
                                // Strips "\" and "/" so the label holds no path separator
                                // characters.
                                currAttachText = arrayPhotoDescribe.get(position).replace("\\", "").replace("/", "");
                                showPopupWindow();
                            }
                        });
                    } else {
                        fillImageTag(item, holder);
                        // 创建一个CornerTransform对象
                        CornerTransform transform = new CornerTransform(
                                mContext, DisplayUtil.dp2px(5));
                        // 可以设置是否是裁剪4个边角或是其中的几个边角
                        transform.setExceptCorner(false, false, false, false);
                        Glide.with(WorkOrderProcessActivity.this).load(new File(item))
                                .asBitmap().fitCenter().transform(transform).into(holder.imageView);

                        holder.progress_bar.setVisibility(View.GONE);
                        holder.imageView.setOnClickListener(v -> {
                            // This label is set by fillImageTag. After a failed upload, a tap
                            // retries the upload for the whole work order instead of opening the
                            // viewer.
                            if ("上传失败".equals(holder.textInfo.getText().toString())) {//再次上傳
                                SystemUtil.fileUp(WorkOrderProcessActivity.this, workorderNo);
                            } else {
                                Intent intent = new Intent(WorkOrderProcessActivity.this, PicViewActivity.class);
                                intent.putExtra("indexItem", item);
                                intent.putExtra("flag", 1);
                                intent.putStringArrayListExtra("piclist", stringArrayList);
                                startActivity(intent);
                            }

                        });
                        holder.del.setOnClickListener(v -> {
                            // position is fixed at bind time, but the path is read from the list
                            // when the dialog is confirmed. 1 marks this described-slot path;
                            // setDefault passes 2.
                            final Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(mContext, true, "", "确定", "取消", "是否确认删除照片?", true, 3, v1 -> delAttach(stringArrayList.get(position), 1), v1 -> {
                            });
                            dialogWithInfo.show();
                        });
                    }
                } else {
                    holder.text.setText("附件" + (position + 1));
                    setDefault(item, holder, position);
                }
            } else {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.camera);
                holder.text.setText("更多");
                holder.imageView.setOnClickListener(v -> {

                    // Ignores taps that PushUtil.isFastClick reports, so a quick double tap opens
                    // only one picker.
                    if (PushUtil.isFastClick()) {
                        return;
                    }
                    boolean flag = false;
                    if (!StringUtil.isEmpty(workHandleEntity.getFileList()) && currAttachGetBean != null) {
                        String[] split = workHandleEntity.getFileList().split(",");
                        // Only the first mincount entries of the comma-separated file list are
                        // checked. An entry still containing "Attach" is an unfilled required
                        // slot. For example, "a.jpg,Attach,b.jpg" is blocked with mincount 2 and
                        // passes with mincount 1. A shorter list ends the scan early.
                        for (int j = 0; j < Integer.valueOf(currAttachGetBean.getMincount()); j++) {
                            if (j >= split.length) {
                                break;
                            }
                            if (split[j].contains("Attach")) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (flag) {
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "请先上传前" + currAttachGetBean.getMincount() + "张附件", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }

                    if (currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && position >= Integer.valueOf(currAttachGetBean.getMaxcount())) {
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        currAttachText = "附件" + (position + 1);
                        showPopupWindow();
                    }

                });
            }
            return inflate;
        }

        /**
         * 按默认方式显示附件
         */
        private void setDefault(String item, Holder holder, int position) {
            // Paths containing ".amr" show an audio icon instead of being loaded as an image. A
            // "temp" entry keeps the layout default with no delete button.
            if (item.contains(".amr")) {
                holder.imageView.setImageResource(R.drawable.audio);
                holder.progress_bar.setVisibility(View.GONE);
            } else if ("temp".equals(item)) {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
            } else {
                CornerTransform transform = new CornerTransform(
                        mContext, DisplayUtil.dp2px(5));
                transform.setExceptCorner(false, false, false, false);
                Glide.with(WorkOrderProcessActivity.this).load(new File(item))
                        .asBitmap().fitCenter().transform(transform).into(holder.imageView);

                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(v -> {
                    if ("上传失败".equals(holder.textInfo.getText().toString())) {//再次上傳
                        SystemUtil.fileUp(WorkOrderProcessActivity.this, workorderNo);
                    } else {
                        Intent intent = new Intent(WorkOrderProcessActivity.this, PicViewActivity.class);
                        intent.putExtra("indexItem", item);
                        intent.putStringArrayListExtra("piclist", stringArrayList);
                        startActivity(intent);
                    }

                });
            }
            // Runs for every item so the upload label is in place before the retry check on tap.
            fillImageTag(item, holder);
            holder.del.setOnClickListener(v -> {
                final Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(mContext, true, "", "确定", "取消", "是否确认删除照片?", true, 3, v1 -> delAttach(stringArrayList.get(position), 2), v1 -> {
                });
                dialogWithInfo.show();
            });
        }

        /**
         * Status comes from the first upload record whose FileStr equals this path. "1" means
         * success, "2" uploading, "3" failed, and any other value cached. No record hides the tag;
         * an empty path leaves the row as inflated.
         */
        private void fillImageTag(String item, Holder holder) {
            if (!TextUtils.isEmpty(item)) {
                // The DAO is fetched on first use and then reused.
                if (attachmentEntityDao == null) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }
                List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(item)).list();
                if (list != null && list.size() > 0) {
                    holder.lineInfo.setVisibility(View.VISIBLE);
                    if ("1".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.green4));
                    } else if ("2".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传中");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.blue4));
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

        class Holder {
            TextView text;
            TextView textInfo;
            LinearLayout lineInfo;
            ProgressBar progress_bar;
            LinearLayout lineRoot;
            ImageView imageView, del;
        }

    }

    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;

    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    private KeyBoardUtil keyBoardUtil;


    /**
     * Replaces the system soft keyboard with the in-app KeyboardView for the EditText it is
     * attached to.
     */
    private class MonTouchListener implements View.OnTouchListener {//对所有的EditText添加

        @Override
        public boolean onTouch(final View view, MotionEvent motionEvent) {
            if (view instanceof EditText) {

                try {
                    // A failure here is only logged, so the custom keyboard still opens.
                    SystemUtil.hideSoftInputOnFocus((EditText) view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EditText editText = (EditText) view;
                view.onTouchEvent(motionEvent);
                if (SoftInputUtil.isKeybordActive()) {//如果已经有一个软键盘开启，则隐藏
                    SoftInputUtil.closeKeybord(editText);
                }
                // A new KeyBoardUtil is built on every touch, bound to the touched field.
                keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, editText, (keyboardView, content) -> {
                    if (!TextUtils.isEmpty(content)) {
                        // Event codes per field: 4 for the product number, 5 for wai, 6 for nei.
                        // Empty input posts nothing.
                        switch (view.getId()) {
                            case R.id.et_no_nei:
                                EventBus.getDefault().post(new KeyBoardMessageEvent(6, content));
                                break;
                            case R.id.et_no_wai:
                                EventBus.getDefault().post(new KeyBoardMessageEvent(5, content));
                                break;
                            case R.id.et_product_no:
                                EventBus.getDefault().post(new KeyBoardMessageEvent(4, content));
                                break;
                        }
                    }
                });
                keyBoardUtil.showKeyboard();
            }
            return false;
        }
    }

    AttachmentEntityDao attachmentEntityDao;


    private String mCameraFilePath;
    private String currAttachText;
}
