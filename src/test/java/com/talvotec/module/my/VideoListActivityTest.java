/*
 * Seeds two recorded videos, one pending and one uploaded, and opens the video list from the
 * personal centre. The first tab must list only the pending video. The second tab lists the
 * uploaded one. Deleting that row and confirming the dialog must remove its file and its table
 * row, and keep the pending video's row.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.data.greendao.VideoEntityDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class VideoListActivityTest extends MyScreens {

    /** A video as the handling screens record it: the file and a row in the local video table. */
    private static File recorded(String workNo, String status) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), workNo + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any bytes will do here. The test only checks later whether the file still exists.
            out.write(new byte[]{0, 0, 0, 24});
        }
        VideoEntity v = new VideoEntity();
        v.setWorkNo(workNo);
        v.setUser("HR10001");
        v.setVideoPath(file.getPath());
        v.setVideoImagePath("");
        v.setStatus(status);
        // The row goes straight into the DAO, so it exists before the screen first reads the video
        // table.
        DBManager.getDaoSession().getVideoEntityDao().insert(v);
        return file;
    }

    private static String state(ListView list, int row) {
        // Builds the row's view fresh from the adapter, with no recycled view, and reads its state
        // label, so the list never has to be laid out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void engineerSeesHisVideosAndDeletesAnUploadedOne() throws Exception {
        recorded("WO2406001", "0");
        File uploaded = recorded("WO2406004", "1");
        VideoListActivity videos = openFromMy(R.id.ll_my_video_list, VideoListActivity.class);
        ListView pending = videos.findViewById(R.id.upload_list);
        assertEquals(1, pending.getAdapter().getCount());
        assertEquals("未上传", state(pending, 0));

        // Switches to the second tab, whose list holds the status "1" videos.
        tap(videos, R.id.radio02);
        ListView done = videos.findViewById(R.id.upload_note);
        assertEquals("已上传", state(done, 0));
        // A fresh view of the first uploaded row; clicking its delete icon goes through the
        // adapter's click handling.
        View row = done.getAdapter().getView(0, null, done);
        row.findViewById(R.id.image_delete).performClick();
        clickInDialog("确定");

        assertEquals(0, done.getAdapter().getCount());
        // The delete removes the recorded file itself as well as the list row.
        assertFalse(uploaded.exists());
        VideoEntityDao dao = DBManager.getDaoSession().getVideoEntityDao();
        assertEquals(0, dao.queryBuilder().where(VideoEntityDao.Properties.Status.eq("1")).count());
        // Exactly one row is left in the table, the pending one, so the delete touched only the
        // uploaded video.
        assertEquals(1, dao.count());
    }
}
