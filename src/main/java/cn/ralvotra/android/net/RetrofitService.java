/*
 * Declares the HTTP endpoints that Retrofit turns into calls; each returns an RxJava Observable
 * that sends its request when subscribed and emits the parsed bean. Paths have no leading slash,
 * so they resolve under the configured base URL, and {id} or {filename} is filled from the
 * matching @Path argument. Most writes take a JSON RequestBody such as XHttpBodyHelper builds. The
 * SMS-code and phone sign-in calls send form fields, and getUpload sends multipart parts.
 * deleteOneTimeSchedule uses @HTTP with hasBody because Retrofit's @DELETE accepts no body.
 * getStudentInfo and getStudentDetails send identical requests.
 */
package cn.ralvotra.android.net;

import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.bean.BillDetailsBean;
import cn.ralvotra.android.bean.ConfigBean;
import cn.ralvotra.android.bean.CourseDetailsBean;
import cn.ralvotra.android.bean.CourseOrderBean;
import cn.ralvotra.android.bean.LoginBean;
import cn.ralvotra.android.bean.MyBillBean;
import cn.ralvotra.android.bean.MyScheduleBean;
import cn.ralvotra.android.bean.MyStudentsBean;
import cn.ralvotra.android.bean.MyWorkingHoursBean;
import cn.ralvotra.android.bean.MyWorkingHoursOperationalRiskBean;
import cn.ralvotra.android.bean.OffCenterOperationalRiskBean;
import cn.ralvotra.android.bean.OrderCommentBean;
import cn.ralvotra.android.bean.OrderDetailBean;
import cn.ralvotra.android.bean.ScheduleDetailBean;
import cn.ralvotra.android.bean.ScheduleListBean;
import cn.ralvotra.android.bean.StudentCourseBean;
import cn.ralvotra.android.bean.StudentCourseDetailsBean;
import cn.ralvotra.android.bean.StudentInfoBean;
import cn.ralvotra.android.bean.StudentReminderBean;
import cn.ralvotra.android.bean.TeachWayBean;
import cn.ralvotra.android.bean.TeacherLessionsBean;
import cn.ralvotra.android.bean.UploadPicBean;
import cn.ralvotra.android.bean.UserMeBean;
import cn.ralvotra.android.bean.VerificationCodeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 类描述：请求接口
 */
public interface RetrofitService
{
    //推送
    @POST("api/v1/users/jpush_signin/")
    Observable<ConfigBean> jPushSignIn(@Body RequestBody requestBody);
    /**
     * Uses the same prefix as jPushSignIn but sends no body and parses the reply into BaseBean
     * rather than ConfigBean.
     */
    @POST("api/v1/users/jpush_signout/")
    Observable<BaseBean> jPushSignOut();

    // 版本检测
    @GET("api/v1/config/")
    Observable<ConfigBean> getConfig();

    //1.短信验证码
    @FormUrlEncoded
    @POST("api/v1/auth/send_sms_code/")
    Observable<VerificationCodeBean> getSendSmsCode(@FieldMap Map<String, Object> params);

    //2.登录
    @FormUrlEncoded
    @POST("api/v1/auth/signin_by_phone/")
    Observable<LoginBean> getSigninByPhone(@FieldMap Map<String, Object> params);

    //4.日程上课日志
    @POST("api/v1/schedules/lessions/")
    Observable<MyScheduleBean> getSchedulesLessions();

    //5.课节查询
    @POST("api/v1/student_lessions/search/")
    Observable<ScheduleListBean> studentLessionsSearch(@Body RequestBody requestBody);

    //6.我的学生
    @POST("api/v1/teacher/students/")
    Observable<MyStudentsBean> getTeacherStudents(@Body RequestBody requestBody);

    //7.上课时间/请假设置
    @POST("api/v1/teacher/working_time/")
    Observable<MyWorkingHoursBean> setWorkingTime(@Body RequestBody requestBody);
    /**
     * Shares its path with setWorkingTime; the HTTP method alone chooses reading over saving, and
     * both parse into MyWorkingHoursBean.
     */
    @GET("api/v1/teacher/working_time/")
    Observable<MyWorkingHoursBean> getWorkingTime();

    //8.我的账单
    @GET("api/v1/teacher/bills/")
    Observable<MyBillBean> getTeacherBills();

    //9.教学方式
    @GET("api/v1/teacher/teaching_method/")
    Observable<TeachWayBean> getTeachingMethod();

    //10.设置教学方式
    @POST("api/v1/teacher/teaching_method/")
    Observable<TeachWayBean> getTeachWay(@Body RequestBody requestBody);

    //11.获取教学课时(获取收益)
    @POST("api/v1/teacher/lessions/")
    Observable<TeacherLessionsBean> getTeacherLessionsPrice(@Body RequestBody requestBody);
    /**
     * This GET sends no body, while getTeacherLessionsPrice posts a JSON body to the same URL;
     * both yield TeacherLessionsBean.
     */
    @GET("api/v1/teacher/lessions/")
    Observable<TeacherLessionsBean> getTeacherLessions();

    //12.订单详情
    @GET("api/v1/orders/{id}/")
    Observable<OrderDetailBean> getOrderDetailToId(@Path("id") String id);

    //13.获取订单所属课程列表
    @GET("api/v1/orders/{id}/schedules/")
    Observable<StudentCourseBean> getOrdersSchedules(@Path("id") String id);

    //14.获取订单列表
    @GET("api/v1/orders/")
    Observable<CourseOrderBean> getCourseOrder();

    //15.订单评价
    @POST("api/v1/orders/{id}/comment/")
    Observable<OrderCommentBean> getOrdersComment(@Path("id") String id,
                                                  @Body RequestBody requestBody);

    //16.课节评价
    @POST("api/v1/student_lessions/{id}/comment/")
    Observable<CourseDetailsBean> getCourseComment(@Path("id") String id,
                                                  @Body RequestBody requestBody);

    //17.设置学生状态
    @POST("api/v1/teacher/{id}/student_setting/")
    Observable<StudentInfoBean> getStudentSetting(@Path("id") String id,
                                                  @Body RequestBody requestBody);

    //18.内容上传
    @Multipart
    @POST("api/v1/upload/{filename}")
    Observable<UploadPicBean> getUpload(@Path("filename") String filename,
                                   @Part List<MultipartBody.Part> partList);

    //19.获取用户信息
    @GET("api/v1/users/me/")
    Observable<UserMeBean> getUsersMe();

    //20.请假申请
    @POST("api/v1/teacher/leave/")
    Observable<BaseBean> teacherLeave(@Body RequestBody requestBody);
    /**
     * The leave id goes into the path and the changes go into the JSON body; the reply is parsed
     * only as BaseBean.
     */
    @POST("api/v1/teacher/{id}/update_leave/")
    Observable<BaseBean> updateTeachLeace(@Path("id") String id, @Body RequestBody requestBody);

    //获取学生信息（老师端）
    @GET("api/v1/teacher/{id}/student/")
    Observable<StudentCourseDetailsBean> getStudentInfo(@Path("id") String id);

    //我的学生（老师端）
    @GET("api/v1/teacher/{id}/student/")
    Observable<StudentCourseDetailsBean> getStudentDetails(@Path("id") String id);

    //获取账单明细（老师端）
    @GET("api/v1/teacher/bills/")
    Observable<BillDetailsBean> getBillsDetails(@QueryMap Map<String, Object> params);

    //课节表内日程详情-待上课（老师端）
    // 签到（老师端）
    @POST("api/v1/student_lessions/{id}/checkin/")
    Observable<BaseBean> teacherSign(@Path("id") String id, @Body RequestBody requestBody);
    // 签到证据（老师端）
    @POST("api/v1/student_lessions/{id}/evidence/")
    Observable<BaseBean> teacherSignEvidence(@Path("id") String id, @Body RequestBody requestBody);
    // 课节请假
    @POST("api/v1/student_lessions/{id}/leave/")
    Observable<CourseDetailsBean> getTeacherLeave(@Path("id") String id, @Body RequestBody requestBody);
    // 提醒
    @POST("api/v1/student_lessions/remind/")
    Observable<StudentReminderBean> getStudentLessionsRemind(@Body RequestBody requestBody);
    // 提醒补充评价
    @POST("api/v1/student_lessions/complete_remind/")
    Observable<StudentReminderBean> getCompleteRemind(@Body RequestBody requestBody);
    // 提交经营风险项 (老师端)
    @POST("api/v1/teacher/resize_working_time/")
    Observable<MyWorkingHoursOperationalRiskBean> resizeWorkingTime(@Body RequestBody requestBody);

    //课节表内日程详情-已请假提交证明
    @POST("api/v1/student_lessions/leave/")
    Observable<LoginBean> getStudentLessionsLeave(@Body RequestBody requestBody);

    //课节表内日程详情（学生端）
    // 查看老师详情信息 (学生端)
    @GET("api/v1/student_lessions/{id}/student_schedule/")
    Observable<CourseDetailsBean> getStudentSchedule(@Path("id") String id);

    //日程表（发布/编辑）
    // 发布日程
    @POST("api/v1/schedules/")
    Observable<BaseBean> schedulesCreate(@Body RequestBody requestBody);
    // 日程详情
    @GET("api/v1/schedules/{id}/")
    Observable<ScheduleDetailBean> scheduleDetail(@Path("id") String id);
    // 编辑日程
    @PUT("api/v1/schedules/{id}/")
    Observable<BaseBean> updateSchedule(@Path("id") String id, @Body RequestBody requestBody);
    // 删除日程
    @DELETE("api/v1/schedules/{id}/")
    Observable<BaseBean> deleteSchedule(@Path("id") String id);
    // 删除一次性日程
    @HTTP(method = "DELETE", path = "api/v1/schedules/{id}/one_time_continuos/", hasBody = true)
    Observable<BaseBean> deleteOneTimeSchedule(@Path("id") String id, @Body RequestBody requestBody);

    //全局：日程冲突检测接口
    @POST("api/v1/student_lessions/schedule_conflict/")
    Observable<OffCenterOperationalRiskBean> scheduleConflict(@Body RequestBody requestBody);
}
