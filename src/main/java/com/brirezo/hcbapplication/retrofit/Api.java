/*
 * Declares the Retrofit interface the app uses for every server call; RxHttp.getApi turns it into
 * a working object bound to one base URL. Each method maps to an endpoint path. Retrofit fills
 * path parameters from the arguments and turns @Body objects into JSON with the Gson set up in
 * RxHttp. It decodes the reply into Response<T>, where T is the method's declared type. Every
 * method returns a cold RxJava Observable, so nothing is sent until it is subscribed, and each new
 * subscription sends the request again. Because every path starts with a slash, it is resolved
 * from the host root of the base URL.
 */
package com.brirezo.hcbapplication.retrofit;

import com.brirezo.hcbapplication.Bean.u4e8bu4ef6u63d0u9192Bean;
import com.brirezo.hcbapplication.Bean.NewVersionBean;
import com.brirezo.hcbapplication.Bean.u8003u6838u8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u90e8u95e8Bean;
import com.brirezo.hcbapplication.Bean.u53d1u8d27u6e05u5355Bean;
import com.brirezo.hcbapplication.Bean.u53d1u8d27u5355Bean;
import com.brirezo.hcbapplication.Bean.u53d1u8d27u89d2u8272Bean;
import com.brirezo.hcbapplication.Bean.u8bbeu5907u6863u6848Bean;
import com.brirezo.hcbapplication.Bean.InspectionBean;
import com.brirezo.hcbapplication.Bean.KPIu7edfu8ba1;
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7Bean;
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7RequstBean;
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7ResponseBean;
import com.brirezo.hcbapplication.Bean.PersonHealthBean;
import com.brirezo.hcbapplication.Bean.u65e5u7ed3u679cBean;
import com.brirezo.hcbapplication.Bean.u98ceu9669u8bc6u522bBean;
import com.brirezo.hcbapplication.Bean.u7edfu8ba1Bean;
import com.brirezo.hcbapplication.Bean.u8ba2u9605u8bb0u5f55u8868Bean;
import com.brirezo.hcbapplication.Bean.u57f9u8badu8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u8bbfu95eeu8bb0u5f55;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Desc: 网络请求接口
 */
public interface Api {


    //参数监控数据
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u53c2u6570u76d1u63a7Bean>>> selectListObjectCanSu(@Path("sql") String sql);

    /**
     * Same endpoint family as the plain selectListObject calls, but encoded = true puts the string
     * into the path exactly as given instead of percent-encoding it. The caller must therefore
     * escape spaces, slashes and other reserved characters first. Any unescaped slash becomes an
     * extra path segment on the server side.
     */
    @GET("/hcb/common/selectListObject/sgr/{sql}")
    Observable<Response<List<u53c2u6570u76d1u63a7Bean>>> selectListObjectCanSuOther(@Path(value = "sql", encoded = true) String sql);

    /**
     * The request bean goes out as JSON through the Gson converter. Null fields are written as
     * JSON null and dates use the yyyy-MM-dd HH:mm:ss pattern. The reply list is mapped onto the
     * response bean by field name, so keys with no matching field are dropped.
     */
    @POST("/hcbtech/runRecord/newestResult")
    Observable<Response<List<u53c2u6570u76d1u63a7ResponseBean>>> getNewestResultRequst(@Body u53c2u6570u76d1u63a7RequstBean paramMonitorRequestBean);


    //咨询模块-发布的任务信息
    @POST("/hcbbase/alarm/all")
    Observable<Response<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>> getAlarmAll(@Body u4e8bu4ef6u63d0u9192Bean alarmBean);

    //咨询模块-发布任务-系统用户管理
    @GET("/hcbbase/user/all4role")
    Observable<Response<List<u7528u6237>>> getUserAll();

    //多条返回
    @GET("/hcb/common/selectListString/{sql}")
    Observable<Response<List<Object>>> selectListString(@Path("sql") String sql);

    //咨询模块-咨询内容-相应机构领导批复
    @POST("/hcbbase/alarm/insert")
    Observable<Response<String>> insertAlarm(@Body u5185u90e8u6c9fu901au8bb0u5f55Bean bean);

    //咨询模块-咨询内容修改
    @POST("/hcbperson/commurecord/update")
    Observable<Response<Integer>> updateCommurecord(@Body u5185u90e8u6c9fu901au8bb0u5f55Bean bean);

    //咨询模块-咨询内容新增
    @POST("/hcbperson/commurecord/insert")
    Observable<Response<u5185u90e8u6c9fu901au8bb0u5f55Bean>> insertCommurecord(@Body u5185u90e8u6c9fu901au8bb0u5f55Bean bean);

    //咨询模块-根据用户id显示咨询模块
    @GET("/hcbperson/commurecord/selectAllByID/{ID}")
    Observable<Response<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>> selectListCommonBean(@Path("ID") Integer ID);

    //咨询模块-咨询内容-相应机构领导批复
    @POST("/hcbbase/alarm/update")
    Observable<Response<Integer>> updateAlarm(@Body u4e8bu4ef6u63d0u9192Bean bean);

    //返回String
    @GET("/hcb/common/selectString/{sql}")
    Observable<Response<Object>> selectString(@Path("sql") String sql);

    //登录
    @POST("/hcbbase/user/login")
    Observable<Response<u7528u6237Bean>> login(@Body u7528u6237Bean user);

    //对象
    @GET("/hcb/common/selectObject/{sql}")
    Observable<Response<LinkedHashMap<String, Object>>> selectObject(@Path("sql") String sql);

    //KPI统计分析
    //每天
    @GET("/hcbbase/kpirecord/selectThisMonthDaily/{ID}")
    Observable<Response<List<KPIu7edfu8ba1>>> selectThisMonthDaily(@Path("ID") String ID);

    //每月
    @GET("/hcbbase/kpirecord/selectThisYearMonthly/{ID}")
    Observable<Response<List<KPIu7edfu8ba1>>> selectThisYearMonthly(@Path("ID") String ID);

    //对象List<对象>
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<LinkedHashMap<String, Object>>>> selectListObject(@Path("sql") String sql);

    //绩效数据
    @GET("/hcbbase/kpirecord/all30/{ID}")
    Observable<Response<List<LinkedHashMap<String, Object>>>> selectAll30(@Path("ID") String ID);

    //筛选风险
    @POST("/hcbbase/RiskIdentification/all")
    Observable<Response<List<u98ceu9669u8bc6u522bBean>>> selectListFengxian(@Body u98ceu9669u8bc6u522bBean bean);

    //发货订单数据
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u53d1u8d27u5355Bean>>> selectListFaHuo(@Path("sql") String sql);

    //统计基础数据List
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u7edfu8ba1Bean>>> selectList统计List(@Path("sql") String sql);

    //历史拜访
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u8bbfu95eeu8bb0u5f55>>> selectListObjectRecord(@Path("sql") String sql);

    //部门，层级
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u90e8u95e8Bean>>> selectListObjectDepth(@Path("sql") String sql);

    //人工槽液检测数据
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<InspectionBean>>> selectListObjectRenGong(@Path("sql") String sql);

    //设备档案
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u8bbeu5907u6863u6848Bean>>> selectListObjectnew(@Path("sql") String sql);

    //json格式的数据
    @GET("/hcb/common/selectJson/{sql}/{type}")
    Observable<Response<String>> selectJson(@Path("sql") String sql, @Path("type") int type);

    //返回action resid int
    @GET("/hcb/common/update/{sql}")
    Observable<Response<Integer>> update(@Path("sql") String sql);

    //删除和插入数据，增加记录，创建表等
    @GET("/hcb/common/delete/{sql}")
    Observable<Response<Integer>> delete(@Path("sql") String sql);

    /**
     * Sends the whole statement text as one percent-encoded path segment of a GET request. Like
     * update and delete, it gets back only the Integer the server places in Response, so any
     * meaning of that number is defined by the server.
     */
    @GET("/hcb/common/insert/{sql}")
    Observable<Response<Integer>> insert(@Path("sql") String sql);

    /**
     * A RequestBody argument skips the Gson converter and is sent as built. The caller chooses the
     * content type and encoding, for example a multipart body for a file, and the server's reply
     * is decoded as a String.
     */
    @POST("/hcb/common/uploadFile")
    Observable<Response<String>> uploadFile(@Body RequestBody body);

    /**
     * Uses the same URL as the other selectListObject methods; only the declared element type
     * differs. Gson fills NewVersionBean from each returned row by matching key names, and fields
     * with no matching key keep their Java defaults. The same statement can therefore be read as
     * maps or as beans, depending on which method is called.
     */
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<NewVersionBean>>> getNewestApp(@Path("sql") String sql);

    //发货列表
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u53d1u8d27u6e05u5355Bean>>> selectListFaHuoList(@Path("sql") String sql);

    //发货角色
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u53d1u8d27u89d2u8272Bean>>> selectFaHuo角色List(@Path("sql") String sql);

    //列表
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>> selectListBean(@Path("sql") String sql);

    //关注条数
    @POST("/hcbbase/subscribe/tableName")
    Observable<Response<List<u8ba2u9605u8bb0u5f55u8868Bean>>> selectHomeNumberType(@Body u8ba2u9605u8bb0u5f55u8868Bean bean);

    //KPI记录
    @POST("/hcbbase/subscribe/kpiRecord")
    Observable<Response<List<Map<String, Object>>>> selectHomeNumberKpi(@Body u8ba2u9605u8bb0u5f55u8868Bean bean);


    //技术动态
    @POST("/hcbbase/subscribe/technologyRecord")
    Observable<Response<List<Map<String, Object>>>> selectHomeNumberTechnology(@Body u8ba2u9605u8bb0u5f55u8868Bean bean);

    //首页全部人数
    @POST("/hcbbase/subscribe/myNumber")
    Observable<Response<List<Map<String, Object>>>> selectHomeNumberAll(@Body u8ba2u9605u8bb0u5f55u8868Bean bean);

    //首页文字
    @POST("/hcbbase/subscribe/commuRecord")
    Observable<Response<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>> selectHomeText(@Body u5185u90e8u6c9fu901au8bb0u5f55Bean bean);

    //首页文字
    @POST("/hcbbase/subscribe/myCommuRecord")
    Observable<Response<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>> selectHomeMyCommuRecord(@Body u5185u90e8u6c9fu901au8bb0u5f55Bean bean);

    //插入培训记录
    @POST("/HcbPerson/TrainingRecord/insert")
    Observable<Response<Integer>> TrainingRecordInsert(@Body u57f9u8badu8bb0u5f55Bean bean);

    //插入员工健康信息
    @POST("/HcbPerson/PersonHealth/insert")
    Observable<Response<Integer>> PersonHealthInsert(@Body PersonHealthBean bean);

    //员工每日健康结果
    @POST("/HcbPerson/PersonHealth/all")
    Observable<Response<List<u65e5u7ed3u679cBean>>> PersonHealthAll(@Body PersonHealthBean bean);

    //修改密码：工号、原密码、新密码
    @POST("/hcbbase/user/updatePassword")
    Observable<Response<Integer>> updatePassword(@Body Map<String, String> map);

    //插入考核信息：评价考核
    @POST("/HcbPerson/appraisalrecord/insert")
    Observable<Response<Integer>> insertAppraisalRecord(@Body u8003u6838u8bb0u5f55Bean bean);

    //订单审核统计：我审核的订单按状态计数
    @GET("/hcbstorage/order/auditStatistics/{name}")
    Observable<Response<List<LinkedHashMap<String, Object>>>> selectOrderAuditStatistics(@Path("name") String name);

    //发货清单：一张发货单的明细
    @GET("/hcb2data/fahuo/selectListByID/{ID}")
    Observable<Response<List<u53d1u8d27u6e05u5355Bean>>> selectListFaHuoListByID(@Path("ID") String ID);

    //我的班组：登录工号发起或接收的交接班
    @POST("/hcbbase/subscribe/myGroups")
    Observable<Response<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>> selectHomeMyGroups(@Body u5185u90e8u6c9fu901au8bb0u5f55Bean bean);

    //发货单审批：化成箔或腐蚀箔发货单（发货单ID列表）的批准或审核时间记为现在
    @POST("/hcb2data/fahuo/update/{type}/{mode}")
    Observable<Response<Integer>> updateFaHuo(@Path("type") String type, @Path("mode") String mode, @Body List<String> ids);
}
