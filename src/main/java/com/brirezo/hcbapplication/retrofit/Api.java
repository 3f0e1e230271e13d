package com.brirezo.hcbapplication.retrofit;

import com.brirezo.hcbapplication.Bean.AlarmBean;
import com.brirezo.hcbapplication.Bean.AppVersionBean;
import com.brirezo.hcbapplication.Bean.AppraisalRecordBean;
import com.brirezo.hcbapplication.Bean.CommuRecordBean;
import com.brirezo.hcbapplication.Bean.DepartmentBean;
import com.brirezo.hcbapplication.Bean.DeliveryListBean;
import com.brirezo.hcbapplication.Bean.DeliveryOrderBean;
import com.brirezo.hcbapplication.Bean.DeliveryRoleBean;
import com.brirezo.hcbapplication.Bean.DeviceFileBean;
import com.brirezo.hcbapplication.Bean.InspectionBean;
import com.brirezo.hcbapplication.Bean.KpiStatBean;
import com.brirezo.hcbapplication.Bean.ParamMonitorBean;
import com.brirezo.hcbapplication.Bean.ParamMonitorRequestBean;
import com.brirezo.hcbapplication.Bean.ParamMonitorResponseBean;
import com.brirezo.hcbapplication.Bean.PersonHealthBean;
import com.brirezo.hcbapplication.Bean.RiskIdentificationBean;
import com.brirezo.hcbapplication.Bean.StatBean;
import com.brirezo.hcbapplication.Bean.SubscribeRecordBean;
import com.brirezo.hcbapplication.Bean.TrainingRecordBean;
import com.brirezo.hcbapplication.Bean.User;
import com.brirezo.hcbapplication.Bean.UserBean;
import com.brirezo.hcbapplication.Bean.VisitRecord;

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
    Observable<Response<List<ParamMonitorBean>>> selectListObjectCanSu(@Path("sql") String sql);

    @GET("/hcb/common/selectListObject/sgr/{sql}")
    Observable<Response<List<ParamMonitorBean>>> selectListObjectCanSuOther(@Path(value = "sql", encoded = true) String sql);

    @POST("/hcbtech/runRecord/newestResult")
    Observable<Response<List<ParamMonitorResponseBean>>> getNewestResultRequst(@Body ParamMonitorRequestBean paramMonitorRequestBean);


    //咨询模块-发布的任务信息
    @POST("/hcbbase/alarm/all")
    Observable<Response<List<CommuRecordBean>>> getAlarmAll(@Body AlarmBean alarmBean);

    //咨询模块-发布任务-系统用户管理
    @GET("/hcbbase/user/all4role")
    Observable<Response<List<User>>> getUserAll();

    //多条返回
    @GET("/hcb/common/selectListString/{sql}")
    Observable<Response<List<Object>>> selectListString(@Path("sql") String sql);

    //咨询模块-咨询内容-相应机构领导批复
    @POST("/hcbbase/alarm/insert")
    Observable<Response<String>> insertAlarm(@Body CommuRecordBean bean);

    //咨询模块-咨询内容修改
    @POST("/hcbperson/commurecord/update")
    Observable<Response<Integer>> updateCommurecord(@Body CommuRecordBean bean);

    //咨询模块-咨询内容新增
    @POST("/hcbperson/commurecord/insert")
    Observable<Response<CommuRecordBean>> insertCommurecord(@Body CommuRecordBean bean);

    //咨询模块-根据用户id显示咨询模块
    @GET("/hcbperson/commurecord/selectAllByID/{ID}")
    Observable<Response<List<CommuRecordBean>>> selectListCommonBean(@Path("ID") Integer ID);

    //咨询模块-咨询内容-相应机构领导批复
    @POST("/hcbbase/alarm/update")
    Observable<Response<Integer>> updateAlarm(@Body AlarmBean bean);

    //返回String
    @GET("/hcb/common/selectString/{sql}")
    Observable<Response<Object>> selectString(@Path("sql") String sql);

    //登录
    @POST("/hcbbase/user/login")
    Observable<Response<UserBean>> login(@Body UserBean user);

    //对象
    @GET("/hcb/common/selectObject/{sql}")
    Observable<Response<LinkedHashMap<String, Object>>> selectObject(@Path("sql") String sql);

    //KPI统计分析
    //每天
    @GET("/hcbbase/kpirecord/selectThisMonthDaily/{ID}")
    Observable<Response<List<KpiStatBean>>> selectThisMonthDaily(@Path("ID") String ID);

    //每月
    @GET("/hcbbase/kpirecord/selectThisYearMonthly/{ID}")
    Observable<Response<List<KpiStatBean>>> selectThisYearMonthly(@Path("ID") String ID);

    //对象List<对象>
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<LinkedHashMap<String, Object>>>> selectListObject(@Path("sql") String sql);

    //绩效数据
    @GET("/hcbbase/kpirecord/all30/{ID}")
    Observable<Response<List<LinkedHashMap<String, Object>>>> selectAll30(@Path("ID") String ID);

    //筛选风险
    @POST("/hcbbase/RiskIdentification/all")
    Observable<Response<List<RiskIdentificationBean>>> selectListFengxian(@Body RiskIdentificationBean bean);

    //发货订单数据
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<DeliveryOrderBean>>> selectListFaHuo(@Path("sql") String sql);

    //统计基础数据List
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<StatBean>>> selectList统计List(@Path("sql") String sql);

    //历史拜访
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<VisitRecord>>> selectListObjectRecord(@Path("sql") String sql);

    //部门，层级
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<DepartmentBean>>> selectListObjectDepth(@Path("sql") String sql);

    //人工槽液检测数据
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<InspectionBean>>> selectListObjectRenGong(@Path("sql") String sql);

    //设备档案
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<DeviceFileBean>>> selectListObjectnew(@Path("sql") String sql);

    //json格式的数据
    @GET("/hcb/common/selectJson/{sql}/{type}")
    Observable<Response<String>> selectJson(@Path("sql") String sql, @Path("type") int type);

    //返回action resid int
    @GET("/hcb/common/update/{sql}")
    Observable<Response<Integer>> update(@Path("sql") String sql);

    //删除和插入数据，增加记录，创建表等
    @GET("/hcb/common/delete/{sql}")
    Observable<Response<Integer>> delete(@Path("sql") String sql);

    @GET("/hcb/common/insert/{sql}")
    Observable<Response<Integer>> insert(@Path("sql") String sql);

    @POST("/hcb/common/uploadFile")
    Observable<Response<String>> uploadFile(@Body RequestBody body);

    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<AppVersionBean>>> getNewestApp(@Path("sql") String sql);

    //发货列表
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<DeliveryListBean>>> selectListFaHuoList(@Path("sql") String sql);

    //发货角色
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<DeliveryRoleBean>>> selectFaHuo角色List(@Path("sql") String sql);

    //列表
    @GET("/hcb/common/selectListObject/{sql}")
    Observable<Response<List<CommuRecordBean>>> selectListBean(@Path("sql") String sql);

    //关注条数
    @POST("/hcbbase/subscribe/tableName")
    Observable<Response<List<SubscribeRecordBean>>> selectHomeNumberType(@Body SubscribeRecordBean bean);

    //KPI记录
    @POST("/hcbbase/subscribe/kpiRecord")
    Observable<Response<List<Map<String, Object>>>> selectHomeNumberKpi(@Body SubscribeRecordBean bean);


    //技术动态
    @POST("/hcbbase/subscribe/technologyRecord")
    Observable<Response<List<Map<String, Object>>>> selectHomeNumberTechnology(@Body SubscribeRecordBean bean);

    //首页全部人数
    @POST("/hcbbase/subscribe/myNumber")
    Observable<Response<List<Map<String, Object>>>> selectHomeNumberAll(@Body SubscribeRecordBean bean);

    //首页文字
    @POST("/hcbbase/subscribe/commuRecord")
    Observable<Response<List<CommuRecordBean>>> selectHomeText(@Body CommuRecordBean bean);

    //首页文字
    @POST("/hcbbase/subscribe/myCommuRecord")
    Observable<Response<List<CommuRecordBean>>> selectHomeMyCommuRecord(@Body CommuRecordBean bean);

    //插入培训记录
    @POST("/HcbPerson/TrainingRecord/insert")
    Observable<Response<Integer>> TrainingRecordInsert(@Body TrainingRecordBean Bean);

    //插入员工健康信息
    @POST("/HcbPerson/PersonHealth/insert")
    Observable<Response<Integer>> PersonHealthInsert(@Body PersonHealthBean Bean);

    //插入考核信息：评价考核
    @POST("/HcbPerson/appraisalrecord/insert")
    Observable<Response<Integer>> insertAppraisalRecord(@Body AppraisalRecordBean Bean);
}
