package com.talvotec.module.detail;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.fragment.OrderHandleFragment;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeConflictUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener
{
    @BindView(R.id.complete)
    Button complete;

    private String workId, workorderNo;
    private WorkHandleBody workHandleBody;
    private WorkDetailBean workDetailBean;
    private WorkHandleEntity workHandleEntity;
    private List<Fragment> fragmentList = new ArrayList<>();
    ProgressDialog progressDialog;
    private String storagelocation;


    // 完工提交：校验处理信息、备件、故障逻辑、照片附件、机编码、地址和审核码，然后补全工单信息并提交
    private void complete()
    {

        // The handling form is expected as the second entry of fragmentList, so the fragment order
        // must not change.
        workHandleBody = ((OrderHandleFragment) fragmentList.get(1)).getWorkHandleBody();
        if (workHandleBody == null)
        {
            Toast.makeText(this, "请添加工单处理信息", Toast.LENGTH_SHORT).show();
            return;
        }

        List<SparePartBean> spareparts = ((OrderHandleFragment) fragmentList.get(1)).getSpareparts();
        if (spareparts.size() > 0)
        {
            for (SparePartBean bean : spareparts)
            {
                // Any spare part still in status 005 blocks completion.
                if ("005".equals(bean.getHsicrm_statuscode()))
                {
                    Toast.makeText(this, "备件状态未完善，请处理", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }


        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate()))
        {
            Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode()))
        {
            Toast.makeText(this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode()))
        {
            Toast.makeText(this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreeids()))
        {
            Toast.makeText(this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both tree ids and tree names must be filled. The T39 and audit code checks below index
        // into both.
        if(TextUtils.isEmpty(workHandleBody.getFailurelogicaltreenames())){
            Toast.makeText(this,"请完成故障逻辑选择",Toast.LENGTH_SHORT).show();
            return;
        }

        // Photo checks run only when the handling fragment reports a photo requirement.
        if (((OrderHandleFragment) fragmentList.get(1)).getPhotoDescribe())
        {

            // For 制冷 or any 空调 industry, T13 needs photos only with mode 100000015. Every other
            // service type always needs them.
            if("制冷".equals(workDetailBean.getHsicrm_industryname())||workDetailBean.getHsicrm_industryname().contains("空调")){
                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        // A file list that still contains the text "Attach" counts as missing
                        // photos.
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else if("厨电".equals(workDetailBean.getHsicrm_industryname())){

                // 厨电 relaxes both T13 and T14 this way, not only T13.
                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())||"T14".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else if("电热".equals(workDetailBean.getHsicrm_industryname())){

                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else if("洗涤".equals(workDetailBean.getHsicrm_industryname())){
                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else{
                if(workHandleEntity.getFileList().contains("Attach")){
                    Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }

        //需求服务类型T39、来源241且未结算的工单，校验实际服务类型、服务措施和服务方式
         if ("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement()))
        {
            // The fourth comma-separated entry of the tree ids is taken as the type, and the fifth
            // entry of the tree names as the measure.
            String type = workHandleBody.getFailurelogicaltreeids().split(",")[3];
            String measure = workHandleBody.getFailurelogicaltreenames().split(",")[4];
            if("T39".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                // With actual type T39, this fails only when the type is not EE and the measure is
                // not 整机. Either one matching is enough.
                if (!"EE".equals(type)&&!"整机".equals(measure)) {
                    Toast.makeText(this, "请选择对应的服务措施", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                // With actual type T13, this passes if any one holds: mode 100000005, type UU or
                // measure 整机.
                if(!"100000005".equals(workHandleBody.getHsicrm_actualservicemodecode())&&!"UU".equals(type)&&!"整机".equals(measure)){
                    Toast.makeText(this,"请选择对应的服务措施和服务方式",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else {
                Toast.makeText(this, "实际服务类型只能选择深度清洗或咨询", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())&&!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())&&!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname()))
        {
            //产品品类
            String hsicrm_productcategoryname = workHandleEntity.getHsicrm_productcategoryname();
            if(!TextUtils.isEmpty(hsicrm_productcategoryname)&&hsicrm_productcategoryname.contains("空调")&&"安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                //收集多个机编码
                if(workHandleBody.getProduct_code().size()<2) {
                    Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            // 鉴定（用户） orders whose serial starts with CEAAJ4002 also need at least two machine
            // codes.
            if (!TextUtils.isEmpty(hsicrm_actualservicetypename)
                    && "鉴定（用户）".equals(hsicrm_actualservicetypename)
                    && !TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                    && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")
                    && workHandleBody.getProduct_code().size()<2)
            {
                Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else
        {
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            //咨询、设计类工单以及需求服务类型T39、来源241且未结算的工单可以不填机编码
            if ((TextUtils.isEmpty(hsicrm_actualservicetypename)
                    || (!hsicrm_actualservicetypename.contains("咨询") && !hsicrm_actualservicetypename.contains("设计")))
                    && !("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement())))
            {
                Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_consumeraddr()))
        {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else
        {

            // Newlines are stripped first because the digit pattern in hasDigit cannot span a line
            // break. The address must contain at least one digit.
            if (!hasDigit(workHandleBody.getHsicrm_consumeraddr().replaceAll("\n", "")))
            {
                Toast.makeText(this, "请完善详细地址内容", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serviceprocess())){
            // An empty or null process is stored as "" before submission.
            workHandleBody.setHsicrm_serviceprocess("");
        }

        // The measure is the fifth tree name. The audit code rules below compare against it.
        String measure = workHandleBody.getFailurelogicaltreenames().split(",")[4];

        //审核码校验，按行业区分
        if("厨电".equals(workHandleEntity.getHsicrm_industryname())){
            // 厨电 requires an audit code only for 安装 with 整机(以旧换新). Any other 厨电 case must leave it
            // empty.
            if("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())&&"整机(以旧换新)".equals(measure)){
                if(TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                    Toast.makeText(this,"请添加审核码",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                Toast.makeText(this,"非厨电的整机(以旧换新,高端设计)不需要添加审核码",Toast.LENGTH_SHORT).show();
                return;
            }

        }else if("电热".equals(workHandleEntity.getHsicrm_industryname())){
            // 电热 requires an audit code for 整机(高端设计) under any service type, and for 整机(以旧换新) only
            // under 安装. Any other case must leave it empty.
            if(("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())&&"整机(以旧换新)".equals(measure))||"整机(高端设计)".equals(measure)){
                if(TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                    Toast.makeText(this,"请添加审核码",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                Toast.makeText(this,"非电热的整机(以旧换新)不需要添加审核码",Toast.LENGTH_SHORT).show();
                return;
            }

        }else{

            // Industries other than 厨电 and 电热 may never carry an audit code.
            if(!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                Toast.makeText(this,"非电热、厨电的以旧换新不需要添加审核码",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        workHandleBody.setHsicrm_workorderid(workorderNo);
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storagelocation);                           //仓库代码
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());      //服务工程师名字
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());   //工号


        // A missing binding result does not block submission. It warns, then submits as unbound
        // with empty reason name and code.
        if(workHandleBody.getHsicrm_isbound()==null){
            Toast.makeText(this,"未进行机编绑定校验",Toast.LENGTH_SHORT).show();
            workHandleBody.setHsicrm_isbound(false);
            workHandleBody.setHsicrm_unboundreasonname("");
            workHandleBody.setHsicrm_unboundreasoncode("");
        }

        // The dialog is shown before the product number check is called.
        progressDialog = ProgressDialog.show(this, "", "工单提交...");

        checkProductNo(1, workHandleBody.getHsicrm_serialnumber());
        WorkOrderHandleDao.saveData(workHandleEntity);
    }

    public boolean hasDigit(String s)
    {
        // matches() must cover the whole string, and "." does not cross line breaks here, so a
        // newline in the input makes this false even when a digit is present. For example, "Room
        // 12" gives true and "Main St" gives false.
        return Pattern.compile(".*\\d+.*").matcher(s).matches();
    }

    // 从开始时间起，持续 minutes 分钟的时间段是否与已有安排冲突
    private boolean isOk(String startTime, int minutes, String employeeNumber)
    {
        L.d(startTime + "  " + minutes);
        // Year, month and day markers become dashes, the day marker is dropped and ":00" is
        // appended for seconds. The input must therefore stop at minutes.
        Calendar start = DateUtils.stringToCalender(startTime.replace("年", "-").replace("月", "-")
                .replace("日", "") + ":00");
        Calendar end = (Calendar) start.clone();
        // Minutes are split into hours and remainder, so 90 adds 1 hour and 30 minutes.
        end.add(Calendar.HOUR_OF_DAY, minutes / 60);
        end.add(Calendar.MINUTE, minutes % 60);
        // Returns true when the span from start to end does not conflict for this employee.
        return TimeConflictUtil.getInstance().isNotConflict(start, end, employeeNumber);
    }
}
