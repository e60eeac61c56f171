/*
 * Declares the server's calls as a Retrofit interface. Each method posts a form-encoded body, with
 * field names taken from @Field, to a path resolved against the base URL ApiClient builds with,
 * and returns an unstarted Call. Callers enqueue that Call, as MainActivity does with getUpdate,
 * and Gson turns the reply into the Call's pojo type. All values travel as strings, dates, years
 * and page counts included.
 */
package api;

import com.quavatro.scrsskapp.pojo.LoginResponse;
import com.quavatro.scrsskapp.pojo.MainResponse;
import com.quavatro.scrsskapp.pojo.ManagementBodyResponse;
import com.quavatro.scrsskapp.pojo.ManagementHomeResponse;
import com.quavatro.scrsskapp.pojo.MemberTonnageResponse;
import com.quavatro.scrsskapp.pojo.NameResponse;
import com.quavatro.scrsskapp.pojo.NewsMessageResponse;
import com.quavatro.scrsskapp.pojo.OtpResponse;
import com.quavatro.scrsskapp.pojo.ReportResponse;
import com.quavatro.scrsskapp.pojo.ReportTableResponse;
import com.quavatro.scrsskapp.pojo.USVikasListResponse;
import com.quavatro.scrsskapp.pojo.UpdateReponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The factory server's calls. Every request carries the saved mobile number and this device's id.
 */
public interface ApiService {

    /**
     * MainActivity reads success, p1 and p2 from this reply, and goes on to its first screen
     * whatever comes back.
     */
    @FormUrlEncoded
    @POST("update")
    Call<UpdateReponse> getUpdate(@Field("mobile") String mobile, @Field("deviceid") String deviceId);

    /**
     * Besides the shared pair, login sends token as a third form field.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("mobile") String mobile, @Field("deviceid") String deviceId, @Field("token") String token);

    /**
     * resend is a string field, so the caller picks its text; the reply is the plain MainResponse
     * with only the common fields.
     */
    @FormUrlEncoded
    @POST("sendotp")
    Call<MainResponse> sendOtp(@Field("mobile") String mobile, @Field("resend") String resend, @Field("deviceid") String deviceId);

    /**
     * Sends otp and app ahead of the shared pair; the reply is parsed as OtpResponse.
     */
    @FormUrlEncoded
    @POST("verifyotp")
    Call<OtpResponse> verifyOtp(@Field("otp") String otp, @Field("app") String app, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    /**
     * NameResponse adds getName to the common fields, carrying the name found for code under role.
     */
    @FormUrlEncoded
    @POST("namebycode")
    Call<NameResponse> getNameByCode(@Field("code") String code, @Field("role") String role, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    /**
     * The years reply is parsed with the same NewsMessageResponse type as the news calls.
     */
    @FormUrlEncoded
    @POST("years")
    Call<NewsMessageResponse> getYears(@Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("news")
    Call<NewsMessageResponse> getNewsMessages(@Field("mobile") String mobile, @Field("deviceid") String deviceId);

    /**
     * Overloads the call above on the same news path; only the added type field tells the two
     * requests apart.
     */
    @FormUrlEncoded
    @POST("news")
    Call<NewsMessageResponse> getNewsMessages(@Field("type") String type, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("managementhome")
    Call<ManagementHomeResponse> getManagementHome(@Field("date") String date, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("managementbody")
    Call<ManagementBodyResponse> getManagementBody(@Field("mobile") String mobile, @Field("deviceid") String deviceId);

    /**
     * Each report call sends year and code and gets a ReportResponse, except membershare, which
     * sends no year.
     */
    @FormUrlEncoded
    @POST("report/memberbill")
    Call<ReportResponse> getMemberBill(@Field("year") String year, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("report/membersugar")
    Call<ReportResponse> getMemberSugar(@Field("year") String year, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("report/membershare")
    Call<ReportResponse> getMemberShare(@Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("report/nondi")
    Call<ReportResponse> getReport(@Field("year") String year, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("report/transporterbill")
    Call<ReportResponse> getTransporterBill(@Field("year") String year, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("report/bulkartbill")
    Call<ReportResponse> getBillReport(@Field("year") String year, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("report/todanidarbill")
    Call<ReportResponse> getTodanidarBill(@Field("year") String year, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    /**
     * The tonnage calls send a fromdate and todate range with the code; only this member call is
     * parsed as MemberTonnageResponse, and the rest as ReportTableResponse, whose table data
     * ReportTableCallback parses as JSON.
     */
    @FormUrlEncoded
    @POST("tonnage/member")
    Call<MemberTonnageResponse> getMemberTonnage(@Field("fromdate") String fromDate, @Field("todate") String toDate, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("tonnage/memberdetail")
    Call<ReportTableResponse> getMemberTonnageDetail(@Field("fromdate") String fromDate, @Field("todate") String toDate, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("tonnage/transporter")
    Call<ReportTableResponse> getTransporterTonnage(@Field("fromdate") String fromDate, @Field("todate") String toDate, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("tonnage/bulkart")
    Call<ReportTableResponse> getTableReport(@Field("fromdate") String fromDate, @Field("todate") String toDate, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    @FormUrlEncoded
    @POST("tonnage/todanidar")
    Call<ReportTableResponse> getTodanidarTonnage(@Field("fromdate") String fromDate, @Field("todate") String toDate, @Field("code") String code, @Field("mobile") String mobile, @Field("deviceid") String deviceId);

    /**
     * Pages are requested through pagesize and lastid, together with type.
     */
    @FormUrlEncoded
    @POST("usvikas")
    Call<USVikasListResponse> getUsVikasList(@Field("pagesize") String pageSize, @Field("lastid") String lastId, @Field("type") String type, @Field("mobile") String mobile, @Field("deviceid") String deviceId);
}
