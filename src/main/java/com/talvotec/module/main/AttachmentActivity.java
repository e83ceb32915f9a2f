/*
 * Shows the current user's attachments in two tabs: pending uploads and an upload history per work
 * order. It can also start the upload services. The first tab merges status "0" rows from the
 * attachment and engineer-attachment tables into uploadList. The second tab builds noteList from
 * two grouped SQL queries over status 1 rows. The upload button re-reads the pending rows and
 * starts each service that is not already running and has work. A broadcast receiver, registered
 * in onCreate and unregistered in onDestroy, removes an uploaded item from uploadList by id. It
 * resets the title once the list is empty.
 */
package com.talvotec.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.EngineerAttachmentEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.EngineerAttachmentEntityDao;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.workorder.EngineerAttachmentIntentService;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class AttachmentActivity extends AppCompatActivity {
    @BindView(R.id.upload_list)
    ListView upload_list;
    @BindView(R.id.upload_note)
    ListView upload_note;
    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;

    /**
     * The DAOs and database must be set before radio01's click runs, because that handler queries
     * them.
     */
    private AttachmentEntityDao attachmentEntityDao;
    private EngineerAttachmentEntityDao engineerAttachmentEntityDao;
    private Database database;
    private DynamicReceiver dynamicReceiver;

    /**
     * uploadList is the one list instance read by UploadListAdapter, refilled by the radio01 and
     * upload cases, and shrunk by DynamicReceiver. It is cleared and refilled rather than replaced
     * so that the adapter keeps seeing it.
     */
    private List<AttachmentEntity> uploadList = new ArrayList<>();
    /**
     * Cleared and refilled each time radio02 is clicked. NoteListAdapter reads it directly.
     */
    private List<NoteBean> noteList = new ArrayList<>();
    private UploadListAdapter uploadListAdapter;
    private NoteListAdapter noteListAdapter;
    @BindView(R.id.text_title)
    TextView textTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);
        // ButterKnife.bind must run before performClick, since the click handler below is attached
        // by this binding.
        ButterKnife.bind(this);

        attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        database = DBManager.getDaoSession().getDatabase();
        // Simulating the first tab's click fills uploadList and creates uploadListAdapter at
        // startup. DynamicReceiver depends on that adapter being non-null.
        radio01.performClick();

        // The receiver is registered only here, so onDestroy's unregister is paired with this one
        // registration.
        if (dynamicReceiver == null) {
            dynamicReceiver = new DynamicReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.talvotec.uploadlist");
            registerReceiver(dynamicReceiver, filter);
        }

    }

    @OnClick({R.id.radio01, R.id.radio02, R.id.upload, R.id.pageback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio01:
                PushUtil.setTrack("myPicClck");
                upload_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(upload_list, View.VISIBLE);
                upload_note.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(upload_note, View.GONE);
                uploadList.clear();
                // Pending attachments are rows of the current employee with status "0" whose work
                // number is not "0".
                List<AttachmentEntity> list1 = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.User.eq(SpUtils.getEnployeeNumber()), AttachmentEntityDao.Properties.Status.eq("0"), AttachmentEntityDao.Properties.WorkNo.notEq("0")).list();
                if (list1 != null && list1.size() > 0) {
                    uploadList.addAll(list1);
                }
                // Every engineer attachment with status "0" is included. This query carries no
                // user condition.
                List<EngineerAttachmentEntity> list2 = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.Status.eq("0")).list();
                if (list2 != null && list2.size() > 0) {
                    for (EngineerAttachmentEntity engineerEntity : list2) {
                        AttachmentEntity tempEntity = new AttachmentEntity();
                        // An engineer row with id 12 becomes 900012 here, so it can share
                        // uploadList with ordinary attachments. DynamicReceiver matches by this
                        // shifted id, so a broadcast removes an engineer row only if it carries
                        // the same offset.
                        tempEntity.setId(engineerEntity.getId() + 900000L);//给定一个特殊的id做区分
                        tempEntity.setFileStr(engineerEntity.getFileStr());
                        tempEntity.setWorkNo(engineerEntity.getWorkNo());
                        uploadList.add(tempEntity);
                    }
                }

                // The upload button is shown only when something is pending. Otherwise a "no data
                // records" toast appears and the button is hidden.
                if (uploadList.size() > 0) {
                    View uploadView = findViewById(R.id.upload);
                    uploadView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(uploadView, View.VISIBLE);
                } else {
                    Toast toast = Toast.makeText(this, "没有数据记录", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    View noteView = findViewById(R.id.upload);
                    noteView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(noteView, View.GONE);
                }

                // The adapter is created on the first visit and only notified afterwards, since
                // the backing list object stays the same.
                if (uploadListAdapter == null) {
                    uploadListAdapter = new UploadListAdapter();
                    upload_list.setAdapter(uploadListAdapter);
                } else {
                    uploadListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.radio02:
                PushUtil.setTrack("myRecordClck");
                upload_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(upload_list, View.GONE);
                upload_note.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(upload_note, View.VISIBLE);
                View uploadButton = findViewById(R.id.upload);
                uploadButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(uploadButton, View.GONE);
                // Groups this user's uploaded (STATUS 1) attachments by work order, counting the
                // rows of each. The third column is the latest TIME for that work number, which is
                // read below as epoch milliseconds.
                Cursor cursor = database.rawQuery("select WORK_NO ,COUNT(*) as COUNT,(select TIME from ATTACHMENT_ENTITY b where b.WORK_NO = a.WORK_NO order by TIME desc LIMIT 1) from ATTACHMENT_ENTITY a where  USER = ? and STATUS = 1  group by WORK_NO", new String[]{String.valueOf(SpUtils.getEnployeeNumber())});
                noteList.clear();
                // 遍历Cursor
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String workNo = cursor.getString(0);
                        int count = cursor.getInt(1);
                        long time = cursor.getLong(2);
                        // Turns the epoch value into "MM/dd HH:mm:ss" text for the history row.
                        SimpleDateFormat sf = new SimpleDateFormat("MM/dd HH:mm:ss");
                        String dateStr = sf.format(new Date(time));
                        noteList.add(new NoteBean(workNo, count, dateStr));
                    }
                }
                // The cursor is closed whether or not it had rows, before the second query opens
                // another one.
                if (cursor != null) {
                    cursor.close();
                }


                // Counts the uploaded (STATUS "1") engineer rows of an order. PHOTOTIME is stored
                // as "yyyy-MM-dd HH:mm:ss" text and shown as "MM/dd HH:mm:ss". A row whose time
                // fails to parse is left out of the history entirely.
                Cursor cursor1 = database.rawQuery("SELECT a.WORK_NO,count(1) AS count,(SELECT b.PHOTOTIME FROM ENGINEER_ATTACHMENT_ENTITY b WHERE b.WORK_NO = a.WORK_NO AND b.STATUS = ? ORDER BY PHOTOTIME DESC LIMIT 1) as time\n" +
                        "FROM ENGINEER_ATTACHMENT_ENTITY a WHERE a.STATUS = ? GROUP BY WORK_NO", new String[]{"1", "1"});
                if (cursor1 != null && cursor1.getCount() > 0) {
                    while (cursor1.moveToNext()) {
                        String workNo = cursor1.getString(0);
                        int count = cursor1.getInt(1);
                        String timeStr = cursor1.getString(2);
                        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date = s.parse(timeStr);
                            SimpleDateFormat sf = new SimpleDateFormat("MM/dd HH:mm:ss");
                            String dateStr = sf.format(date);
                            noteList.add(new NoteBean(workNo, count, dateStr));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
                // The toast appears only when both queries produced nothing. The adapter is still
                // created or notified, so the list shows empty.
                if (noteList.size() <= 0) {
                    Toast toast = Toast.makeText(this, "没有数据记录", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

                if (noteListAdapter == null) {
                    noteListAdapter = new NoteListAdapter();
                    upload_note.setAdapter(noteListAdapter);
                } else {
                    noteListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.upload:
                uploadList.clear();
                // The upload case reads the pending rows again with the same conditions as the
                // first tab, rather than relying on what the list currently shows.
                List<AttachmentEntity> list11 = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.User.eq(SpUtils.getEnployeeNumber()), AttachmentEntityDao.Properties.Status.eq("0"), AttachmentEntityDao.Properties.WorkNo.notEq("0")).list();
                if (list11 != null && list11.size() > 0) {
                    uploadList.addAll(list11);
                }
                List<EngineerAttachmentEntity> list22 = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.Status.eq("0")).list();
                if (list22 != null && list22.size() > 0) {
                    for (EngineerAttachmentEntity engineerEntity : list22) {
                        AttachmentEntity tempEntity = new AttachmentEntity();
                        tempEntity.setId(engineerEntity.getId() + 900000L);//给定一个特殊的id做区分
                        tempEntity.setFileStr(engineerEntity.getFileStr());
                        tempEntity.setWorkNo(engineerEntity.getWorkNo());
                        uploadList.add(tempEntity);
                    }
                }

                // The title switches to "uploading" as soon as anything is pending.
                // DynamicReceiver sets it back when uploadList empties.
                if (uploadList.size() > 0) {
                    textTitle.setText("上传中");
                }

                // The attachment service is started only when its isRun flag is clear and there
                // are plain attachment rows to send. Engineer rows alone do not start it.
                if (!AttachmentIntentService.isRun && list11.size() > 0) {
                    PushUtil.setTrack("myUploadClck");
                    Intent intent = new Intent(this, AttachmentIntentService.class);
                    // From API 26 the platform limits starting services from the background, so
                    // startForegroundService is used there. The platform then requires the started
                    // service to call startForeground promptly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                // The engineer service has its own isRuning flag and starts only when there are
                // pending engineer rows, independently of the other service.
                if (!EngineerAttachmentIntentService.isRuning) {
                    if (list22 != null && list22.size() > 0) {
                        Intent intent = new Intent(this, EngineerAttachmentIntentService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                }
                break;
            case R.id.pageback:
                finish();
                break;
        }
    }


    /**
     * Backs upload_list with uploadList. Item ids are simply positions.
     */
    class UploadListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return uploadList.size();
        }

        @Override
        public AttachmentEntity getItem(int i) {
            return uploadList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call. The recycled view argument is not used.
            View view2 = View.inflate(AttachmentActivity.this, R.layout.item_upload_list, null);
            TextView tv_name = view2.findViewById(R.id.tv_name);
            TextView tv_no = view2.findViewById(R.id.tv_no);
            tv_name.setText("未上传");
            tv_no.setText(getItem(i).getWorkNo());
            // A path containing ".amr" is shown with the audio icon. Any other path is handed to
            // Glide to load as an image into the row.
            if (getItem(i).getFileStr().contains(".amr")) {
                ImageView iv_img = view2.findViewById(R.id.iv_img);
                iv_img.setImageResource(R.drawable.audio);
            } else {
                ImageView iv_img = view2.findViewById(R.id.iv_img);
                Glide.with(AttachmentActivity.this).load(getItem(i).getFileStr()).into(iv_img);
            }
            return view2;
        }
    }


    /**
     * Backs upload_note with noteList, one row per work order showing its number, its upload count
     * and the formatted latest time.
     */
    class NoteListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noteList.size();
        }

        @Override
        public NoteBean getItem(int i) {
            return noteList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view2 = View.inflate(AttachmentActivity.this, R.layout.item_upload_note, null);
            TextView tv_work_no = view2.findViewById(R.id.tv_work_no);
            TextView tv_no = view2.findViewById(R.id.tv_no);
            TextView tv_name = view2.findViewById(R.id.tv_name);
            // The labels read "Work order no.:" and "Uploaded N items".
            tv_work_no.setText("工单号：" + getItem(i).getWorkerNo());
            tv_no.setText("已上传 " + getItem(i).getNo() + "个");
            tv_name.setText(getItem(i).getTime());
            return view2;
        }
    }


    /**
     * One history row: work number, the number of uploaded attachments for it, and the latest time
     * as display text.
     */
    class NoteBean {
        public NoteBean(String workerNo, int no, String time) {
            this.workerNo = workerNo;
            this.no = no;
            this.time = time;
        }

        private String workerNo;
        private int no;
        private String time;

        public String getWorkerNo() {
            return workerNo;
        }

        public void setWorkerNo(String workerNo) {
            this.workerNo = workerNo;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached registration. Otherwise the receiver is unregistered
        // here so it outlives neither the activity nor its views.
        if (dynamicReceiver != null) {
            unregisterReceiver(dynamicReceiver);
        }
    }

    /**
     * Receives the upload-list broadcast registered in onCreate. The "id" extra names an uploaded
     * item to drop from the pending list.
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // A missing extra yields -1, and that or any other negative id is ignored.
            long id = intent.getLongExtra("id", -1);
            if (id >= 0) {
                AttachmentEntity removeItem = null;
                // The match is removed after the loop instead of inside it, because removing
                // during a for-each over the list would throw ConcurrentModificationException. If
                // ids repeat, the last match is the one removed.
                for (AttachmentEntity entity : uploadList) {
                    if (entity.getId() == id) {
                        removeItem = entity;
                    }
                }
                if (removeItem != null) {
                    uploadList.remove(removeItem);
                    uploadListAdapter.notifyDataSetChanged();
                }
                // Once nothing is pending, the title goes back to "picture upload". This check
                // also runs when the id matched nothing.
                if (uploadList.size() == 0) {
                    textTitle.setText("图片上传");
                }
            }
        }
    }

}
