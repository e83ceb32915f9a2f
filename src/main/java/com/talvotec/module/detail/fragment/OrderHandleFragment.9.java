package com.talvotec.module.detail.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.module.detail.body.ProductInfoXMLBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.UriToPathUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Instrumented
public class OrderHandleFragment extends Fragment {

    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.et_product_no)
    EditText et_product_no;

    private EditText et_no_nei_x;

    @BindView(R.id.et_sparepart_sn)
    EditText et_sparepart_sn;
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    /***********************序列号*************************************/
    private int prodNO_ResId;

    /***********************序列号*************************************/

    private String acturalServiceType = "";
    private ProgressDialog progressDialog;


    /***********************附件*************************************/
    private AttachmentAdapter attachmentAdapter;
    private String mCameraFilePath;
    /***********************附件*************************************/


    /***********************自定义配件*************************************/
    private String filePathX;
    WorkHandleBody workHandleBody;
    WorkHandleEntity workHandleEntity;
    @BindView(R.id.tv_materials)
    TextView materials;

    /***********************自定义配件*************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent event) {
        if (event.getTag() == 4) {
            prodNO_ResId = R.id.tv_product_no;
            boolean matches = event.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
            if (!matches) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                setEnableSerialnumber(false);
                checkSerialnumber(event.getMessage());
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(event.getMessage());
                }
            }

        } else if (event.getTag() == 5) {
            prodNO_ResId = R.id.tv_no_wai;
            boolean matches = event.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
            if (!matches) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                checkSerialnumber(event.getMessage());
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(event.getMessage());
                }
            }
        } else if (event.getTag() == 6) {
            prodNO_ResId = R.id.tv_no_nei;
            boolean matches = event.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
            if (!matches) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                checkSerialnumber(event.getMessage());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent event) {
        if (getActivity() != null && attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MaterialsMessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        List<MaterialsBean> MaterialsBeans = new ArrayList<>();
        String selectM = "";
        if (event.materialsList != null && event.materialsList.size() > 0) {
            for (MaterialsBean materialsBean : event.materialsList) {
                if (materialsBean.getType() == 1) {
                    MaterialsBeans.add(materialsBean);
                }
            }
            event.materialsList.removeAll(MaterialsBeans);

            double totalPrice = 0.0d;
            List<WorkHandleBody.MatrialsBody> materialsBodies = new ArrayList<>();
            if (MaterialsBeans.size() > 0) {
                for (MaterialsBean materialsBean : MaterialsBeans) {
                    if (!TextUtils.isEmpty(selectM)) {
                        selectM += ";";
                    }
                    selectM += materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + ",1" +
                            "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() +
                            "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    BigDecimal num = new BigDecimal(String.valueOf(materialsBean.getNum()));
                    BigDecimal hsicrm_guidingprice = new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()));
                    BigDecimal multiply = num.multiply(hsicrm_guidingprice);
                    totalPrice += multiply.doubleValue();
                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    matrialsBody.setHsicrm_materialprivatenumber(materialsBean.getHsicrm_cfg_materialsid());
                    matrialsBody.setHsicrm_count(materialsBean.getNum());
                    if ("True".equals(materialsBean.getHsicrm_isfrequentlyused())) {
                        matrialsBody.setHsicrm_isfrequentlyused(true);
                    } else {
                        matrialsBody.setHsicrm_isfrequentlyused(false);
                    }
                    matrialsBody.setHsicrm_materialsname(materialsBean.getHsicrm_materialname());
                    matrialsBody.setHsicrm_price(materialsBean.getHsicrm_guidingprice());
                    matrialsBody.setHsicrm_unit(materialsBean.getHsicrm_unit());
                    matrialsBody.setHsicrm_specification(materialsBean.getHsicrm_specification());
                    matrialsBody.setHsicrm_classify(materialsBean.getHsicrm_classifyname());
                    if (!TextUtils.isEmpty(materialsBean.getHsicrm_consumerself()) && "true".equals(materialsBean.getHsicrm_consumerself())) {
                        matrialsBody.setHsicrm_consumerself(true);
                    } else {
                        matrialsBody.setHsicrm_consumerself(false);
                    }

                    materialsBodies.add(matrialsBody);

                }
                workHandleBody.setMaterials(materialsBodies);

            } else {
                List<WorkHandleBody.MatrialsBody> materialsBodies2 = new ArrayList<>();
                workHandleBody.setMaterials(materialsBodies2);
            }


            double zongjia = 0.0d;
            if (event.materialsList != null && event.materialsList.size() > 0) {
                List<WorkHandleBody.HsicrmMaterialsBean> materialsBodiesX = new ArrayList<>();

                for (MaterialsBean materialsBean : event.materialsList) {
                    if (!TextUtils.isEmpty(selectM)) {
                        selectM += ";";
                    }
                    selectM += materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + ",2" +
                            "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() +
                            "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();

                    BigDecimal num = new BigDecimal(String.valueOf(materialsBean.getNum()));
                    BigDecimal hsicrm_guidingprice = new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()));
                    BigDecimal multiply = num.multiply(hsicrm_guidingprice);

                    zongjia += multiply.doubleValue();

                    WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                    hsicrmMaterialsBean.setHsicrm_cfg_materialsid(materialsBean.getHsicrm_cfg_materialsid());
                    hsicrmMaterialsBean.setHsicrm_count(materialsBean.getNum());
                    materialsBodiesX.add(hsicrmMaterialsBean);
                }


                int materialsCount = 0;
                for (int i = 0; i < MaterialsBeans.size(); i++) {
                    if (MaterialsBeans.get(i).getNum() > 0) {
                        materialsCount++;
                    }
                }

                workHandleBody.setSurcharges(materialsBodiesX);


                DecimalFormat df = new DecimalFormat("##0.00");


                materials.setText("已选择 " + (materialsCount + event.materialsList.size()) + "件，共" + df.format(totalPrice + zongjia) + "元");
                workHandleEntity.setHsicrm_materials(selectM);
                System.out.println("已选择" + selectM);
                WorkOrderHandleDao.updateData(workHandleEntity);
            } else {
                int materialsCount = 0;
                for (int i = 0; i < MaterialsBeans.size(); i++) {
                    if (MaterialsBeans.get(i).getNum() > 0) {
                        materialsCount++;
                    }
                }


                List<WorkHandleBody.HsicrmMaterialsBean> materialsBodiesY = new ArrayList<>();

                workHandleBody.setSurcharges(materialsBodiesY);


                DecimalFormat df = new DecimalFormat("##0.00");

                materials.setText("已选择 " + (materialsCount + event.materialsList.size()) + "件，共" + df.format(totalPrice + 0.0) + "元");

                System.out.println("已选择" + selectM);
                workHandleEntity.setHsicrm_materials(selectM);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }


        } else {
            materials.setText("");

            List<WorkHandleBody.MatrialsBody> materialsBodies2 = new ArrayList<>();
            workHandleBody.setMaterials(materialsBodies2);


            List<WorkHandleBody.HsicrmMaterialsBean> materialsBodiesY = new ArrayList<>();

            workHandleBody.setSurcharges(materialsBodiesY);
            workHandleEntity.setHsicrm_materials("");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 188) {
            if (data == null) {
                return;
            }
            //返回的文本内容
            String content = data.getStringExtra("SCAN_RESULT");
            //设置二维扫描码返回结果
            if (prodNO_ResId == R.id.tv_sparepart_scan) {
                et_sparepart_sn.setText(content);
                querySnInfomation(content);
                prodNO_ResId = 0;
            } else {

                if (content.contains("http://")) {
                    checkSerialnumberUrl(content);
                    return;
                } else if (!TextUtils.isEmpty(content)) {//输入的为机编码
                    boolean matches = content.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
                    if (!matches) {
                        prodNO_ResId = 0;
                        Toast toast = Toast.makeText(getActivity(), "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                } else {
                    prodNO_ResId = 0;
                    return;
                }
                switch (prodNO_ResId) {
                    case R.id.tv_product_no: {

                        if (content.length() == 22 || content.length() == 20) {
                            et_product_no.setText(content);
                            setEnableSerialnumber(false);
                            if ("安装".equals(acturalServiceType)) {
                                checkUHomeBind(content);
                            }
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "请检查机编码位数", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                    }
                    break;
                    case R.id.tv_no_wai: {
                        if (content.length() == 22 || content.length() == 20) {
                            et_no_wai.setText(content);
                            setEnableSerialnumberWai(false);
                            if (!"".equals(acturalServiceType)) {
                                if (acturalServiceType != null && "安装".equals(acturalServiceType)) {
                                    checkUHomeBind(content);
                                }
                            }
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "请检查机编码位数", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                    }
                    break;

                    case R.id.tv_no_nei: {
                        if (content.length() == 22 || content.length() == 20) {
                            et_no_nei.setText(content);
                            setEnableSerialnumberNei(false);

                        } else {
                            Toast toast = Toast.makeText(getActivity(), "请检查机编码位数", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                    }
                    break;

                    default: {
                        if (et_no_nei_x != null) {
                            et_no_nei_x.setText(content);
                            setEnableSerialnumberNeiX(false);
                        }

                    }
                }


                checkSerialnumber(content);


            }
        } else if (requestCode == 102) {//拍照回传
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(getActivity(), null, "图片压缩");
                    }
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);
                    filePathX = mCameraFilePath;
                    attachmentAdapter.addTemp();
                    lubanImage(mCameraFilePath);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 103) {//打开相册
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(getActivity(), null, "图片压缩");
                    }
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);
                    Uri uri = data.getData();

                    mCameraFilePath = UriToPathUtil.getRealFilePath(getActivity(), uri);
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File fileFolder = new File(Environment
                                .getExternalStorageDirectory(), "hs/TalvotecPhoto");//自定义文件夹
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs();
                        }

                        filePathX = new File(fileFolder, "photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath();

                        attachmentAdapter.addTemp();

                        lubanImage(mCameraFilePath);
                    } else {
                        Toast toast = Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 111) {
            if (resultCode == 114 && data != null) {
                String soundPath = data.getStringExtra("SOUND_RECODER_CODE");
                mCameraFilePath = soundPath;
                ((WorkOrderDetailActivity)getActivity()).isDoMark = true;
                ((WorkOrderDetailActivity)getActivity()).mlocationClient.startLocation();
            }
        } else if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String sn = data.getStringExtra("sn");
                et_sparepart_sn.setText(sn);
                querySnInfomation(sn);
            }
        } else if (requestCode == 107) {
            if (data != null) {
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                attachmentAdapter.addTemp();
                lubanImage(mCameraFilePath);
            }
        }
    }

    private void checkSerialnumberUrl(String oidContent) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("userName", "YOUR_USER_NAME");
        requestParams.put("pwd", "YOUR_PASSWORD");
        requestParams.put("oidContent", oidContent);


        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://oid.vendor.example/OIDProductInfoNew.asmx/GetProductInfo", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String s = new String(responseBody);

                String x = s.replaceAll("&lt;", "\\<");

                String xx = x.replaceAll("&gt;", "\\>");

                ProductInfoXMLBean productInfoXMLBean = xmlP(xx);

                if (TextUtils.isEmpty(productInfoXMLBean.productInfo.BarCode)) {
                    Toast toast = Toast.makeText(getActivity(), "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    prodNO_ResId = 0;
                } else {
                    boolean zzAir = JsonUtils.isZzAir(productInfoXMLBean.productInfo.BarCode);
                    if (zzAir) {
                        Toast toast = Toast.makeText(getActivity(), "请扫描条形码", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        checkSerialnumber(productInfoXMLBean.productInfo.BarCode);
                        if (prodNO_ResId == R.id.tv_product_no || prodNO_ResId == R.id.tv_no_wai) {
                            if ("安装".equals(acturalServiceType)) {
                                checkUHomeBind(productInfoXMLBean.productInfo.BarCode);
                            }
                        }
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                setNullSerialnumber();
                ShowToast.show("机编码校验失败");
            }
        });
    }


    private ProductInfoXMLBean xmlP(String xmlData) {
        ProductInfoXMLBean productInfoXMLBean = new ProductInfoXMLBean();
        try {
            //1,创建输入流
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlData.getBytes());
            //2,设置文件编码
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            //开始读取xml文件中的内容
            int type = xmlPullParser.getEventType();
            //3,循环判断xml文件的标签有哪些
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    //开始标签
                    case XmlPullParser.START_TAG:
                        // 获取元素名称
                        String name = xmlPullParser.getName();
                        if ("MsgCode".equals(name)) {
                            productInfoXMLBean.resultMessage.MsgCode = xmlPullParser.nextText();
                        } else if ("MsgContent".equals(name)) {
                            productInfoXMLBean.resultMessage.MsgContent = xmlPullParser.nextText();
                        } else if ("MsgTime".equals(name)) {
                            productInfoXMLBean.resultMessage.MsgTime = xmlPullParser.nextText();
                        } else if ("BrandCode".equals(name)) {
                            productInfoXMLBean.productInfo.BrandCode = xmlPullParser.nextText();
                        } else if ("BrandName".equals(name)) {
                            productInfoXMLBean.productInfo.BrandName = xmlPullParser.nextText();
                        } else if ("Department".equals(name)) {
                            productInfoXMLBean.productInfo.Department = xmlPullParser.nextText();
                        } else if ("DepartmentName".equals(name)) {
                            productInfoXMLBean.productInfo.DepartmentName = xmlPullParser.nextText();
                        } else if ("ClassCode".equals(name)) {
                            productInfoXMLBean.productInfo.ClassCode = xmlPullParser.nextText();
                        } else if ("ClassName".equals(name)) {
                            productInfoXMLBean.productInfo.ClassName = xmlPullParser.nextText();
                        } else if ("Material_Code".equals(name)) {
                            productInfoXMLBean.productInfo.Material_Code = xmlPullParser.nextText();
                        } else if ("Material_Descrition".equals(name)) {
                            productInfoXMLBean.productInfo.Material_Descrition = xmlPullParser.nextText();
                        } else if ("TypeCode".equals(name)) {
                            productInfoXMLBean.productInfo.TypeCode = xmlPullParser.nextText();
                        } else if ("TypeName".equals(name)) {
                            productInfoXMLBean.productInfo.TypeName = xmlPullParser.nextText();
                        } else if ("BarCode".equals(name)) {
                            productInfoXMLBean.productInfo.BarCode = xmlPullParser.nextText();
                        } else if ("ServerName".equals(name)) {
                            productInfoXMLBean.productInfo.ServerName = xmlPullParser.nextText();
                        } else if ("CreateDate".equals(name)) {
                            productInfoXMLBean.productInfo.CreateDate = xmlPullParser.nextText();
                        }
                        break;
                    //结束标签
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;

                }
                type = xmlPullParser.next();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return productInfoXMLBean;
    }
}
