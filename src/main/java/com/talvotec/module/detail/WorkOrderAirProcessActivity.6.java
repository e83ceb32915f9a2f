package com.talvotec.module.detail;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 空调
public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private WorkHandleEntity workHandleEntity;

    /**
     * Shared pattern for photo timestamps and the watermark text.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public boolean isCharge = true;

    private ProgressDialog progressDialog;
    private String mCameraFilePath;
    private String workOrderNo;
    @BindView(R.id.et_feedback)
    TextView feedback;
    private String workId;

    private WorkHandleBody workHandleBody;
    private WorkDetailBean workDetailBean;
    private AttachmentAdapter attachmentAdapter;

    AttachmentEntityDao attachmentEntityDao;
    private String storageLocation;


    private String filePathX;
    private Bitmap bitmapSrc;

    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.no_charge)
    TextView noCharge;

    public WorkHandleBody getWorkHandleBody() {
        //地址(添加表单)

        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        // Failure codes and names are fixed values and must stay paired position by position.
        workHandleBody.setFailurelogicaltreeids("QS,QS,QS,W1,71L");//获取故障编码
        workHandleBody.setFailurelogicaltreenames("缺省,缺省,缺省,安装,整机");//获取故障描述
        workHandleBody.setHsicrm_serviceprocess(feedback.getText().toString().trim()); //服务过程
        // The service process is written to both the request body and the local entity, then saved
        // locally below.
        workHandleEntity.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        workHandleBody.setHsicrm_otherfee("0.00");
        workHandleBody.setHsicrm_auditcode("");
        workHandleBody.setHsicrm_attribute10("0");
        workHandleBody.setHsicrm_attribute12("");

        WorkOrderHandleDao.updateData(workHandleEntity);
        return workHandleBody;
    }

    List<String> arrayPhotoDescribe = null;
    private int markFlag = 0;

    public void addFile(String photoContent, AMapLocation aMapLocation, float distance, String photoAddress) {
        // The adapter gets the new path first. The stored file list and the attachment record
        // follow.
        attachmentAdapter.repData(mCameraFilePath);

        // While arrayPhotoDescribe is null, the new path is appended. Otherwise the stored list is
        // rebuilt only from attachmentList.
        if (arrayPhotoDescribe == null) {
            attachmentList.add(mCameraFilePath);

            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : attachmentList) {
                sb.append(s);
                sb.append(",");
            }
            // Drops the trailing comma. An empty attachmentList leaves an empty file list.
            if (sb.length() > 0) {
                sb = new StringBuilder(sb.substring(0, sb.length() - 1));
            }

            workHandleEntity.setFileList(sb.toString());
        }
        WorkOrderHandleDao.updateData(workHandleEntity);

        // The photo caption goes into saveAttach's photoAddress parameter, which becomes
        // photoaddr. The caller's photoAddress becomes the address.
        saveAttach(mCameraFilePath, photoContent, aMapLocation, distance, photoAddress);
    }

    /**
     * Skips the "Attach" placeholder and any path that already has a record, so a path is inserted
     * at most once. aMapLocation must be non-null.
     */
    private void saveAttach(String fileStr, String photoAddress, AMapLocation aMapLocation, float distance, String address) {
        if (!"Attach".equals(fileStr)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            long data = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
            if (data > 0) {
                return;
            }

            AttachmentEntity attachmentEntity = new AttachmentEntity();
            attachmentEntity.setRegioncode(storageLocation);
            attachmentEntity.setUser(SpUtils.getEnployeeNumber());
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workOrderNo);
            attachmentEntity.setFileStr(fileStr);
            // New records always start as not uploaded.
            attachmentEntity.setStatus("0"); //0未上传 1上传中 2上传完成
            attachmentEntity.setPhotodistance("" + distance);
            attachmentEntity.setPhotolatitude("" + aMapLocation.getLatitude());
            attachmentEntity.setPhotolongitude("" + aMapLocation.getLongitude());
            String nowTime = format.format(new Date());

            attachmentEntity.setPhototime(nowTime);
            // An empty address is stored as a fixed fallback text, never left empty.
            if (TextUtils.isEmpty(address)) {
                attachmentEntity.setAddress("录音无法获取地址");
            } else {
                attachmentEntity.setAddress("" + address);
            }

            attachmentEntity.setPhotoaddr(photoAddress);

            attachmentEntityDao.insert(attachmentEntity);
        }

    }

    private ArrayList<String> attachmentList = new ArrayList<>();

    /**
     * Updates only the first record matching the path, re-binding it to this order and storage
     * location. No record is created when none exists.
     */
    private void createNoMark(String fileStr) {
        if (TextUtils.isEmpty(fileStr))
            return;

        if (!"Attach".equals(fileStr)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            List<AttachmentEntity> attachmentEntity = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
            if (attachmentEntity != null && attachmentEntity.size() > 0) {
                AttachmentEntity lastEntity = attachmentEntity.get(0);
                lastEntity.setRegioncode(storageLocation);
                lastEntity.setWorkId(workId);
                lastEntity.setWorkNo(workOrderNo);
                attachmentEntityDao.update(lastEntity);
            }

        }
    }

    public void createMarkBitmap(String content, AMapLocation aMapLocation, float distance, String photoAddress) {

        // The dialog is dismissed before any early return, so it closes even when processing
        // fails.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int dp = DisplayUtil.getScreenWidth(this);
        // markFlag 0 watermarks a camera photo and 2 an album photo. Only the caption suffix
        // differs. 1 saves without a watermark. Any other value adds the path straight to the
        // adapter.
        if (markFlag == 0) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }

            String title = content + "（拍照）";
            //按照输出指定的宽，高，Bitmap对象
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();

            //根据宽，高创建一张空白Bitmap图片，并在这张图上绘制
            Bitmap mark = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //创建空白bitmap对应的画布
            Canvas canvas = new Canvas(mark);
            //创建画刷
            Paint paintTitle = new Paint();
            //设置字体，字体大小，字体颜色
            Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
            paintTitle.setColor(Color.GREEN);
            paintTitle.setTypeface(typeface);
            //软编码，将dp转换成px
            paintTitle.setTextSize((DisplayUtil.dp2px(this, 8) * width / dp));

            //具有图片重量的显示出来
            canvas.drawBitmap(bitmapSrc, 0, 0, paintTitle);

            JsonUtils.getPaint(this, width, dp, canvas, height, SpUtils.getEnployeeNumber() + "\n" + format.format(new Date()) + "\n" + title);

            // mCameraFilePath must point at the saved watermarked file before addFile, which reads
            // it.
            File file = CameraBitmapUtil.saveFile(mark, filePathX);
            mCameraFilePath = file.getAbsolutePath();
            addFile(title, aMapLocation, distance, photoAddress);

            // Recycled only after the file is written. bitmapSrc is not recycled here.
            mark.recycle();
        } else if (markFlag == 2) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }

            String title = content + "（相册）";
            //按照输出指定的宽，高，Bitmap对象
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();

            //根据宽，高创建一张空白Bitmap图片，并在这张图上绘制
            Bitmap mark = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //创建空白bitmap对应的画布
            Canvas canvas = new Canvas(mark);
            //创建画刷
            Paint paintTitle = new Paint();
            //设置字体，字体大小，字体颜色
            Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
            paintTitle.setColor(Color.GREEN);
            paintTitle.setTypeface(typeface);
            //软编码，将dp转换成px
            paintTitle.setTextSize((DisplayUtil.dp2px(this, 8) * width / dp));

            //具有图片重量的显示出来
            canvas.drawBitmap(bitmapSrc, 0, 0, paintTitle);

            JsonUtils.getPaint(this, width, dp, canvas, height, SpUtils.getEnployeeNumber() + "\n" + format.format(new Date()) + "\n" + title);

            File file = CameraBitmapUtil.saveFile(mark, filePathX);
            mCameraFilePath = file.getAbsolutePath();
            addFile(title, aMapLocation, distance, photoAddress);

            mark.recycle();
        } else if (markFlag == 1) {
            addFile(content, aMapLocation, distance, photoAddress);
            // addFile has already inserted the record when none existed, so this only updates an
            // existing one.
            createNoMark(mCameraFilePath);
        } else {

            attachmentAdapter.addData(mCameraFilePath);

            attachmentList.add(mCameraFilePath);
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }

            WorkOrderHandleDao.updateData(workHandleEntity);

            // A null address means this record always gets the fallback address text.
            saveAttachRecord(mCameraFilePath, null, aMapLocation);
        }
        // Runs on every path except the two early returns.
        SystemUtil.fileUp(this, workOrderNo);

    }

    private void dealMaterial() {
        boolean be = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials m : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(m.getHsicrm_materialprivatenumber())) {
                    be = true;
                    break;
                }
            }
        }
        //maerial 是否收费
        boolean isNo = true;
        // && binds tighter than ||, so this reads as (materials present and every one has a
        // private number) or any surcharge present. Only when neither holds are the toggle colours
        // switched here.
        if (workDetailBean.getMaterials().size() > 0 && !be || workDetailBean.getSurcharges().size() > 0) {
            isNo = true;
        } else {
            isNo = false;
            noCharge.setBackgroundColor(getResources().getColor(R.color.white));
            charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        double mt = 0;
        // 材料和附加费共用同一个拼接串
        String matrials = "";

        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {
            List<WorkDetailBean.Materials> cutMaterials = new ArrayList<>();
            for (WorkDetailBean.Materials m : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(m.getHsicrm_materialprivatenumber())) {
                    cutMaterials.add(m);
                }
            }
            // Materials without a private number are removed from the detail bean's own list. The
            // size checks further down, including the one choosing how the total is shown, see the
            // shortened list.
            workDetailBean.getMaterials().removeAll(cutMaterials);

            List<WorkHandleBody.MatrialsBody> data1 = new ArrayList<>();
            for (WorkDetailBean.Materials m : workDetailBean.getMaterials()) {
                if (!TextUtils.isEmpty(matrials)) {
                    matrials += ";";
                }
                // Record layout shared by materials and surcharges. Fields are comma-separated and
                // records are joined by ";". Order: id, count, price, type, use status, frequently
                // used, classify, unit, specification, name, consumer-self. Type is "1" for a
                // material and "2" for a surcharge. The parsers below read fields by these
                // positions, so the order must stay in step.
                matrials += m.getHsicrm_materialprivatenumber() + "," + m.getHsicrm_count() + "," + m.getHsicrm_price() + ",1," +
                        m.getHsicrm_usestatus() + "," + m.isHsicrm_isfrequentlyused() + "," + m.getHsicrm_classify() + "," + m.getHsicrm_unit() + "," + m.getHsicrm_specification() + "," + m.getHsicrm_materialsname() + "," + m.isHsicrm_consumerself();
                // Each product is formed in BigDecimal from the decimal strings, so 3 × 0.1 gives
                // exactly 0.3, not 0.30000000000000004. It is then added as a double.
                mt += new BigDecimal(String.valueOf(m.getHsicrm_count())).multiply(new BigDecimal(String.valueOf(m.getHsicrm_price()))).doubleValue();

                WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                matrialsBody.setHsicrm_materialprivatenumber(m.getHsicrm_materialprivatenumber());
                matrialsBody.setHsicrm_count(m.getHsicrm_count());
                matrialsBody.setHsicrm_isfrequentlyused(m.isHsicrm_isfrequentlyused());
                matrialsBody.setHsicrm_materialsname(m.getHsicrm_materialsname());
                matrialsBody.setHsicrm_price(m.getHsicrm_price());
                matrialsBody.setHsicrm_unit(m.getHsicrm_unit());
                matrialsBody.setHsicrm_specification(m.getHsicrm_specification());
                matrialsBody.setHsicrm_classify(m.getHsicrm_classify());
                matrialsBody.setHsicrm_consumerself(m.isHsicrm_consumerself());
                data1.add(matrialsBody);

            }
            workHandleBody.setMaterials(data1);
        } else if (!isNo) {
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.MatrialsBody> data1 = new ArrayList<>();
                String materials[] = workHandleEntity.getHsicrm_materials().split(";");
                for (String s : materials) {
                    String[] m = s.split(",");
                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    // Records with two or three fields are skipped. Any other record is read up to
                    // index 9, so it needs at least ten fields.
                    if (m.length == 2 || m.length == 3)
                        continue;

                    if ("1".equals(m[3])) {
                        matrialsBody.setHsicrm_materialprivatenumber(m[0]);
                        matrialsBody.setHsicrm_count(Double.parseDouble(m[1]));
                        matrialsBody.setHsicrm_price(Double.parseDouble(m[2]));
                        // Only the exact text "True" counts as frequently used. Any other value,
                        // including "true", gives false.
                        if ("True".equals(m[5])) {
                            matrialsBody.setHsicrm_isfrequentlyused(true);
                        } else {
                            matrialsBody.setHsicrm_isfrequentlyused(false);
                        }
                        matrialsBody.setHsicrm_classify(m[6]);
                        matrialsBody.setHsicrm_unit(m[7]);
                        matrialsBody.setHsicrm_specification("" + m[8]);
                        matrialsBody.setHsicrm_materialsname(m[9]);
                        data1.add(matrialsBody);
                        mt += new BigDecimal(m[1]).multiply(new BigDecimal(m[2])).doubleValue();
                    }
                }
                workHandleBody.setMaterials(data1);
            }
        }

        double mm2 = 0;
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {
            List<WorkHandleBody.HsicrmMaterialsBean> data = new ArrayList<>();
            for (MaterialsBean m : workDetailBean.getSurcharges()) {
                if (!TextUtils.isEmpty(matrials)) {
                    matrials += ";";
                }
                matrials += m.getHsicrm_cfg_materialsid() + "," + m.getNum() + "," + m.getHsicrm_guidingprice() + ",2," +
                        m.getHsicrm_usestatus() + "," + m.getHsicrm_isfrequentlyused() + "," + m.getHsicrm_classify() + "," + m.getHsicrm_unit() + "," + m.getHsicrm_specification() + "," + m.getHsicrm_materialname() + ",false";

                mm2 += new BigDecimal(String.valueOf(m.getNum())).multiply(new BigDecimal(String.valueOf(m.getHsicrm_guidingprice()))).doubleValue();
                WorkHandleBody.HsicrmMaterialsBean materialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                materialsBean.setHsicrm_cfg_materialsid(m.getHsicrm_cfg_materialsid());
                materialsBean.setHsicrm_count(m.getNum());
                data.add(materialsBean);

            }
            workHandleBody.setSurcharges(data);

            // The joined string holds the materials built above plus the surcharges. It is stored
            // only on this branch and on the last else, so a stored string is kept untouched when
            // both lists are empty and fees are charged.
            workHandleEntity.setHsicrm_materials(matrials);
            WorkOrderHandleDao.updateData(workHandleEntity);
        } else if (!isNo) {
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.HsicrmMaterialsBean> data = new ArrayList<>();
                String ms[] = workHandleEntity.getHsicrm_materials().split(";");
                for (String s : ms) {
                    String[] m = s.split(",");
                    if (m.length == 2 || m.length == 3)
                        continue;
                    // Only type "2" records become surcharges here. Type "1" records were handled
                    // by the materials parser.
                    if ("2".equals(m[3])) {
                        WorkHandleBody.HsicrmMaterialsBean materialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                        materialsBean.setHsicrm_cfg_materialsid(m[0]);
                        materialsBean.setHsicrm_count(Double.parseDouble(m[1]));
                        data.add(materialsBean);
                        mm2 += new BigDecimal(m[1]).multiply(new BigDecimal(m[2])).doubleValue();
                    }
                }
                workHandleBody.setSurcharges(data);
            }

        } else {
            workHandleEntity.setHsicrm_materials(matrials);
            WorkOrderHandleDao.updateData(workHandleEntity);
        }

        // With both lists empty, the total comes from the stored string and sums every record
        // regardless of type.
        if (workDetailBean.getMaterials().size() <= 0 && workDetailBean.getSurcharges().size() <= 0) {
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                double sum = 0;
                String d[] = workHandleEntity.getHsicrm_materials().split(";");
                for (String ddf : d) {
                    String[] s = ddf.split(",");
                    if (s.length == 2 || s.length == 3)
                        continue;
                    sum += new BigDecimal(s[1]).multiply(new BigDecimal(s[2])).doubleValue();
                }
                // "##0.00" always shows two decimals, e.g. 12.5 → "12.50" and 0 → "0.00".
                String content = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(sum) + "</font>元";
                charge.setText(Html.fromHtml(content));

                // isCharge is false whenever a fee total is displayed, and true only when nothing
                // is stored.
                isCharge = false;
                noCharge.setBackgroundColor(getResources().getColor(R.color.white));
                charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                isCharge = true;
                noCharge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                charge.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {
            String content1 = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(mt + mm2) + "</font>元";
            charge.setText(Html.fromHtml(content1));

            isCharge = false;
            noCharge.setBackgroundColor(getResources().getColor(R.color.white));
            charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void saveAttachRecord(String fileStr, String photoAddress, AMapLocation aMapLocation) {
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) {
            return;
        }

        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        long data = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
        if (data > 0) {
            return;
        }

        AttachmentEntity attachmentEntity = new AttachmentEntity();
        attachmentEntity.setRegioncode(storageLocation);
        attachmentEntity.setUser(SpUtils.getEnployeeNumber());
        attachmentEntity.setWorkId(workId);
        attachmentEntity.setWorkNo(workOrderNo);
        attachmentEntity.setFileStr(fileStr);
        attachmentEntity.setStatus("0"); //0未上传 1上传中 2上传完成

        attachmentEntity.setPhotolatitude("" + aMapLocation.getLatitude());
        attachmentEntity.setPhotolongitude("" + aMapLocation.getLongitude());
        // Distance is fixed at "20" for these records rather than measured.
        attachmentEntity.setPhotodistance("20");
        String nowTime = format.format(new Date());

        attachmentEntity.setPhototime(nowTime);
        if (TextUtils.isEmpty(photoAddress)) {
            attachmentEntity.setAddress("录音无法获取地址");
        } else {
            attachmentEntity.setAddress(photoAddress);
        }

        attachmentEntityDao.insert(attachmentEntity);
    }


}
