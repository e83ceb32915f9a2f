/*
 * Hosts an H5 page in a WebView and answers its bridge requests, which the page makes by
 * navigating to URLs that contain "xuntong:" commands. shouldOverrideUrlLoading sends each command
 * to a handler that splits the URL on colons and treats the third part as the page's callback id.
 * The handler replies by evaluating window.XuntongJSBridge.handleMessageFromXT(id, json). Picking
 * an image is asynchronous: selectPic stores the split URL in urlArray, the camera helper stores
 * imageUri, and onActivityResult reads both to send the photo back as base64 JPEG. The back key
 * and the back icon walk the web history before closing, and page scripts can load a new URL
 * through the "ms" JavaScript object.
 */
package com.talvotec.module.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.eventmessage.WorkMessageEvent;
import com.talvotec.utils.L;
import com.talvotec.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 承载H5页面的webview，通过 xuntong: 协议与页面交互
 */
public class IServiceActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    /**
     * Replaced in onCreate by the "url" intent extra, so the literal is only the initial value.
     */
    private String url= "https://demo.example/test";
    /**
     * Colon-split URL of the last selectPic request; onActivityResult takes the callback id from
     * index 2, so this must be set before a picture result arrives.
     */
    private String []urlArray;
    /**
     * Page name from the "name" extra; the value "学习" hides the header row and turns closeWebView
     * into a history step instead of finishing.
     */
    private String name="";

    /**
     * Request code for the gallery pick (ACTION_GET_CONTENT), while FILECHOOSER_CAMURE (12) marks
     * the camera capture; onActivityResult branches on these two values.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_CAMURE = 12;
    /**
     * File target of the latest camera capture, set when the capture intent is built and read back
     * in onActivityResult.
     */
    private Uri imageUri;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iservice);
        ButterKnife.bind(this);
        name=getIntent().getStringExtra("name");
        url=getIntent().getStringExtra("url");
        // For the "学习" page the header row is hidden and no title is set; any other name shows the
        // row with the name as its title.
        if("学习".equals(name)){
            relBack.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relBack, View.GONE);
        }else{
            relBack.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relBack, View.VISIBLE);
            tvTitle.setText(name);
        }
        initData();
    }

    private void initData() {
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        // Appends "iMaker" directly to the default user agent with no separator, so the page sees
        // a user agent ending in iMaker.
        webSetting.setUserAgentString(webSetting.getUserAgentString()+"iMaker");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allow mixed content
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes an MsJsInterface instance to page scripts as window.ms.
        webview.addJavascriptInterface(new MsJsInterface(), "ms");
        webview.loadUrl(url);
        VdsAgent.loadUrl(webview, url);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Commands are matched with contains and tested in this order, so a URL holding
                // two command names is handled by the first one listed; each handled command
                // returns true so the WebView does not try to load the URL itself.
                if(url.contains("xuntong:getNetworkType")){
                    getNetType(url);
                    return true;
                }else  if(url.contains("xuntong:previewImage")){
                    previewImage(url);
                    return true;
                }else  if(url.contains("xuntong:selectPic")){
                    selectPic(url);
                    return true;
                }else  if(url.contains("xuntong:closeWebView")){
                    // On the "学习" page, closing posts WorkMessageEvent(5) and steps back in the
                    // web history while the activity stays open; for any other page the activity
                    // finishes.
                    if("学习".equals(name)){
                        EventBus.getDefault().post(new WorkMessageEvent(5));
                        webview.goBack();
                    }else{
                        finish();
                    }
                    return true;
                }else  if(url.contains("xuntong:getPersonInfo")){
                    getPersonInfo(url);
                    return true;
                }else{
                    // tel: links open the system dialer outside the WebView; every other URL falls
                    // through to the default handling.
                    if(url.startsWith("tel:")){//一些特殊链接通过intent跳转到系统模块
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    /**
     * Replies with the stored login info parsed as JSON. For example, "xuntong:getPersonInfo:3"
     * gives urls[2] = "3", and the page receives handleMessageFromXT(3,
     * {"success":true,"data":{...}}). If the stored text fails to parse, success becomes false and
     * data stays null.
     */
    @RequiresApi(api = 19)
    private void getPersonInfo(String url) {
        String[] urls=url.split(":");
        try {
            JSONObject object=new JSONObject();
            object.put("success",true);
            JSONObject jsonObject=null;
            try {
                jsonObject=JSONObject.parseObject(SpUtils.getLoginInfo());
            }catch (Exception e){
                object.put("success",false);

            }
            object.put("data",jsonObject);
            // The callback id is pasted into the script unquoted, so it must be a valid JavaScript
            // expression such as a number; a URL with fewer than three colon parts throws here and
            // the exception is only logged.
            webview.evaluateJavascript("window.XuntongJSBridge.handleMessageFromXT("+urls[2]+","+object.toString()+")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    L.d("TAG="+value);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always answers with network_type "wifi"; the device's actual connection is not inspected.
     */
    private void getNetType(String url) {
        String[] urls=url.split(":");
        try {
            org.json.JSONObject object=new org.json.JSONObject();
            object.put("success",true);
            org.json.JSONObject jsonObject=new org.json.JSONObject();
            jsonObject.put("network_type","wifi");
            object.put("data",jsonObject);
            webview.evaluateJavascript("window.XuntongJSBridge.handleMessageFromXT("+urls[2]+","+object.toString()+")", new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    L.d("TAG="+value);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void previewImage(String url) {
        // Expects the fourth colon part to be URL-encoded JSON holding a "urls" array, e.g.
        // xuntong:previewImage:5:<encoded {"urls":["a","b"]}> gives the list [a, b]. A missing
        // part, bad JSON or an absent array is caught and leaves the list empty, and the method
        // then returns without opening the viewer.
        String[] urls=url.split(":");
        ArrayList<String> list=new ArrayList<>();
        try {
            org.json.JSONObject object=new org.json.JSONObject(URLDecoder.decode(urls[3]));
            JSONArray jsonArray= object.optJSONArray("urls");
            for(int i=0;i<jsonArray.length();i++){
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.d("TAG="+list.size());
        if (list.isEmpty()) return;
        Intent intent=new Intent(this, PicViewActivity.class);//查看图片 跳转
        // The viewer opens at the first image, with the whole list and flag 2.
        intent.putExtra("indexItem",list.get(0));
        intent.putStringArrayListExtra("piclist",list);
        intent.putExtra("flag",2);
        startActivity(intent);
    }

    /**
     * Shows a three-item chooser that cannot be dismissed by back or outside taps. The callback id
     * is kept in urlArray because the reply is sent later, from onActivityResult.
     */
    private void selectPic(String url) {
        urlArray=url.split(":");
        L.d("TAG="+url);
        final CharSequence[] items = {"拍照", "相册", "取消"};

        AlertDialog dlg = new AlertDialog.Builder(IServiceActivity.this)
                .setTitle("选择图片")
                .setCancelable(false).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Item 0 launches the camera (request 12) and item 1 the gallery (request 1); item
                // 2 only closes the dialog, so the page gets no reply.
                if (which == 0)
                    startActivityForResult(  Intent.createChooser(CameracaptuIntent(), "File Chooser"), FILECHOOSER_CAMURE);

                else if(which == 1)
                    startActivityForResult( Intent.createChooser(createCameraIntent("image/*"), "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        }).create();

        dlg.show();
        VdsAgent.showDialog(dlg);
    }

    /**
     * Builds a capture intent that writes to Talvotec/<currentTimeMillis>.jpg on external storage,
     * creating the folder first, and records the file's Uri in imageUri for onActivityResult.
     */
    private Intent CameracaptuIntent() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        state.equals(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory().getPath(), "Talvotec");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName=System.currentTimeMillis()+".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "Talvotec/"+fileName);
        //将file转换成uri
        //注意7.0及以上和7.0以下的区别
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //7.0及以上通过FileProvider共享文件
            imageUri = FileProvider.getUriForFile(this, "com.talvotec.fileprovider", file);
        }else{
            imageUri = Uri.fromFile(file);//获取文件的Uri
        }
        // EXTRA_OUTPUT makes the camera app write the full image to imageUri instead of returning
        // a thumbnail.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return  captureIntent;
    }


    /**
     * Despite its name, returns a content picker (ACTION_GET_CONTENT) for the given MIME type.
     */
    private Intent createCameraIntent(String type)
    {
        Intent cameraIntent = new Intent(Intent.ACTION_GET_CONTENT);
        cameraIntent.setType(type);
        return cameraIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera result is read from imageUri whatever the resultCode is. The image is
        // decoded, re-encoded as JPEG at quality 100, base64-encoded with flag 0 (Base64.DEFAULT,
        // line-wrapped), and sent to the callback id saved by selectPic. A missing or unreadable
        // file is caught, and the page gets no reply.
        if (requestCode == FILECHOOSER_CAMURE) {
            try {
                InputStream in = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                org.json.JSONObject object = new org.json.JSONObject();
                object.put("success",true);
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("fileExt","jpg");
                jsonObject.put("fileData",Base64.encodeToString(bytes,0));
                object.put("data",jsonObject);
                webview.evaluateJavascript("window.XuntongJSBridge.handleMessageFromXT("+urlArray[2]+","+object.toString()+")", new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        L.d("TAG="+value);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        Uri result;
        // A null intent returns at once. Below Lollipop nothing is sent, because the reply block
        // needs API 21. Otherwise a cancelled pick leaves result null, the read fails, the
        // exception is logged and no reply is sent.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == intent) return;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                result = null;
            } else {
                result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
            }

            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                try {
                    InputStream in = getContentResolver().openInputStream(result);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    org.json.JSONObject object = new org.json.JSONObject();
                    object.put("success",true);
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("fileExt","jpg");
                    jsonObject.put("fileData",Base64.encodeToString(bytes,0));
                    object.put("data",jsonObject);
                    webview.evaluateJavascript("window.XuntongJSBridge.handleMessageFromXT("+urlArray[2]+","+object.toString()+")", new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            L.d("TAG="+value);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web history first and reaches the default handling only when
        // there is no page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({ R.id.iv_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The header back icon behaves like the back key: history first, then finish.
                if(webview.canGoBack()){
                    webview.goBack();
                }else{
                    finish();
                }
                break;
            // iv_close finishes the activity directly, without touching the web history.
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * WebView calls these methods on a background thread, so pushWindow hands its work to the UI
     * thread before touching the WebView.
     */
    public class MsJsInterface {
        @JavascriptInterface
        public void pushWindow(final String url, String title, boolean flag) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Loads the requested URL in this same WebView and then posts
                    // WorkMessageEvent(4).
                    webview.loadUrl(url);
                    VdsAgent.loadUrl(webview, url);
                    EventBus.getDefault().post(new WorkMessageEvent(4));

                }
            });
        }
    }
}
