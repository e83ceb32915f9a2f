/*
 * Shows locally stored videos from the database in two ListViews, one per radio tab, and deletes a
 * video's files and row when the adapter asks. onCreate binds the views, fetches the DAO, builds
 * the lists and adapters, and then simulates a click on the first tab. Each tab click hides the
 * other list, queries the database again by status, and refills its backing list in place.
 */
package com.talvotec.module.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.data.greendao.VideoEntityDao;
import com.talvotec.module.my.adapter.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class VideoListActivity extends AppCompatActivity implements VideoListAdapter.OnClick {

    @BindView(R.id.upload_list)
    ListView uploadList;
    @BindView(R.id.upload_note)
    ListView uploadNote;

    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;

    private VideoEntityDao videoEntityDao;

    /**
     * Backing lists handed to the adapters in setData. They are refilled with clear and addAll
     * instead of being reassigned, so the adapters keep seeing the same list objects.
     */
    private List<VideoEntity> listUpload;
    private List<VideoEntity> listRecord;

    private VideoListAdapter uploadAdapter;
    private VideoListAdapter recordAdapter;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.view)
    View view;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        videoEntityDao = DBManager.getDaoSession().getVideoEntityDao();

        // Must run before the click below, because onViewClicked fills listUpload and notifies
        // uploadAdapter, and both are created in setData.
        setData();

        // Fires the bound click listener, so the screen opens on the upload tab with its list
        // already loaded.
        radio01.performClick();
    }

    @OnClick({R.id.back, R.id.radio01, R.id.radio02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.radio01:
                uploadList.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(uploadList, View.VISIBLE);
                uploadNote.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(uploadNote, View.GONE);
                // Rows whose status is anything other than "1" go to this list, and rows with
                // exactly "1" go to the second tab.
                List<VideoEntity> videoList01 = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.Status.notEq("1")).list();
                listUpload.clear();
                listUpload.addAll(videoList01);
                uploadAdapter.notifyDataSetChanged();
                break;
            case R.id.radio02:
                uploadList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(uploadList, View.GONE);
                uploadNote.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(uploadNote, View.VISIBLE);
                List<VideoEntity> videoList02 = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.Status.eq("1")).list();
                listRecord.clear();
                listRecord.addAll(videoList02);
                recordAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void setData() {
        listUpload = new ArrayList<>();
        listRecord = new ArrayList<>();

        // The third argument tells each adapter which list it serves: "0" for the upload list and
        // "1" for the record list.
        uploadAdapter = new VideoListAdapter(listUpload, this, "0", this);
        recordAdapter = new VideoListAdapter(listRecord, this, "1",this);
        uploadList.setAdapter(uploadAdapter);
        uploadNote.setAdapter(recordAdapter);
    }


    @Override
    public void delete(VideoEntity videoEntity) {
        // Each file is deleted only if it exists. A failed delete only skips the log line and does
        // not stop the steps that follow.
        File file01 = new File(videoEntity.getVideoPath());
        if (file01.exists()) {
            if (file01.delete()) {
                Log.i("workProcess", "delete video");
            }
        }
        File file02 = new File(videoEntity.getVideoImagePath());
        if (file02.exists()) {
            if (file02.delete()) {
                Log.i("workProcess", "delete video image");

            }
        }
        // After the files are removed, the database row is found by the same video path and only
        // the first match is deleted. Nothing here changes listUpload or listRecord.
        List<VideoEntity> videoList = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.VideoPath.eq(videoEntity.getVideoPath())).list();
        if (videoList != null && videoList.size() > 0) {
            videoEntityDao.delete(videoList.get(0));
        }
    }

    @Override
    public void upload(VideoEntity videoEntity) {
    }

}
