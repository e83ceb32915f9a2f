/*
 * Holds Android helpers that screens call: dimming a window, starting the attachment upload
 * service, opening the camera, gallery, dialer and SMS app, hiding the soft keyboard, and stamping
 * photos before they are saved. Both image methods run the same steps: copy the source bitmap onto
 * a new ARGB_8888 canvas of the same size, let JsonUtils.getPaint draw text scaled by bitmap width
 * over screen width, save through CameraBitmapUtil and return the file path. Methods that take an
 * Activity, or cast the Context to one, need a real Activity, because they start activities for a
 * result or change its window.
 */
package com.talvotec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.detail.fragment.OrderInfoFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;

public class SystemUtil {

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Context context,float bgAlpha) {
        // The Context is cast to Activity, so passing an application or service Context throws
        // ClassCastException.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Exactly 1 restores full opacity and removes the dim flag; any other value, such as 0.5,
        // sets FLAG_DIM_BEHIND so the content behind the window is dimmed.
        if (bgAlpha == 1)
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * 检测是否有本地文件，并上传
     */
    public static void fileUp(Context mContext, String workNo) {
        // While the service's static isRun flag is true the call is dropped, together with its
        // workNo, so two uploads never start from here at once.
        if (!AttachmentIntentService.isRun) {
            Intent intent = new Intent(mContext, AttachmentIntentService.class);
            intent.putExtra("workNo", workNo);
            // From Android O a service started this way must be a foreground service, and the
            // service must call startForeground soon after it starts or the system stops it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mContext.startForegroundService(intent);
            } else {
                mContext.startService(intent);
            }

        }
    }

    /**
     * 拍照
     */
    public static void openCamera(Activity mContext, File outputImage, int code){
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//运行环境
            //授权

            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(mContext.getApplication(), "com.talvotec.fileprovider", outputImage);
        }else {//6.0以前
            imageUri = Uri.fromFile(outputImage);
        }

        // The camera writes the full-size photo to imageUri, so the result Intent may carry no
        // data; the caller should read outputImage when its result arrives with this request code.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mContext.startActivityForResult(cameraIntent, code);
    }

    //打开相册
    public static void openAlbum(Activity mContext, int code){
        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");


        // The grants only take effect above API 23; on older versions the picker's returned Uri is
        // used without them.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//运行环境
            //授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }
        mContext.startActivityForResult(intent, code);
    }

    public static void setCallPhone(Context context,String number){
        // A null or empty number opens nothing.
        if(!TextUtils.isEmpty(number)){
            // ACTION_DIAL only fills in the dialer; the user places the call, so no call
            // permission is needed. NEW_TASK lets a non-Activity Context start it.
            Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" +number));
            callPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callPhoneIntent);
        }
    }

    /**
     * 调用系统方法发送系统短信
     */
    public static void sendSMS(Context context, String sendNumber, String smsBody) {
        // Opens a messaging app with the number and body filled in; the user sends the message.
        // sendNumber is not checked before use.
        Uri smsToUri = Uri.parse("smsto:" + sendNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }

    /**
     * 隐藏输入法
     *
     * @param editText
     * @throws Exception
     */
    public static void hideSoftInputOnFocus(EditText editText) throws Exception {
        final Method method;
        // The method is found by reflection, so on a platform where setShowSoftInputOnFocus does
        // not exist getMethod throws, and that exception goes to the caller.
        method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
        method.setAccessible(true);
        method.invoke(editText, false);

    }


    public static String addWaterMark(Context context , Bitmap source ,String filename,String type) {

        final int width = DisplayUtil.getScreenWidth(context);
        int bmWidth = source.getWidth();
        int bmHeight = source.getHeight();

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
        // Scales an 8dp text size by bitmap width over screen width; if 8dp is 24px, a 1440px-wide
        // photo on a 1080px screen gives 24*1440/1080 = 32px.
        paint.setTextSize(DisplayUtil.dp2px(context, 8) * bmWidth / width);

        // 位图配置
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // 创建一个和原始图片一样大小的位图
        Bitmap bitmap = Bitmap.createBitmap(bmWidth, bmHeight, config);
        // 建立画布
        Canvas canvas = new Canvas(bitmap);


        canvas.drawBitmap(source, 0, 0, paint);


        // The stamp has three lines: the employee number from SpUtils, the current time formatted
        // by OrderInfoFragment.df2, and the type argument.
        JsonUtils.getPaint(context, bmWidth, width, canvas, bmHeight, SpUtils.getEnployeeNumber() + "\n" + OrderInfoFragment.df2.format(new Date()) + "\n" + type);

        File file = CameraBitmapUtil.saveFile(bitmap, filename);
        // The path is read before the copy is recycled; only the copy is recycled, so the caller
        // still owns source and must recycle it.
        String path = file.getAbsolutePath();
        if (bitmap != null) {
            bitmap.recycle();
        }
        return path;
    }


    public static String saveCompressAttach(Context context , Bitmap source ,String fileName) {

        final int width = DisplayUtil.getScreenWidth(context);
        int bmWidth = source.getWidth();
        int bmHeight = source.getHeight();

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
        paint.setTextSize(DisplayUtil.dp2px(context, 8) * bmWidth / width);

        // 位图配置
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // 创建一个和原始图片一样大小的位图
        Bitmap bitmap = Bitmap.createBitmap(bmWidth, bmHeight, config);
        // 建立画布
        Canvas canvas = new Canvas(bitmap);


        canvas.drawBitmap(source, 0, 0, paint);


        // Runs the same pipeline as addWaterMark but passes empty text, so the saved file is a
        // plain copy of source.
        JsonUtils.getPaint(context, bmWidth, width, canvas, bmHeight,"");


        File file = CameraBitmapUtil.saveFile(bitmap, fileName);
        String path = file.getAbsolutePath();
        if (bitmap != null) {
            bitmap.recycle();
        }
        return path;
    }


    /**
     * 获取视频的缩略图
     */
    public static Bitmap getBitmap(String videoPath) {
        // Returns the MINI_KIND frame from ThumbnailUtils, which itself returns null if no frame
        // can be read; if the version check fails, the result is also null.
        if (getAndroidSDKVersion() >= 8) {
            // MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
            return ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Video.Thumbnails.MINI_KIND);
        } else
            return null;
    }

    // 取得android SDK的版本号
    public static int getAndroidSDKVersion() {
        int version = -1;
        try {
            // Build.VERSION.SDK is a string; if parsing fails the result stays -1, which makes
            // getBitmap return null.
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            System.out.println(e.toString());
        }
        return version;
    }
}
