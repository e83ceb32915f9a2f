/*
 * Shows the photo files from two folders under external storage in a grid, newest first, and
 * launches the camera to add one. openCamera() records the target file in cameraPath.
 * onActivityResult() then watermarks the shot or deletes an empty file. After that, loadPhotos()
 * rebuilds the shared photos list that both the adapter and the click handler read. cameraPath
 * goes into the saved instance state because the activity can be recreated while the camera app is
 * in front.
 */
package com.talvotec.module.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 离线拍照: the photos of the app's photo folders (hs/TalvotecPhoto and TalvotecPhoto), newest
 * first, and a camera button that takes a photo into hs/TalvotecPhoto with the offline watermark.
 * Started with "index" 1 it is the in-app album of the order screens: tapping a photo returns its
 * path in the "url" extra (RESULT_OK); leaving without a choice returns no data. Otherwise a tap
 * shows the photo large.
 */
public class GalleryActivity extends TitleBarActivity {

    /**
     * Serves both as the screen title outside pick mode and as the watermark text.
     */
    private static final String OFFLINE_MARK = "离线拍照";

    /**
     * Absolute paths in display order; grid positions index straight into it. loadPhotos() refills
     * it and then notifies the adapter.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private boolean pick;
    /**
     * The file the camera is asked to write; null when no capture is pending.
     */
    private String cameraPath;
    private PhotoAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        setContentView(R.layout.activity_gallery);
        pick = getIntent().getIntExtra("index", 0) == 1;
        setTitleBarText(pick ? "选择照片" : OFFLINE_MARK);
        emptyText = (TextView) findViewById(R.id.gallery_empty);
        GridView grid = (GridView) findViewById(R.id.gallery_grid);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPhoto(photos.get(position)));
        Button take = (Button) findViewById(R.id.gallery_take);
        take.setOnClickListener(v -> openCamera());
        loadPhotos();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    private void onPhoto(String path) {
        if (pick) {
            setResult(RESULT_OK, new Intent().putExtra("url", path));
            finish();
        } else {
            Intent intent = new Intent(this, PicViewActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("indexItem", path);
            // Copies the list so the viewer gets the whole set to page through, with indexItem
            // marking the tapped path.
            intent.putStringArrayListExtra("piclist", new ArrayList<>(photos));
            startActivity(intent);
        }
    }

    /**
     * 读取照片目录下的图片，按时间倒序
     */
    private void loadPhotos() {
        List<File> files = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        for (String dir : new String[]{Contants.TALVOTEC_PHOTO, "TalvotecPhoto"}) {
            // listFiles() returns null for a missing or unreadable folder, which is skipped rather
            // than failing.
            File[] list = new File(root, dir).listFiles();
            if (list == null) {
                continue;
            }
            for (File f : list) {
                String name = f.getName().toLowerCase();
                // Zero-length files, such as a capture the camera never wrote, are left out. The
                // extension check ignores case, so "IMG.JPG" passes.
                if (f.isFile() && f.length() > 0 && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    files.add(f);
                }
            }
        }
        // Sorts descending by modification time: files stamped 2000 and 1000 ms come out as [2000,
        // 1000]. Long.compare avoids the overflow that subtracting the values could cause.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        photos.clear();
        for (File f : files) {
            photos.add(f.getAbsolutePath());
        }
        emptyText.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        // Without mounted storage the camera has nowhere to write, so nothing is launched.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ShowToast.show("无SD卡");
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), Contants.TALVOTEC_PHOTO);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "photo" + System.currentTimeMillis() + ".jpg");
        // Set before launching so that the result handler, even in a recreated activity, knows
        // which file to check.
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            startActivityForResult(intent, Contants.REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ShowToast.show("未找到相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, or a camera result with no pending path, are ignored.
        if (requestCode != Contants.REQUEST_CAMERA || cameraPath == null) {
            return;
        }
        File file = new File(cameraPath);
        // A cancelled capture can leave an empty file, so only a non-empty file returned with
        // RESULT_OK is decoded.
        if (resultCode == RESULT_OK && file.length() > 0) {
            Bitmap bitmap = decode(cameraPath);
            if (bitmap != null) {
                //加水印：工号、时间、离线拍照
                SystemUtil.addWaterMark(this, bitmap, cameraPath, OFFLINE_MARK);
                // The decoded bitmap is only needed for the watermark call, so its pixel memory is
                // freed right after.
                bitmap.recycle();
            }
        } else if (file.exists() && file.length() == 0) {
            file.delete();
        }
        // Cleared before reloading so that a repeated result for the same request does nothing.
        cameraPath = null;
        loadPhotos();
    }

    /**
     * Decodes the photo scaled down to at most about 1600 px on its long side.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample using integer division. For 4000x3000 the long side goes 4000, 2000,
        // then 1000 at sample 4. For 3200 the loop stops at sample 2, since 1600 is not above
        // 1600. An unreadable file leaves outWidth at -1, which keeps sample 1, and the second
        // decode then returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1600) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Reads the activity's photos list directly, so it shows whatever loadPhotos() stored last.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_gallery_photo, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.gallery_item_img);
            // Glide replaces any earlier load on a reused ImageView, so a recycled cell does not
            // keep showing a stale photo.
            Glide.with(GalleryActivity.this).load(new File(getItem(position))).centerCrop().into(image);
            return convertView;
        }
    }
}
