/*
 * Declares the Retrofit HTTP endpoints the app uses for field-service work: engineer registration
 * with face and ID checks, login and passwords, work order lists, details, dispatch, grabbing and
 * submission, spare parts and materials, payment and settlement, leave and resignation requests,
 * file uploads and location reports. Retrofit builds an implementation from the annotations, and
 * each method maps its arguments onto query parameters, form fields, multipart parts, headers or a
 * JSON body. Relative paths resolve against the base URL of whichever Retrofit instance creates
 * the proxy, so one declaration can reach different servers. Every method returns an
 * rx.Observable. With Retrofit's RxJava adapter nothing is sent until a subscriber attaches, and
 * each subscription sends its own request. No state is shared between methods; endpoints that need
 * a token take it as an Authorization argument on every call.
 */
package com.talvotec.data.net;

import com.talvotec.data.entity.TypeofProdEntity;
import com.talvotec.data.net.result.DataAiResult;
import com.talvotec.data.net.result.DataCommonResult;
import com.talvotec.data.net.result.DataRetInfo;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.DataVersionResult;
import com.talvotec.data.net.result.DataZJResult;
import com.talvotec.data.net.result.LocationResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResults;
import com.talvotec.module.calendar.body.TimeOrderCaBody;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;
import com.talvotec.module.detail.body.AttachFileBean;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.AttachGetBody;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.CreateMaterialBody;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EmployeeSignBody;
import com.talvotec.module.detail.body.EncourageMountBean;
import com.talvotec.module.detail.body.OrderFileBean;
import com.talvotec.module.detail.body.OrderFileBody;
import com.talvotec.module.detail.body.OrderStatusDateBean;
import com.talvotec.module.detail.body.OrderStatusDateBean2;
import com.talvotec.module.detail.body.OrderStatusDateBody;
import com.talvotec.module.detail.body.OrderStatusDateBody2;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.QRCodeBean;
import com.talvotec.module.detail.body.QRCodeBody;
import com.talvotec.module.detail.body.QRCodeZjBean;
import com.talvotec.module.detail.body.QueryMaterialBean;
import com.talvotec.module.detail.body.QueryMaterialBody;
import com.talvotec.module.detail.body.QuerySnBody;
import com.talvotec.module.detail.body.SerialNumber;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceCategoryBean;
import com.talvotec.module.detail.body.ServiceModelBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.SignExceptionBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.SnInfoBody;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.SparePartBody;
import com.talvotec.module.detail.body.UpperTimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.body.track.SaveTidBody;
import com.talvotec.module.detail.body.track.SignInfoBody;
import com.talvotec.module.detail.body.track.TrackGetParamBean;
import com.talvotec.module.detail.trouble.FailuresBean;
import com.talvotec.module.detailhandle.body.AbnormalFeedbackBody;
import com.talvotec.module.detailhandle.body.CompletedBean;
import com.talvotec.module.detailhandle.body.DictionariyBean;
import com.talvotec.module.detailhandle.body.HomeBillBody;
import com.talvotec.module.detailhandle.body.MainSoldierBean;
import com.talvotec.module.detailhandle.body.MainSoldierBody;
import com.talvotec.module.detailhandle.body.MaterialNewBean;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.module.detailhandle.body.ParacellCreateBody;
import com.talvotec.module.detailhandle.body.ParacellDudyBean;
import com.talvotec.module.detailhandle.body.ParacellDutyBody;
import com.talvotec.module.detailhandle.body.ParacellUpdateBody;
import com.talvotec.module.detailhandle.body.ParallelBean;
import com.talvotec.module.detailhandle.body.ParallelBody;
import com.talvotec.module.detailhandle.body.PayBeanModel;
import com.talvotec.module.detailhandle.body.PayBody;
import com.talvotec.module.detailhandle.body.PayExceptionBean;
import com.talvotec.module.detailhandle.body.PayExceptionBody;
import com.talvotec.module.detailhandle.body.PayTypeBean;
import com.talvotec.module.detailhandle.body.PayValueBean;
import com.talvotec.module.detailhandle.body.SettlementBody;
import com.talvotec.module.detailhandle.body.UserAssociatedBean;
import com.talvotec.module.detailhandle.body.WorkOrderReleasebean;
import com.talvotec.module.grab.body.GrabBody;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabHistoryBean;
import com.talvotec.module.grab.body.GrabOrderBean;
import com.talvotec.module.leave.bean.LogicalBean;
import com.talvotec.module.leave.bean.RecordDetail;
import com.talvotec.module.leave.bean.RecordOfficeDetail;
import com.talvotec.module.leave.bean.RecordsBean;
import com.talvotec.module.leave.bean.RecordsOfficeBean;
import com.talvotec.module.leave.body.ApplyBody;
import com.talvotec.module.leave.body.ApplyQuitBody;
import com.talvotec.module.leave.body.QuitRevokeBody;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.LoginBean;
import com.talvotec.module.login.body.LoginBody;
import com.talvotec.module.login.body.UpdateInfoBody;
import com.talvotec.module.login.body.UpdateVersionBean;
import com.talvotec.module.login.body.UpdateVersionBody;
import com.talvotec.module.main.UserSignBody;
import com.talvotec.module.main.bean.ArtificialAuthenticationBean;
import com.talvotec.module.main.bean.ArtificialAuthenticationBody;
import com.talvotec.module.main.bean.CertificationBean;
import com.talvotec.module.main.bean.CertificationCodeBean;
import com.talvotec.module.main.bean.ChangePassBody;
import com.talvotec.module.main.bean.CornerTypeBean;
import com.talvotec.module.main.bean.CornerTypeBody;
import com.talvotec.module.main.bean.FaceBean;
import com.talvotec.module.main.bean.FaceLogBody;
import com.talvotec.module.main.bean.FaceNewBody;
import com.talvotec.module.main.bean.FaceOldBody;
import com.talvotec.module.main.bean.FaceRegBean;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.main.bean.FailuresBody;
import com.talvotec.module.main.bean.FeedbackBody;
import com.talvotec.module.main.bean.ForgetPassBody;
import com.talvotec.module.main.bean.ForgetSubmitBody;
import com.talvotec.module.main.bean.IdentifyByPhoneId;
import com.talvotec.module.main.bean.ImgBody;
import com.talvotec.module.main.bean.PhoneId;
import com.talvotec.module.main.bean.PhoneIdContent;
import com.talvotec.module.main.bean.PhoneVerificationCode;
import com.talvotec.module.main.bean.QueryMemberBean;
import com.talvotec.module.main.bean.ServiceDetailBean;
import com.talvotec.module.main.bean.ServiceEngineerRegister;
import com.talvotec.module.main.bean.ServiceStationInfo;
import com.talvotec.module.main.bean.ServiceWorkBean;
import com.talvotec.module.main.bean.Signpictures;
import com.talvotec.module.main.bean.WarrantyPeriodBean;
import com.talvotec.module.main.bean.WorkCountBean;
import com.talvotec.module.my.UserUpdateBody;
import com.talvotec.module.my.body.AccountBean;
import com.talvotec.module.my.body.BIllDetailsBean;
import com.talvotec.module.my.body.ElectronicCardBean;
import com.talvotec.module.my.body.IncomeBean;
import com.talvotec.module.my.body.OnlinePayBean;
import com.talvotec.module.my.body.OnlinePayBody;
import com.talvotec.module.my.body.SettleStatusBean;
import com.talvotec.module.my.body.StartInfoBean;
import com.talvotec.module.my.body.StartInfoBody;
import com.talvotec.module.my.body.TipOffRecordBean;
import com.talvotec.module.my.body.UserInfoChangePhoneBody;
import com.talvotec.module.my.body.UserInfoGetVerifyCodeBody;
import com.talvotec.module.my.body.UserInfoNormalBean;
import com.talvotec.module.officer.body.OfficeEngineerBean;
import com.talvotec.module.officer.body.OfficeWorkOrderBean;
import com.talvotec.module.officer.body.OfficerDealCountBean;
import com.talvotec.module.officer.body.OfficerSaveEngineerBody;
import com.talvotec.module.pay.body.QuickCountBean;
import com.talvotec.module.pay.body.QuickTokenBean;
import com.talvotec.module.pay.body.UpdateCountBody;
import com.talvotec.module.service.body.HistoryFileBean;
import com.talvotec.module.service.body.HistoryFileBody;
import com.talvotec.module.service.body.LiveRequestBody;
import com.talvotec.module.service.body.ServiceSoldierBean;
import com.talvotec.module.service.body.ServiceSoldierBody;
import com.talvotec.module.service.body.SpartDetailBean;
import com.talvotec.module.service.body.SpartPartsBody;
import com.talvotec.module.service.body.StockCheckBean;
import com.talvotec.module.service.body.StockCheckBody;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.module.service.body.UpFileIdBody;
import com.talvotec.module.workorder.body.AddAddressBean;
import com.talvotec.module.workorder.body.AddAirBean;
import com.talvotec.module.workorder.body.AddAirBody;
import com.talvotec.module.workorder.body.AddOrderBean;
import com.talvotec.module.workorder.body.AddOrderBody;
import com.talvotec.module.workorder.body.AddPriceBean;
import com.talvotec.module.workorder.body.AddressGeoBean;
import com.talvotec.module.workorder.body.EngineerAttachBean;
import com.talvotec.module.workorder.body.EngineerDelAttachBody;
import com.talvotec.module.workorder.body.EngineerInstallStandardBean;
import com.talvotec.module.workorder.body.EngineerObjectBean;
import com.talvotec.module.workorder.body.EngineerObjectBeanResult;
import com.talvotec.module.workorder.body.EngineerOrderSubBean;
import com.talvotec.module.workorder.body.EngineerOrderSubBeanResult;
import com.talvotec.module.workorder.body.ExtensionProjectBean;
import com.talvotec.module.workorder.body.ExtensionTypeBean;
import com.talvotec.module.workorder.body.FirstOrderBean;
import com.talvotec.module.workorder.body.FirstOrderBody;
import com.talvotec.module.workorder.body.OrderVerifyBean;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.module.workorder.body.SecondOrderBody;
import com.talvotec.module.workorder.body.SubOrderPictureGetBean;
import com.talvotec.module.workorder.body.SubOrderPictureGetBody;
import com.talvotec.module.workorder.body.TipOffApplyBody;
import com.talvotec.module.workorder.body.TipOffDeliveryInfoBean;
import com.talvotec.module.workorder.body.TipOffUntieApprovalBody;
import com.talvotec.module.workorder.body.UploadBean;
import com.talvotec.module.workorder.body.UploadSerialnumberBody;
import com.talvotec.service.location.LocationBody;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit resolves each annotation path against its base URL with standard URL rules, and three
 * cases depend on that. A path with a leading slash, as in "/app/saveLogs", replaces any path part
 * of the base URL and keeps only the host. The "." used by firstWorkOrder posts to the base URL
 * itself. The dictionary endpoints carry a fixed query string inside the path. Several paths are
 * declared twice with different request or response types, so a change to one server contract can
 * affect two methods.
 */
public interface TalvotecApi {

    //人脸识别授权
    @GET("api/Servicestationdata/IdentityAuthentication")
    Observable<UnilifeTotalResult<FaceRegBean>> identityAuthentication(@Query("hsicrm_idnumber") String idNumber, @Query("hsicrm_ss_servicestationid") String servicestationid);

    /**
     * @api {get} api/Servicestationdata/GetMobilePhoneVerificationCode 服务工程师注册得到验证码
     * @apiName GetMobilePhoneVerificationCode
     * @apiGroup Servicestationdata
     * @apiPermission 客户端->服务端
     * @apiDescription 用户注册（用于验证手机号码是否注册过）
     * @apiParam {String} hsicrm_mobilephone 手机号码
     * @apiParam {String} hsicrm_employeenumber 员工工号
     */
    @GET("api/Servicestationdata/GetMobilePhoneVerificationCode")
    Observable<UnilifeTotalResult<PhoneVerificationCode>> getMobilePhoneVerificationCode(@Query("hsicrm_mobilephone") String phonenumber, @Query("hsicrm_employeenumber") String employeenumber);

    /**
     * 保存网点工程师
     *
     * @param userCode
     * @param body
     * @return
     */
    @POST("iservice/saveEngineer")
    Observable<DataTotalResult<String>> saveOfficerEngineer(@Query("userCode") String userCode, @Body OfficerSaveEngineerBody body);

    /**
     * 获取网点所有工程师
     *
     * @param storageLocation
     * @param serviceCategory
     * @param productCategory
     * @param netCode
     * @param workordernumber
     * @return
     */
    @GET("iservice/getServiceEngineerPage")
    Observable<DataTotalResult<OfficeEngineerBean>> getOfficerEngineerList(@Query("storageLocation") String storageLocation, @Query("serviceCategoryCode") String serviceCategory
            , @Query("netCode") String netCode, @Query("productCategoryCode") String productCategory, @Query("woNo") String workordernumber);

    //保存日志
    @POST("/app/saveLogs")
    Observable<UnilifeTotalResult<String>> saveLogs(@Body AttachFileBody body);

    /**
     * 获取网点工程师处理数量
     *
     * @param netCode
     * @return
     */
    @GET("app/homepage/EngineerDealCount")
    Observable<DataTotalResult<OfficerDealCountBean>> getOfficerEngineerDealCount(@Query("netCode") String netCode);

    /**
     * 获取网点工单列表，按状态筛选
     *
     * @param netCode
     * @param statuscode
     * @param pageNumber
     * @param pageSize
     * @param search
     * @return
     */
    @GET("app/net/workorderList")
    Observable<DataTotalResult<OfficeWorkOrderBean>> getOfficerOrderList(@Query("netCode") String netCode, @Query("statusType") int statuscode
            , @Query("pageSize") int pageSize, @Query("pageIndex") int pageNumber,
                                                                         @Query("search") String search);

    /**
     * 根据工号获取微信二维码
     *
     * @param empId
     * @return
     */
    @FormUrlEncoded
    @POST("mpWeixin/getQrcodeByGh")
    Observable<DataTotalResults<QRCodeBean>> getQrcodeByGh(@Field("empid") String empId);

    /**
     * 新工程师注册
     *
     * @return
     */
    @POST("networkAccess/app/register/newServiceMan")
    Observable<DataTotalResult<String>> getNewEmployeeRegister(@Body FaceNewBody body);

    /**
     * 老工程师注册
     *
     * @return
     */
    @POST("networkAccess/app/register/oldServiceMan")
    Observable<DataTotalResult<String>> getOldEmployeeRegister(@Body FaceOldBody body);

    /**
     * 查询网点信息
     *
     * @param servicestationcode 服务网点编码
     * @return
     */
    @GET("api/Servicestationdata/GetServiceStationInfo")
    Observable<UnilifeTotalResult<ServiceStationInfo>> getServiceStationInfo(@Query("hsicrm_servicestationcode") String servicestationcode);

    /**
     * 获取网点服务工程师信息
     *
     * @param body
     * @return
     */
    @POST("api/GetFlowServicestationInfo")
    Observable<UnilifeTotalResult<List<ServiceSoldierBean>>> getServiceSoldierList(@Body ServiceSoldierBody body);

    /**
     * 查询零件信息
     *
     * @param orderNo
     * @param regionCode
     * @return
     */
    @GET("api/SpareParts/GetSparePartsList")
    Observable<UnilifeTotalResult<List<SparePartBean>>> getSparepartsList(@Query("workorderNo") String orderNo, @Query("regioncode") String regionCode);

    /**
     * 提交选择的工程师
     *
     * @param body
     * @return
     */
    @POST("ordinaryOrder/saveEngineerByAPP")
    Observable<DataTotalResult<String>> submitSoldier(@Body MainSoldierBody body);

    /**
     * 支付异常申诉
     *
     * @param body
     * @return
     */
    @POST("appPayExceptionAppeal")
    Observable<DataTotalResult<String>> payExceptionAppeal(@Body PayExceptionBody body);


    /**
     * 签到上报异常接口
     *
     * @param body
     * @return
     */
    @POST("appsinexceptionAppeal")
    Observable<DataTotalResult<String>> signExceptionAppeal(@Body SignExceptionBody body);

    /**
     * 查询sn码返回数据
     *
     * @param body
     * @return
     */
    @POST("webService/order/appQuerySnNoInfo")
    Observable<UnilifeTotalResult<String>> appQuerySnNoInfo(@Body QuerySnBody body);

    /**
     * 判断token有效
     * @param token
     * @param resourceId
     * @return
     */
    @FormUrlEncoded
    @POST("token/validate")
    Observable<DataTotalResult<String>> checkToken(@Field("token") String token, @Field("resourceId") String resourceId);


    /**
     * 获取主掌柜签到状态
     *
     * @param body
     * @return
     */
    @POST("APPSetting/getPage")
    Observable<DataTotalResult<EmployeeSignBean>> appSetting(@Body EmployeeSignBody body);


    /**
     * 根据地址获取地理编码
     *
     * @param addresses
     * @return
     */
    @GET("v1/fendan")
    Observable<UnilifeTotalResult<List<AddressGeoBean>>> geoCodingAddresses(@Query("addresses") String addresses);


    /**
     * 更多---问题提交
     *
     * @param body
     * @return
     */
    @POST("problemFeedback/insert")
    Observable<DataTotalResult<Object>> problemFeedback(@Body FeedbackBody body);

    /**
     * 更多---忘记密码---验证码
     *
     * @param body
     * @return
     */
    @POST("message/sendIdentify")
    Observable<DataTotalResult<CertificationCodeBean>> sendMessage(@Body ForgetPassBody body);

    /**
     * 版本更新检查
     *
     * @param body
     * @return
     */
    @POST("userVersion/checkNewVersion")
    Observable<DataVersionResult<UpdateVersionBean>> updateVersion(@Body UpdateVersionBody body);

    /**
     * 更多---修改密码
     *
     * @param body
     * @return
     */
    @POST("sysUser/updatePassword")
    Observable<DataTotalResult<String>> changePass(@Body ChangePassBody body);


    /**
     * 提交版本信息
     *
     * @param body
     * @return
     */
    @POST("userVersion/userVersionInfo")
    Observable<DataVersionResult<String>> submitVersionInfo(@Body UpdateInfoBody body);

    /**
     * 用户注销推出登录
     *
     * @return
     */
    @POST("user/logout")
    Observable<DataTotalResult<String>> logout();


    /**
     * 获取id
     *
     * @param userCode
     * @return
     */
    @GET("sysUser/getPhoneId")
    Observable<DataTotalResult<String>> getPhoneId(@Query("userCode") String userCode);

    /**
     * 更新手机号
     *
     * @param phone
     * @param userCode
     * @return
     */
    @FormUrlEncoded
    @PUT("sysUser/checkBeforeUpdateSoliderPhone")
    Observable<DataTotalResult<String>> updatePhone(@Field("mobilePhone") String phone, @Field("userCode") String userCode);

    /**
     * 获取工单详情
     *
     * @param orderid
     * @return
     */
    @GET("appOrdinaryOrder/getMainInfo")
    Observable<DataTotalResult<ServiceDetailBean>> getMainInfo(@Query("hsicrmStorageLocation") String hsicrmStorageLocation, @Query("workorderid") String orderid, @Query("jobId") String jobId);


    /**
     * 查询物料
     *
     * @param market
     * @param serial
     * @return
     */
    @FormUrlEncoded
    @POST("hsi/inventory/selectbasevap")
    Observable<DataTotalResult<MaterialNewBean>> appGetMaterial(@Field("industryCode") String market, @Field("productCategorycode") String serial);

    /**
     * 工单列表
     *
     * @return
     */
    @GET("appOrdinaryOrder/getPage")
    Observable<DataTotalResult<ServiceWorkBean>> workOrderList(@Query("employeecode") String employeecode, @Query("startTime") String startTime, @Query("endTime") String endTime,
                                                               @Query("hsicrmEmployeenumber") String engineerNumber, @Query("serviceStationCode") String stationCode,
                                                               @Query("orderStatus") String orderStatus, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 查询子技师
     *
     * @return
     */
    @GET("ordinaryTool/getServiceEngineerPageForAPP")
    Observable<DataTotalResult<MainSoldierBean>> getMainSoldier(@Query("hsicrmWorkorderid") String workorderid, @Query("hsicrmStoragelocation") String hsicrmStoragelocation,
                                                                @Query("productCategoryCode") String productCategoryCode, @Query("serviceCategoryCode") String serviceCategoryCode, @Query("hsicrmServicestationcode") String hsicrmServicestationcode);

    /**
     * 查询工单关联数据
     *
     * @return
     */
    @GET("dispatchOrders/queryRelationDataByOrder")
    Observable<DataTotalResult<UserAssociatedBean>> getUserOrder(@Query("hsicrmWorkorderid") String hsicrmWorkorderid, @Query("hsicrmStoragelocation") String hsicrmStoragelocation);

    /**
     * 查询库存
     *
     * @param body
     * @return
     */
    @POST("querySerSolStorage")
    Observable<DataTotalResult<List<StockCheckBean>>> querySerSolStorage(@Body StockCheckBody body);

    /**
     * 配件签收
     *
     * @param body
     * @return
     */
    @POST("bolReceive")
    Observable<DataTotalResult<String>> getSpartsReceive(@Body SpartPartsBody body);

    /**
     * 物流单查询
     *
     * @param body
     * @return
     */
    @POST("queryDtlByBolCode")
    Observable<DataTotalResult<List<SpartDetailBean>>> queryByBolCode(@Body SpartPartsBody body);

    /**
     * 扫描SN查询出序列化的SKU
     *
     * @param body
     * @return
     */
    @POST("SpOrderWo/querySnInfomation")
    Observable<UnilifeTotalResult<SparePartBean>> querySnInfomation(@Body SnInfoBody body);

    /**
     * 零件提交
     *
     * @param body
     * @return
     */
    @POST("tranUpBolDtl")
    Observable<DataTotalResult<String>> queryUpBolDtl(@Body SpartPartsBody body);

    /**
     * 零件状态提交
     *
     * @param body
     * @return
     */
    @POST("api/SpareParts/SparePartStateSubmit")
    Observable<UnilifeTotalResult<Object>> sparepartStateSubmit(@Body SparePartBody body);

    /**
     * 获取零件的物流信息
     *
     * @param body
     * @return
     */
    @POST("SpOrderWo/sparePartsLogisticsInformation")
    Observable<UnilifeTotalResult<List<OrderStatusDateBean2>>> sparePartsLogisticsInformation(@Body OrderStatusDateBody2 body);

    /**
     * 更新上门时间
     *
     * @param body
     * @return
     */
    @POST("api/WorkOrder/UpdateUpperdoortime")
    Observable<UnilifeTotalResult<String>> markTime(@Body UpperTimeBody body);

    /**
     * 创建附件
     *
     * @param body
     * @return
     */
    @POST("api/WorkerOrder/AttachFileCreate")
    Observable<UnilifeTotalResult<AttachFileBean>> attachFileCreate(@Body AttachFileBody body);

    /**
     * 获取未读消息数
     *
     * @param to_user
     * @return
     */
    @GET("getUnreadMsgCount")
    Observable<DataTotalResults<Integer>> getUnreadMsgCount(@Query("to_user") String to_user);

    /**
     * 串货申请
     *
     * @param body
     * @return
     */
    @POST("cuanHuoOrdinaryOrder/chuanHuoApply")
    Observable<DataTotalResult<String>> tipOffApply(@Body TipOffApplyBody body);

    /**
     * 串货解绑审批
     *
     * @param body
     * @return
     */
    @POST("cuanHuoOrdinaryOrder/startApproval")
    Observable<DataTotalResult<String>> untieApproval(@Body TipOffUntieApprovalBody body);

    /**
     * 获取串货物流信息
     *
     * @param barcode
     * @return
     */
    @GET("cuanHuoOrdinaryOrder/getDeliveryInfo")
    Observable<DataTotalResult<TipOffDeliveryInfoBean>> getTipOffDeliveryInfo(@Query("barcode") String barcode);

    /**
     * 串货记录查询
     *
     * @return
     */
    @GET("cuanHuoOrdinaryOrder/getPageForEmployee")
    Observable<DataTotalResult<TipOffRecordBean>> getTipOffRecord(@Query("hsicrmEmployeenumber") String code, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 串货配置查询
     *
     * @return
     */
    @GET("cuanHuoOrdinaryOrder/getCuanHuoSetting")
    Observable<DataTotalResult<Boolean>> getTipOffSetting(@Query("regionCode") String regionCode, @Query("industryCode") String industryCode, @Query("servicetypeCode") String servicetypeCode);

    /**
     * 服务类型查询
     *
     * @return
     */
    @GET("ordinaryTool/getAllTypesByConfigForApp")
    Observable<DataTotalResult<List<ServiceCategoryBean>>> getOrderServiceType(@Query("industryCode") String industryCode, @Query("modeCode") String modeCode, @Query("categoryCode") String categoryCode,
                                                                               @Query("modelCode") String modelCode, @Query("seriesCode") String seriesCode, @Query("requireServicetypeCode") String requireServicetypeCode,
                                                                               @Query("workOrderNum") String workOrderNum, @Query("regionCode") String regionCode
    );

    /**
     * 查询-工单总数
     *
     * @param usercode
     * @return
     */
    @GET("app/queryWorkorderbyEngineer")
    Observable<DataTotalResult<WorkCountBean>> getWorkCount(@Query("hsicrm_employeenumber") String usercode);

    /**
     * 查询合同列表
     *
     * @return
     */
    @GET("projectForApp/getContractList")
    Observable<DataTotalResult<List<EngineerObjectBean>>> getContractList(@Query("hsicrmEmployeenumber") String employeenumber);


    /**
     * 删除附件
     *
     * @return
     */
    @GET("ordinaryTool/deleteAuthFile")
    Observable<DataTotalResult<String>> deleteAuthFile(@Query("fileId") String fileId, @Query("orderId") String orderId, @Query("storageLocation") String storageLocation);

    /**
     * 根据合同号查询工单
     *
     * @return
     */
    @GET("projectForApp/getProjectByContractno")
    Observable<DataTotalResult<EngineerObjectBeanResult>> getOrderList(@Query("hsicrmContractno") String hsicrmContractno, @Query("hsicrmStoragelocation") String hsicrmStoragelocation,
                                                                       @Query("hsicrmEmployeenumber") String employeenumber, @Query("pageIndex") String pageNumber, @Query("pageSize") String pageSize);

    /**
     * 查询工程师子工单
     *
     * @return
     */
    @GET("projectForApp/getProjectEngineerSnPage")
    Observable<DataTotalResult<EngineerOrderSubBeanResult>> getEngineerSubList(@Query("hsicrmWorkorderid") String contractno, @Query("hsicrmStoragelocation") String hsicrmStoragelocation,
                                                                         @Query("hsicrmEmployeenumber") String employeenumber);

    /**
     * 分页查询子工单
     *
     * @return
     */
    @GET("projectForApp/getProjectEngineerSnPage")
    Observable<DataTotalResult<EngineerOrderSubBeanResult>> getSubOrderList(@Query("hsicrmWorkorderid") String workOrderId, @Query("hsicrmEmployeenumber") String employeenumber, @Query("hsicrmStoragelocation") String hsicrmStoragelocation,
                                                                            @Query("hsicrmEmployeename") String hsicrmEmployeename, @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * 查询工程工单列表
     *
     * @return
     */
    @GET("projectForApp/getProjectWorkorderList")
    Observable<DataTotalResult<EngineerOrderSubBean>> getEngineerList(@Query("hsicrmEmployeenumber") String employeenumber);


    /**
     * 查询工单图片
     *
     * @return
     */
    @GET("projectForApp/getProjectWorkOrderPicture")
    Observable<DataTotalResult<List<EngineerAttachBean>>> getOrderPicture(@Query("hsicrmWorkorderid") String hsicrmWorkorderid, @Query("hsicrmStoragelocation") String hsicrmStoragelocation
            , @Query("oneLevelCode") String hsicrmProductcategorycode, @Query("industryCode") String hsicrmIndustrycode, @Query("hsicrmProductcategorycode") String productcode);

    /**
     * 查询工单附件
     *
     * @param body
     * @return
     */
    @POST("getPictureUrl/getPictureUrl")
    Observable<DataTotalResults<List<OrderFileBean>>> getFileByOrder(@Body OrderFileBody body);

    /**
     * 工单释放
     *
     * @param body
     * @return
     */
    @POST("ordinaryOrder/saveReleaseApp")
    Observable<DataTotalResult<String>> workOrderRelease(@Body WorkOrderReleasebean body);

    /**
     * 上传产品码
     *
     * @param body
     * @return
     */
    @POST("projectForApp/uploadSerialnumber")
    Observable<DataTotalResult<String>> uploadSerialnumber(@Body UploadSerialnumberBody body);

    /**
     * 删除附件
     *
     * @param body
     * @return
     */
    @POST("projectForApp/deleteProjectWorkFiles")
    Observable<DataTotalResult<String>> deleteWorkFile(@Body EngineerDelAttachBody body);

    /**
     * 大家电---服务工程师工程师子工单照片获取--工单明细
     *
     * @param body
     * @return
     */
    @POST("projectForApp/getPicture")
    Observable<DataTotalResult<String>> getEngineerSubDetail(@Body SignExceptionBody body);


    /**
     * 大家电---服务工程师工程师子工单照片获取--工单明细
     *
     * @param body
     * @return
     */
    @POST("projectForApp/getPicture")
    Observable<DataTotalResult<List<SubOrderPictureGetBean>>> getSubOrderPicture(@Body SubOrderPictureGetBody body);

    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("projectForApp/uploadToOssForApp")
    Observable<DataTotalResult<UploadBean>> upLoad(@Part MultipartBody.Part file);

    /**
     * 质保期查询
     *
     * @return
     */
    @GET("workorder/getOrderInfoBySN")
    Observable<DataTotalResult<WarrantyPeriodBean>> queryWarrantyPeriod(@Query("serialNumber") String serivalNumber, @Query("regionCode") String regionCode);

    /**
     * 保存大家电-工单图片
     *
     * @param file
     * @param requestBodyMap
     * @return
     */
    @Multipart
    @POST("projectForApp/uploadToOssProjectWorkOrder")
    Observable<DataTotalResult<String>> upLoadOrderPicture(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> requestBodyMap);


    /**
     * 大家电---安装标准
     *
     * @return
     */
    @GET("projectForApp/getInstallStandard")
    Observable<DataTotalResult<EngineerInstallStandardBean>> getInstallStandard(@Query("hsicrmProductcategorycode") String hsicrmProductcategorycode, @Query("hsicrmStoragelocation") String hsicrmStoragelocation,
                                                                                @Query("hsicrmIndustrycode") String hsicrmIndustrycode);


    /**
     * 获取首次工单信息
     *
     * @param body
     * @return
     */
    @POST(".")
    Observable<UnilifeTotalResult<FirstOrderBean>> firstWorkOrder(@Body FirstOrderBody body);


    /**
     * 保存考勤
     *
     * @param hsicrmSeVacationId
     * @param items
     * @param hsicrmSeServiceengineer
     * @return
     */
    @GET("oldBack/saveVcForApp")
    Observable<DataTotalResult<String>> saveVc(@Query("rowId") String hsicrmSeVacationId, @Query("vcCode") String items, @Query("employeeNumber") String hsicrmSeServiceengineer);

    /**
     * Sends all five values as GET query parameters on aiChuangKeCommit, named phone, OrderNo,
     * RegionNo, storagelocation and PersonNo. The Java parameter names differ from the wire names:
     * serviceStationCode goes out as storagelocation and EmployeeNumber as PersonNo. Retrofit
     * leaves out any argument passed as null, so the server gets only the non-null keys. The reply
     * is parsed into DataTotalResults<String>, the plural envelope, not the DataTotalResult used
     * by most neighbouring calls.
     */
    @GET("aiChuangKeCommit")
    Observable<DataTotalResults<String>> sendChuangKe(@Query("phone") String phone, @Query("OrderNo") String OrderNo, @Query("RegionNo") String RegionNo,
                                                      @Query("storagelocation") String serviceStationCode, @Query("PersonNo") String EmployeeNumber);

    /**
     * 查询会员
     *
     * @param type
     * @param identity
     * @return
     */
    @GET("QueryMember")
    Observable<UnilifeTotalResult<QueryMemberBean>> queryMember(@Query("type") int type, @Query("identity") String identity);

    /**
     * 提交工单信息
     *
     * @param body
     * @return
     */
    @POST("Api/WorkerOrder/AppWorkorderSubmit")
    Observable<UnilifeTotalResult<String>> workOrderInfoSubmit(@Body WorkHandleBody body, @Header("Authorization") String token);

    /**
     * 根据序列号获取产品信息
     *
     * @param serial_no
     * @return
     */
    @GET("productmodel/getSerialByNumber")
    Observable<UnilifeTotalResult<ProductInfoBean>> checkSerialnumber(@Query("hsicrm_serialnumber") String serial_no);

    /**
     * 结算
     *
     * @param body
     * @return
     */
    @POST("AppSettle")
    Observable<UnilifeTotalResult<PayBeanModel>> settlement(@Body SettlementBody body, @Header("Authorization") String token);

    /**
     * 创建工单处理信息
     *
     * @param body
     * @return
     */
    @POST("api/WorkerOrder/WorkOrderInfoCreate")
    Observable<UnilifeTotalResult<String>> workorderinfocreate(@Body WorkHandleBody body, @Header("Authorization") String token);

    /**
     * 查询支付
     *
     * @param orderNo
     * @return
     */
    @GET("PayQueryByWorkOrder")
    Observable<UnilifeTotalResult<PayTypeBean>> queryPay(@Query("OrderNo") String orderNo);

    /**
     * 支付
     *
     * @param body
     * @return
     */
    @POST("Pay")
    Observable<UnilifeTotalResult<PayValueBean>> pay(@Body PayBody body, @Header("Authorization") String token);

    /**
     * 发送账单
     *
     * @param body
     * @return
     */
    @POST("SendBillToZJ")
    Observable<UnilifeTotalResult<String>> sendBill(@Body HomeBillBody body, @Header("Authorization") String token);

    /**
     * 接单
     *
     * @param body
     * @return
     */
    @POST("api/WorkOrder/Receive")
    Observable<UnilifeTotalResult<String>> secondWorkOrder(@Body SecondOrderBody body);

    /**
     * 新增延保工单
     *
     * @param body
     * @return
     */
    @POST("api/ExtendedInsurance/Create")
    Observable<UnilifeTotalResult<AddOrderBean>> addWorkOrder(@Body AddOrderBody body);

    /**
     * 获取收益列表
     *
     * @param body
     * @return
     */
    @POST("api/WorkOrder/GetPayList")
    Observable<UnilifeTotalResult<List<OnlinePayBean>>> getPayList(@Body OnlinePayBody body);

    /**
     * 新建工单
     *
     * @param body
     * @return
     */
    @POST("api/WorkOrder/AppWordOrderCreate")
    Observable<AddAirBean> addAir(@Body AddAirBody body, @Header("Authorization") String token);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * Uploads one multipart part to the relative path "file" and parses the reply straight into
     * UpFileBean, with no result envelope. The MultipartBody.Part carries its own form name and
     * filename headers, so the caller decides the field name when building the part.
     */
    @Multipart
    @POST("file")
    Observable<UpFileBean> upFile(@Part MultipartBody.Part file);

    /**
     * Posts to the same "file" path as upFile, but reads the reply as DataTotalResult<String>.
     * Which method to call depends on the response shape expected from the server behind the base
     * URL in use. A mismatch surfaces as a conversion error in onError, not as a failed upload.
     */
    @Multipart
    @POST("file")
    Observable<DataTotalResult<String>> uploadFile(@Part MultipartBody.Part file);

    @POST("sendMessage")
    @FormUrlEncoded
    Observable<DataTotalResults<String>> saveTempalte(@Field("order_id") String orderid, @Field("order_type") String type, @Field("user_phone") String phone, @Field("order_status") String status);


    /**
     * Calls an .asmx web service method by GET with userName, pwd and oidContent as query
     * parameters. The second Java argument, ordersncNo, is the value sent under the name pwd. The
     * reply is typed as plain Object, so the installed converter decides its runtime shape and
     * callers must inspect it before use.
     */
    @GET("OIDProductInfoNew.asmx/GetProductInfo")
    Observable<Object> checkSerialnumberUrl(@Query("userName") String userName, @Query("pwd") String ordersncNo, @Query("oidContent") String oidContent);


    /**
     * 上传位置信息
     *
     * @param locations
     * @return
     */
    @POST("report")
    Observable<LocationResult> uploadLocation(@Body List<LocationBody> locations);

    /**
     * 更新个人账号
     *
     * @param address
     * @return
     */
    @POST("api/Serviceengineer/UpdateServiceengineerAccount")
    Observable<UnilifeTotalResult<String>> updateEngineerCount(@Body UpdateCountBody address);

    /**
     * 工单列表
     *
     * @param address
     * @return
     */
    @POST("api/WorkOrder/GetWorkOrderInfoByEmployeenumber")
    Observable<UnilifeTotalResult<List<WorkOrderBean>>> getList(@Body WorkSheetBody address);

    /**
     * Asks the server for a new work code with one query parameter, sourcecode, filled from the
     * argument orderType. The reply uses the plural UnilifeTotalResults envelope, unlike the
     * singular UnilifeTotalResult used by most Unilife endpoints around it. Reading it with the
     * wrong envelope class fails at conversion time.
     */
    @GET("Api/WorkOrder/CreateWorkCode")
    Observable<UnilifeTotalResults<String>> createWorkCode(@Query("sourcecode") String orderType);


    /**
     * Loads one work order's detail by GET. The first argument is sent as workorderid and the
     * second as regioncode, whatever the Java parameter names say. The result is a single
     * WorkDetailBean inside UnilifeTotalResult, not a list.
     */
    @GET("api/WorkOrder/GetWorkOrderInfoByWorkorderid")
    Observable<UnilifeTotalResult<WorkDetailBean>> getDetail(@Query("workorderid") String address, @Query("regioncode") String scene);


    /**
     * 获取工程师信息
     *
     * @param employeenumber
     * @return
     */
    @GET("api/Servicestationdata/GetServiceEngineerInfo")
    Observable<UnilifeTotalResult<Signpictures>> getServiceEngineerInfo(@Query("hsicrm_employeenumber") String employeenumber);

    /**
     * 更新个人信息
     *
     * @param address
     * @param userinfo
     * @return
     */
    @PUT("api/data/update/hsicrm_se_serviceengineer({guid})")
    Observable<UnilifeTotalResult<String>> updateUserInfo(@Path("guid") String address, @Body UserUpdateBody userinfo);


    /**
     * 获取附件配置信息
     *
     * @param body
     * @return
     */
    @POST("Api/Workorderattachments/GetAppAttachmentsSetting")
    Observable<UnilifeTotalResult<List<AttachGetBean>>> getAttach(@Body AttachGetBody body);

    /**
     * 签到的时候更新信息
     *
     * @param body
     * @param token
     * @return
     */
    @POST("api/WorkOrder/UpdateServiceSigntime")
    Observable<UnilifeTotalResult<String>> getSignTime(@Body SigntimeBody body, @Header("Authorization") String token);

    /**
     * 获取产品类型
     *
     * @param type
     * @return
     */
    @POST("wash-adapter-rest/cornerType/getCornerTypeByProductId")
    Observable<DataRetInfo<CornerTypeBean>> getProductId(@Body CornerTypeBody type);

    /**
     * 保存附件信息
     *
     * @param body
     * @return
     */
    @POST("api/data/hsicrm_com_attachmentlibrary")
    Observable<UnilifeTotalResult<String>> upFileId(@Body UpFileIdBody body);

    /**
     * 获取请假列表
     *
     * @param pageSize
     * @param serviceengineerid
     * @return
     */
    @GET("liquidity/vacation/getPage")
    Observable<DataTotalResult<RecordsBean>> getPage(@Query("pageSize") int pageSize, @Query("serviceengineerid") String serviceengineerid);

    /**
     * 获取详情页面数据
     *
     * @param objectId
     * @return
     */
    @GET("liquidity/vacation/getById")
    Observable<DataTotalResult<RecordDetail>> getById(@Query("objectId") String objectId);

    /**
     * 获取离职原因
     *
     * @return
     */
    @GET("liquidity/quit/getDict?table=hsicrm_se_separation&field=hsicrm_reason")
    Observable<List<LogicalBean>> getQuitDict();

    /**
     * 获取离职list
     *
     * @param seserviceid
     * @return
     */
    @GET("liquidity/quit/getPage")
    Observable<DataTotalResult<RecordsOfficeBean>> getQuitPage(@Query("hsicrmSeServiceengineerid") String seserviceid);


    /**
     * 获取离职附件来源
     *
     * @return
     */
    @GET("liquidity/quit/getDict?table=hsicrm_se_separation&field=hsicrm_attachmentsource")
    Observable<List<LogicalBean>> getQuitDictttachmentsource();


    /**
     * 获取离职的详情页面数据
     *
     * @param objectId
     * @return
     */
    @GET("liquidity/quit/getById")
    Observable<DataTotalResult<RecordOfficeDetail>> getQuidById(@Query("objectId") String objectId);

    /**
     * 获取请假类别
     *
     * @return
     */
    @GET("liquidity/vacation/getDict?table=hsicrm_se_vacation&field=hsicrm_category")
    Observable<List<LogicalBean>> getDict();

    /**
     * @param file
     * @return
     */
    @Multipart
    @POST("liquidity/quit/uploadFile")
    Observable<UpFileBean> loadFile(@Part MultipartBody.Part file);

    /**
     * 请假
     *
     * @param body
     * @return
     */
    @POST("liquidity/vacation/apply")
    Observable<DataTotalResult<Object>> apply(@Body ApplyBody body);

    /**
     * 离职
     *
     * @param body
     * @return
     */
    @POST("liquidity/quit/apply")
    Observable<DataTotalResult<Object>> applyQuit(@Body ApplyQuitBody body);

    /**
     * 撤单
     *
     * @param body
     * @return
     */
    @POST("liquidity/quit/revoke")
    Observable<DataTotalResult<RecordsOfficeBean>> quitRevoke(@Body QuitRevokeBody body);

    /**
     * Posts a UserSignBody as JSON to api/UpdateWorkCardInfo and expects a String payload in the
     * Unilife envelope. Retrofit throws when the body argument is null, so callers must always
     * build a body.
     */
    @POST("api/UpdateWorkCardInfo")
    Observable<UnilifeTotalResult<String>> userInfoSign(@Body UserSignBody body);

    /**
     * 商品编码查询
     *
     * @param timestamp
     * @param timestampe
     * @return
     */
    @GET("api/WorkOrderOut/GetOrderAll2")
    Observable<DataTotalResults<List<ProductionDataBody>>> getOrderAll(@Query("timestamp") String timestamp, @Query("product_no") String timestampe);

    /**
     * 商品编码查询
     *
     * @param timestamp
     * @param timestampe
     * @param hsicrm_registrationtime
     * @return
     */
    @GET("api/WorkOrderOut/CheckProductNo")
    Observable<DataTotalResults<ProductDataBody>> checkProductNo(@Query("timestamp") String timestamp, @Query("product_no") String timestampe, @Query("hsicrm_registrationtime") String hsicrm_registrationtime);

    /**
     * 延保信息查询
     *
     * @param cardNo
     * @param regionCode
     * @return
     */
    @GET("api/ExtendedInsurance/GetInsuranceInfo")
    Observable<UnilifeTotalResult<AddPriceBean>> getAddPrice(@Query("cardNo") String cardNo, @Query("regionCode") String regionCode);

    /**
     * 异常反馈
     *
     * @param body
     * @return
     */
    @POST("api/WorkOrder/AbnormalFeedbackCreate")
    Observable<UnilifeTotalResult<Object>> abnormalFeedbackCreate(@Body AbnormalFeedbackBody body);

    //活体检测
    @POST("ai-cloud-face/face/tool/detect")
    Observable<DataAiResult<Object>> appChange(@Body LiveRequestBody body);

    //修改产品型号
    @POST("workorder_change_request/createForApp")
    Observable<DataTotalResult<Object>> appChangeProduct(@Body ChangeProductBody body);

    //人脸识别日志
    @POST("api/data/hsicrm_se_certificationlog")
    Observable<UnilifeTotalResult<String>> appFaceLog(@Body FaceLogBody body);

    /**
     * Posts a CreateMaterialBody to webService/order/AppSaveWxOrder and reads back a String inside
     * UnilifeTotalResult. The same webService/order prefix also serves appQuerySnNoInfo,
     * findOrderStatusDate and queryMaterial, so all four reach the server behind one base URL.
     */
    @POST("webService/order/AppSaveWxOrder")
    Observable<UnilifeTotalResult<String>> appSaveWxOrder(@Body CreateMaterialBody body);

    /**
     * Form-encodes a single token field to kjt/auth/checkToken and parses the reply as
     * QuickTokenBean. This is separate from checkToken, which posts token and resourceId to
     * token/validate and gets a plain String back. The two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("kjt/auth/checkToken")
    Observable<UnilifeTotalResult<QuickTokenBean>> checkQucikToken(@Field("token") String token);

    /**
     * Posts a SerialNumber body to CheckUHomeBind and types the reply as org.json JSONObject
     * rather than a result envelope. Callers therefore read fields by key. The converter
     * registered on the Retrofit instance must be able to produce that type, or every call ends in
     * onError.
     */
    @POST("CheckUHomeBind")
    Observable<JSONObject> checkUHomeBind(@Body SerialNumber body);

    /**
     * Creates a relation record from a ParacellCreateBody and returns a String in DataTotalResult.
     * It works as one set with queryRelationInfo, queryRelationItem and updateRelation, which read
     * existing relations, list duty types and change a relation through the same relationInfo and
     * dutyType endpoints.
     */
    @POST("relationInfo/createRelation")
    Observable<DataTotalResult<String>> createRelation(@Body ParacellCreateBody body);

    /**
     * Posts to the same api/ExtendedInsurance/Create path with the same AddOrderBody as
     * addWorkOrder. Here the payload is read as a String, where addWorkOrder reads an
     * AddOrderBean. Which method is correct depends on what the caller needs from the response;
     * the request sent is identical.
     */
    @POST("api/ExtendedInsurance/Create")
    Observable<UnilifeTotalResult<String>> createWorkOrder(@Body AddOrderBody body);

    //人脸识别
    @POST("fv/faceVerify")
    Observable<DataTotalResults<String>> faceVerify(@Body FaceVerifyBody body, @Header("Authorization") String token,
                                                    @Header("appKey") String appKey);

    //上传附件
    @POST("appOrdinaryOrder/attachFileCreate")
    Observable<DataTotalResult<String>> fileCreate(@Body AttachFileBody body, @Header("Authorization") String token);

    /**
     * Posts an OrderStatusDateBody and receives a list of OrderStatusDateBean, one entry per item
     * in the returned JSON array. An empty array gives an empty list, not an error.
     */
    @POST("webService/order/findOrderStatusDate")
    Observable<UnilifeTotalResult<List<OrderStatusDateBean>>> findOrderStatusDate(@Body OrderStatusDateBody body);

    //忘记密码---提交
    @POST("user/forgetPassword")
    Observable<DataTotalResult<Object>> forgetPass(@Body ForgetSubmitBody body);

    //收益详情
    @GET("payment/app/getAccountDetailPage")
    Observable<DataTotalResult<List<AccountBean>>> getAccountDetailPage(@Query("yearmonth") String yearmonth, @Query("searchKey") String searchKey,
                                                                        @Query("employeeNumber") String employeeNumber, @Query("regionCode") String regionCode);

    //根据经纬度获取地址
    @GET("v1/regeo/getAddress")
    Observable<DataCommonResult<List<AddAddressBean>>> getAddress(@Query("ak") String ak, @Query("points") String points,
                                                                 @Query("coordType") String coordType, @Query("tolerance") int tolerance);

    /**
     * Posts a StartInfoBody to api/GetPerformanceScoreInfo and receives a list of StartInfoBean
     * inside the Unilife envelope.
     */
    @POST("api/GetPerformanceScoreInfo")
    Observable<UnilifeTotalResult<List<StartInfoBean>>> getAllInfo(@Body StartInfoBody body);

    /**
     * Takes no arguments, so every call sends the same GET. It returns the full list of
     * ServiceWayBean entries from api/WorkerOrder/GetAllRequireservicemodes.
     */
    @GET("api/WorkerOrder/GetAllRequireservicemodes")
    Observable<UnilifeTotalResult<List<ServiceWayBean>>> getAllRequireservicemodes();

    /**
     * Fetches every service category as ServCategoryBean with no filter.
     * getServicecategoryBySortCode calls a sibling endpoint that narrows and sorts by industry,
     * product category and region codes.
     */
    @GET("api/WorkerOrder/GetAllServicecategory")
    Observable<UnilifeTotalResult<List<ServCategoryBean>>> getAllServicecategory();

    /**
     * Sends productCode as a query parameter and returns a list of TypeofProdEntity, the only
     * response element here taken from the data.entity package rather than a module body package.
     */
    @GET("api/failuretree/GetAllTypeOfProductcode")
    Observable<UnilifeTotalResult<List<TypeofProdEntity>>> getAllTypeofProductcode(@Query("productCode") String productCode);

    /**
     * Sends dictype as an int; Retrofit writes it into the query string with toString, so 3
     * becomes dictype=3. Because the parameter is a primitive int it can never be null, and the
     * key is always present.
     */
    @GET("api/Dictionary/GetDicListByDicType")
    Observable<UnilifeTotalResult<List<DictionariyBean>>> getDicListByDicType(@Query("dictype") int dictype);

    //电子名片
    @GET("api/Serviceengineer/GetServiceengineerLoginInfoByCode")
    Observable<UnilifeTotalResult<ElectronicCardBean>> getElectronicCard(@Query("employeenumber") String employeenumber);

    /**
     * Reads the evaluation amount for one work order, given by workorderid, into an
     * EncourageMountBean.
     */
    @GET("api/WorkOrder/GetEvaluationAmount")
    Observable<UnilifeTotalResult<EncourageMountBean>> getEncourageMount(@Query("workorderid") String workorderid);

    @GET("api/GetServiceengineerInfo/hsicrm_se_serviceengineer(guid)")
    Observable<UnilifeTotalResult<EnginnerBean>> getEnginner(@Query("guid") String guid);

    /**
     * Looks up the payment exception information for a work order, using workorderid and location
     * as query parameters. It pairs with payExceptionAppeal, which posts a PayExceptionBody to the
     * appPayExceptionAppeal root path.
     */
    @GET("appPayExceptionAppeal/getExceptionInfoByWorkorderid")
    Observable<DataTotalResult<PayExceptionBean>> getExceptionPay(@Query("workorderid") String workorderid,
                                                                  @Query("location") String location);

    /**
     * Takes no arguments and lists every extended-insurance project. getExtensionType lists the
     * insurance types, and the two lists are read through the same UnilifeTotalResult wrapper.
     */
    @GET("api/ExtendedInsurance/GetAllInsuranceProject")
    Observable<UnilifeTotalResult<List<ExtensionProjectBean>>> getExtensionProject();

    /**
     * Lists every extended-insurance type with no filter. It is the counterpart of
     * getExtensionProject.
     */
    @GET("api/ExtendedInsurance/GetAllInsuranceType")
    Observable<UnilifeTotalResult<List<ExtensionTypeBean>>> getExtensionType();

    /**
     * Posts a FailuresBody and receives a list of FailuresBean, the failure-tree entries. The path
     * is used exactly as written in the annotation string.
     */
    @POST("Api/Failuretree/GetIncrementalFailuretreeList ")
    Observable<UnilifeTotalResult<List<FailuresBean>>> getFailuresInfo(@Body FailuresBody body);

    /**
     * Loads grab history for the value passed as soliderId. The query key is spelled exactly as
     * written, and the server matches that spelling.
     */
    @GET("workOrderList/getWorkOrderList")
    Observable<UnilifeTotalResult<List<GrabHistoryBean>>> getGrabHistoryList(@Query("soliderId") String soliderId);

    /**
     * Sends a verification SMS request for phoneNumber under networkAccess/app. It returns
     * PhoneVerificationCode in DataTotalResult, whereas getMobilePhoneVerificationCode returns the
     * same bean in UnilifeTotalResult from a different server path.
     */
    @GET("networkAccess/app/query/phoneMessageSend")
    Observable<DataTotalResult<PhoneVerificationCode>> getMessageSend(@Query("phoneNumber") String phoneNumber);

    //身份证识别
    @POST("fv/idcardOcr")
    Observable<DataTotalResults<Object>> getOcrCrd(@Body ImgBody body, @Header("Authorization") String token,
                                                   @Header("appKey") String appKey);

    //服务工单
    @GET("payment/app/getOrderDetailPage")
    Observable<DataTotalResult<List<IncomeBean>>> getOrderDetailPage(@Query("yearmonth") String yearmonth, @Query("searchKey") String searchKey,
                                                                     @Query("searchSubKey") String searchSubKey, @Query("employeeNumber") String employeeNumber,
                                                                     @Query("regionCode") String regionCode);

    //账单条目
    @GET("payment/app/getOrderListByStatusPage")
    Observable<DataTotalResult<List<IncomeBean>>> getOrderListByStatusPage(@Query("yearmonth") String yearmonth, @Query("settlementstatus") String settlementstatus,
                                                                           @Query("employeeNumber") String employeeNumber, @Query("regionCode") String regionCode);

    /**
     * Posts to the same api/WorkOrder/UpdateServicetime path as orderServiceTime, but with an
     * OrderTimeBody instead of a TimeOrderCaBody. The JSON sent is whatever those two body classes
     * serialize to, so changing either class changes only its own method's request.
     */
    @POST("api/WorkOrder/UpdateServicetime")
    Observable<UnilifeTotalResult<String>> getOrderTime(@Body OrderTimeBody body);

    /**
     * Uses the same productmodel/getSerialByNumber path and hsicrm_serialnumber key as
     * checkSerialnumber, but parses the reply into OrderVerifyBean instead of ProductInfoBean.
     * Each caller sees only the fields its own bean declares.
     */
    @GET("productmodel/getSerialByNumber")
    Observable<UnilifeTotalResult<OrderVerifyBean>> getOrderVerifyInfo(@Query("hsicrm_serialnumber") String serialnumber);

    //轨迹：获取轨迹参数
    @GET("workOrder/getFwbTravelParam")
    Observable<DataTotalResults<TrackGetParamBean>> getParam(@Query("fwbcode") String fwbcode);

    /**
     * Posts the same WorkSheetBody type that getList sends, but to api/WorkOrder/GetPayTotal, and
     * reads back a single String total rather than a list of orders.
     */
    @POST("api/WorkOrder/GetPayTotal")
    Observable<UnilifeTotalResult<String>> getPayTotal(@Body WorkSheetBody body);

    /**
     * Requests a QR code by scene and empId as query parameters. The reply uses the DataZJResult
     * envelope, which no other method here returns, so its success and data fields must be read
     * through that class.
     */
    @GET("fwb/getQRCodeFromZJ")
    Observable<DataZJResult<QRCodeZjBean>> getQRCodeFromJZ(@Query("scene") String scene, @Query("empid") String empId);

    /**
     * Posts a QRCodeBody as JSON to mpWeixin/getQrCode. getQrcodeByGh reaches the same controller
     * with a single form-encoded empid field, and both return QRCodeBean in the plural
     * DataTotalResults envelope.
     */
    @POST("mpWeixin/getQrCode")
    Observable<DataTotalResults<QRCodeBean>> getQrCode(@Body QRCodeBody body);

    /**
     * Filters service modes by industryCode, typeCode and categoryCode. Retrofit drops any of the
     * three keys passed as null, so the server sees only the filters actually supplied.
     */
    @GET("ordinaryTool/getAllModesByType")
    Observable<DataTotalResult<List<ServiceModelBean>>> getRequireservicemodesbytype(@Query("industryCode") String industryCode,
                                                                                    @Query("typeCode") String typeCode, @Query("categoryCode") String categoryCode);

    //查询是否可以注册
    @GET("networkAccess/app/query/serviceManCanAccess")
    Observable<DataTotalResult<FaceRegBean>> getServiceAccess(@Query("idNumber") String idNumber);

    /**
     * Returns service categories narrowed by industrycode, productcategorycode and regioncode. The
     * keys are lowercase, unlike the camel-case keys of the ordinaryTool endpoints, and must be
     * matched exactly.
     */
    @GET("api/WorkerOrder/GetAllServicecategorySortByCode")
    Observable<UnilifeTotalResult<List<ServCategoryBean>>> getServicecategoryBySortCode(@Query("industrycode") String industrycode,
                                                                                       @Query("productcategorycode") String productcategorycode, @Query("regioncode") String regioncode);

    //结算状态
    @GET("payment/app/getSettleStatusPage")
    Observable<DataTotalResult<List<SettleStatusBean>>> getSettleStatusPage(@Query("yearmonth") String yearmonth,
                                                                            @Query("employeeNumber") String employeeNumber, @Query("regionCode") String regionCode);

    //查询网点信息
    @GET("networkAccess/app/query/serviceStationInfo")
    Observable<DataTotalResult<ServiceStationInfo>> getStationInfo(@Query("stationCode") String stationCode);

    //余额明细
    @GET("payment/app/getSummryDetailPage")
    Observable<DataTotalResult<List<BIllDetailsBean>>> getSummryDetailPage(@Query("yearmonth") String yearmonth,
                                                                           @Query("employeeNumber") String employeeNumber, @Query("regionCode") String regionCode);

    /**
     * The "(hsicrm_com_attachmentlibrary)" suffix is a fixed part of the path. The HistoryFileBody
     * posted as JSON carries the filter, and the reply is the list of earlier uploads as
     * HistoryFileBean.
     */
    @POST("api/GetAttachmentLibraryInfo/hsicrm_com_attachmentlibrary")
    Observable<UnilifeTotalResult<List<HistoryFileBean>>> getUpFileHistory(@Body HistoryFileBody body);

    /**
     * Fetches the option-set values for the car category field. The field name in the parentheses
     * is fixed path text, so this method always returns that one option set.
     */
    @GET("api/GetOptionSetValue/hsicrm_se_serviceengineer(hsicrm_carcategory)")
    Observable<UnilifeTotalResult<List<UserInfoNormalBean>>> getUserCarType();

    /**
     * Same shape as getUserCarType, but the fixed field in the path is the work-wear size. The
     * values arrive in the same UserInfoNormalBean type.
     */
    @GET("api/GetOptionSetValue/hsicrm_se_serviceengineer(hsicrm_workwearsize)")
    Observable<UnilifeTotalResult<List<UserInfoNormalBean>>> getUserClothSize();

    /**
     * Same shape as getUserCarType, with the work permit field fixed in the path.
     */
    @GET("api/GetOptionSetValue/hsicrm_se_serviceengineer(hsicrm_workpermit)")
    Observable<UnilifeTotalResult<List<UserInfoNormalBean>>> getUserPermit();

    /**
     * Posts a UserInfoGetVerifyCodeBody to request a verification code for changing the phone
     * number. The follow-up updateUserPhoneNumber submits the change with a
     * UserInfoChangePhoneBody.
     */
    @POST("api/Serviceengineer/GetCodeSendEmail")
    Observable<UnilifeTotalResult<String>> getUserPhoneVerifyCode(@Body UserInfoGetVerifyCodeBody body);

    /**
     * Looks up a completed work order by work order suit number and employee number. Both keys
     * keep the hsicrm_ snake-case spelling used by the Unilife endpoints.
     */
    @GET("api/WorkOrder/GetWorkorderBy")
    Observable<UnilifeTotalResult<CompletedBean>> getWorkorderBy(@Query("hsicrm_workordersuitno") String workordersuitno,
                                                                 @Query("hsicrm_employeenumber") String employeenumber);

    /**
     * Posts a GrabGetOneBody to the same GetWorkOrderInfoByEmployeenumber path that getList uses,
     * and reads a list of GrabOrderBean. It overloads the GET variant below, which has the same
     * name; Java tells them apart by argument types.
     */
    @POST("api/WorkOrder/GetWorkOrderInfoByEmployeenumber")
    Observable<UnilifeTotalResult<List<GrabOrderBean>>> grabList(@Body GrabGetOneBody body);

    /**
     * GET overload of grabList on the same path. It sends workorderid and districtcode as query
     * parameters and expects a single GrabOrderBean, not a list. Passing null for both still sends
     * a request, just with no query string.
     */
    @GET("api/WorkOrder/GetWorkOrderInfoByEmployeenumber")
    Observable<UnilifeTotalResult<GrabOrderBean>> grabList(@Query("workorderid") String workorderid,
                                                           @Query("districtcode") String districtcode);

    //抢单
    @POST("workOrderEngine/grabResponse")
    Observable<UnilifeTotalResult<String>> grabSingle(@Body GrabBody body);

    //登录
    @POST("user/loginFirst")
    Observable<DataTotalResult<LoginBean>> login(@Body LoginBody body);

    //人脸登录
    @POST("user/loginFace")
    Observable<DataTotalResult<FaceBean>> loginFace(@Body PhoneIdContent body);

    //预约服务时间
    @POST("api/WorkOrder/UpdateServicetime")
    Observable<UnilifeTotalResult<String>> orderServiceTime(@Body TimeOrderCaBody body);

    //查询人工认证信息
    @GET("serviceMan/queryServiceManManuCertificationInfo")
    Observable<DataTotalResult<ArtificialAuthenticationBean>> queryCertificationInfo(@Query("serviceManNumber") String serviceManNumber);

    /**
     * Posts a QueryMaterialBody and returns a list of QueryMaterialBean. It is separate from
     * searchMaterials and appGetMaterial, which query materials on other paths with different
     * parameters.
     */
    @POST("webService/order/AppQueryMaterial")
    Observable<UnilifeTotalResult<List<QueryMaterialBean>>> queryMaterial(@Body QueryMaterialBody body);

    /**
     * Reads the current relation record for the ParallelBody filter and returns one ParallelBean,
     * not a list.
     */
    @POST("relationInfo/queryRelationInfo")
    Observable<DataTotalResult<ParallelBean>> queryRelationInfo(@Body ParallelBody body);

    /**
     * Lists duty types as ParacellDudyBean entries for the filter given in the ParacellDutyBody.
     */
    @POST("dutyType/queryDutyType")
    Observable<DataTotalResult<List<ParacellDudyBean>>> queryRelationItem(@Body ParacellDutyBody body);

    /**
     * Form-encodes name, idCard and mobile to kjt/register and expects a QuickCountBean back. A
     * null argument drops that field from the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("kjt/register")
    Observable<UnilifeTotalResult<QuickCountBean>> quickCountRegister(@Field("name") String name,
                                                                      @Field("idCard") String idCard, @Field("mobile") String mobile);

    //轨迹：保存traceId
    @POST("workOrder/saveFwbTid")
    Observable<DataTotalResults<String>> saveTid(@Body SaveTidBody body);

    /**
     * Searches materials by product category code, itemType and industry code. itemType is a
     * primitive int, so it is always sent: 0 becomes itemType=0.
     */
    @GET("api/Materials/SearchMaterials")
    Observable<UnilifeTotalResult<List<MaterialsBean>>> searchMaterials(@Query("productCategorycode") String productCategorycode,
                                                                        @Query("itemType") int itemType, @Query("industrycode") String industrycode);

    /**
     * Same result type and first three keys as searchMaterials, plus regioncode, on the
     * SearchAppreciationServices endpoint. Both methods can therefore fill the same list model.
     */
    @GET("api/Services/SearchAppreciationServices")
    Observable<UnilifeTotalResult<List<MaterialsBean>>> searchServices(@Query("productCategorycode") String productCategorycode,
                                                                       @Query("itemType") int itemType, @Query("industrycode") String industrycode,
                                                                       @Query("regioncode") String regioncode);

    //轨迹：发送签到信息
    @POST("workOrder/sendFwbSignInfo")
    Observable<DataTotalResult<String>> sendFwbSignInfo(@Body SignInfoBody body);

    /**
     * Posts a PhoneId body to request an identifying code, which comes back in an
     * IdentifyByPhoneId inside DataTotalResult.
     */
    @POST("message/sendIdentifyByPhoneId")
    Observable<DataTotalResult<IdentifyByPhoneId>> sendIdentifyByPhoneId(@Body PhoneId body);

    /**
     * Registers a new engineer from a CertificationBean and returns a ServiceEngineerRegister. It
     * uses the same body type as serviceEngineerUpdate and serviceOldEngineerRegister, so one
     * filled bean can feed any of the three.
     */
    @POST("api/Servicestationdata/ServiceEngineerRegister")
    Observable<UnilifeTotalResult<ServiceEngineerRegister>> serviceEngineerRegister(@Body CertificationBean body);

    /**
     * Sends the CertificationBean with PUT instead of POST, to the ServiceEngineerUpdate path, and
     * receives a String rather than a registration result.
     */
    @PUT("api/Servicestationdata/ServiceEngineerUpdate")
    Observable<UnilifeTotalResult<String>> serviceEngineerUpdate(@Body CertificationBean body);

    /**
     * Registration path for existing engineers. It takes the same body and returns the same
     * ServiceEngineerRegister type as serviceEngineerRegister.
     */
    @POST("api/Servicestationdata/ServiceOldEngineerRegister")
    Observable<UnilifeTotalResult<ServiceEngineerRegister>> serviceOldEngineerRegister(@Body CertificationBean body);

    //提交人工认证信息
    @POST("serviceMan/doServiceManManuCertification")
    Observable<DataTotalResult<String>> submitCertificationInfo(@Body ArtificialAuthenticationBody body);

    /**
     * Updates an existing relation from a ParacellUpdateBody. It is the change step after
     * createRelation and queryRelationInfo in the same relationInfo endpoint set.
     */
    @POST("relationInfo/updateRelation")
    Observable<DataTotalResult<String>> updateRelation(@Body ParacellUpdateBody body);

    /**
     * Submits the phone change as a UserInfoChangePhoneBody, usually after getUserPhoneVerifyCode
     * has supplied a code. The reply is a String inside UnilifeTotalResult.
     */
    @POST("api/Serviceengineer/UpdateServiceengineerInfo")
    Observable<UnilifeTotalResult<String>> updateUserPhoneNumber(@Body UserInfoChangePhoneBody body);

}
