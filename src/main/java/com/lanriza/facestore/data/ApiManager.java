/*
 * Declares the client's HTTP API as a Retrofit service interface, where each method maps to one
 * request relative to the base URL of a Retrofit instance configured outside this interface.
 * Identifiers, paging values and dates are all passed as strings, and Retrofit places them into
 * the path, the query string or a prebuilt JSON request body. Most replies are parsed into
 * BaseGsonBean wrapping a model type, or a raw BaseGsonBean when no payload type is declared.
 * Every method returns an RxJava Observable, so each request is issued only when subscribed to.
 * Methods taking @Url leave the whole relative path and query to the caller.
 */
package com.lanriza.facestore.data;

import com.lanriza.facestore.model.AlipayBean;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.ChartallBean;
import com.lanriza.facestore.model.CommentsBean;
import com.lanriza.facestore.model.CustomersBean;
import com.lanriza.facestore.model.DailyTask;
import com.lanriza.facestore.model.EquipmentsInfoBean;
import com.lanriza.facestore.model.FangkeInfoBean;
import com.lanriza.facestore.model.GoodBean;
import com.lanriza.facestore.model.HotSearchBean;
import com.lanriza.facestore.model.HuiYunUsersBean;
import com.lanriza.facestore.model.JzCompanysBean;
import com.lanriza.facestore.model.JzPersonBean;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.LinkRelativeBean;
import com.lanriza.facestore.model.LoginInfos;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.model.MsgCountBean;
import com.lanriza.facestore.model.MyUserInfoBean;
import com.lanriza.facestore.model.NotificationsBean;
import com.lanriza.facestore.model.PayResultBean;
import com.lanriza.facestore.model.PriceBean;
import com.lanriza.facestore.model.RecommendBean;
import com.lanriza.facestore.model.RecommendQrcodeBean;
import com.lanriza.facestore.model.RecommendStatusBean;
import com.lanriza.facestore.model.ShopsInfoBean;
import com.lanriza.facestore.model.SoloBean;
import com.lanriza.facestore.model.SousuoResultBean;
import com.lanriza.facestore.model.StatBean;
import com.lanriza.facestore.model.SysMessageBean;
import com.lanriza.facestore.model.SysMessageCommentBean;
import com.lanriza.facestore.model.TagBean;
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.model.TaskCountBean;
import com.lanriza.facestore.model.TaskValueDetailsBean;
import com.lanriza.facestore.model.TjPersonBean;
import com.lanriza.facestore.model.TradeBean;
import com.lanriza.facestore.model.TypeContrastBean;
import com.lanriza.facestore.model.UploadBean;
import com.lanriza.facestore.model.VerificationCodeBean;
import com.lanriza.facestore.model.VersionBean;
import com.lanriza.facestore.model.VipBean;
import com.lanriza.facestore.model.WeixinBean;
import com.lanriza.facestore.model.WhiteListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Methods sharing a name are overloads. Most differ only by the optional query parameters they
 * add, such as fread or ftimeLine. getMoment, shops and deleteattachment also vary the endpoint or
 * HTTP method, so the argument list chosen decides which request is sent.
 */
public interface ApiManager {



    /**
     * fbeginTime and fendTime are sent exactly as passed, URL-encoded by Retrofit, with no parsing
     * or validation on the client side.
     */
    @Headers("Content-Type:application/json")
    @GET("tallyBooks")
    Observable<BaseGsonBean<TallyBooksBean>> gettallyBooks(@Query("fbeginTime") String fbeginTime,@Query("fendTime") String fendTime);

    /**
     * page and limit are strings, so callers convert numbers first. For example, page "1" and
     * limit "20" produce ?fpersonId=…&page=1&limit=20.
     */
    @Headers("Content-Type:application/json")
    @GET("tallyBooks/page")
    Observable<BaseGsonBean<TallyBooksBean.TallyInfoBosBean>> gettallyBookspage(@Query("fpersonId") String fpersonId,@Query("page") String page,@Query("limit") String limit);

    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "tallyBooks/{ftallyBookId}", hasBody = true)
    Observable<BaseGsonBean> deletetallyBooks(@Path("ftallyBookId") String ftallyBookId,@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @PUT
    Observable<BaseGsonBean> puttallyBooks(@Url String url,@Body RequestBody body);

    /**
     * The raw BaseGsonBean return type declares no payload type, so callers can rely only on the
     * envelope of the reply.
     */
    @Headers("Content-Type:application/json")
    @POST("tallyBooks")
    Observable<BaseGsonBean> posttallyBooks(@Body RequestBody body);

    /**
     * Same paging scheme as gettallyBookspage, keyed by person id.
     */
    @Headers("Content-Type:application/json")
    @GET("person/trade")
    Observable<BaseGsonBean<TradeBean>> trade(@Query("fpersonId") String fpersonId, @Query("page") String page, @Query("limit") String limit);

    /**
     * The person id travels in the path, while the record itself comes from the prebuilt body.
     */
    @Headers("Content-Type:application/json")
    @POST("person/trade/{fpersonId}")
    Observable<BaseGsonBean> posttrade(@Path("fpersonId") String fpersonId,@Body RequestBody body);

    /**
     * This PUT declares no Content-Type header, so the media type already set on the supplied
     * RequestBody is what gets sent.
     */
    @PUT("person/trade/{tradeId}")
    Observable<BaseGsonBean> puttrade(@Path("tradeId") String tradeId,@Body RequestBody body);

    /**
     * Detail lookup that reuses the TradeBean model returned by the paged trade list.
     */
    @Headers("Content-Type:application/json")
    @GET("person/trade/detail/{tradeId}")
    Observable<BaseGsonBean<TradeBean>> gettrade(@Path("tradeId") String tradeId);



    /**
     * Dashboard queries from here to phonechart take no arguments; any scoping to the logged-in
     * user has to come from the request itself rather than from parameters.
     */
    @Headers("Content-Type:application/json")
    @GET("dataAnalysis/month/customers")
    Observable<BaseGsonBean<CustomersBean>> getcustomers();

    @Headers("Content-Type:application/json")
    @GET("dataAnalysis/visit/linkRelative")
    Observable<BaseGsonBean<LinkRelativeBean>> getlinkRelative();

    /**
     * The method name differs from its endpoint, which is dataAnalysis/visit/typeContrast. The
     * date range is passed through unparsed, as in gettallyBooks.
     */
    @Headers("Content-Type:application/json")
    @GET("dataAnalysis/visit/typeContrast")
    Observable<BaseGsonBean<TypeContrastBean>> chart(@Query("fbeginTime") String fbeginTime, @Query("fendTime") String fendTime);

    /**
     * Returns KehuInfoBean, the same model that persons, getperson and person return.
     */
    @Headers("Content-Type:application/json")
    @GET("tallyBooks/collectedCustomers")
    Observable<BaseGsonBean<KehuInfoBean>> collectedCustomers();

    @Headers("Content-Type:application/json")
    @GET("index/phonechart")
    Observable<BaseGsonBean<ChartallBean>> phonechart();


    @Headers("Content-Type:application/json")
    @GET("visit/person/solo")
    Observable<BaseGsonBean<SoloBean>> getsolo(@Query("fpersonId") String fpersonid,@Query("page") String page,@Query("limit") String limit);

    /**
     * Same endpoint as getsolo, with phoneId and a time range added. Retrofit omits any query
     * parameter whose value is null, so passing null for all three extras yields the same request
     * as getsolo.
     */
    @Headers("Content-Type:application/json")
    @GET("visit/person/solo")
    Observable<BaseGsonBean<SoloBean>> getsolo2(@Query("fpersonId") String fpersonid,@Query("page") String page,@Query("limit") String limit,@Query("phoneId") String phoneId,@Query("fbeginTime") String fbeginTime,@Query("fendTime") String fendTime);


    /**
     * Keyed by fvisitId instead of fpersonId, but otherwise takes the same filters as getsolo2 and
     * returns the same SoloBean model.
     */
    @Headers("Content-Type:application/json")
    @GET("visit/solo")
    Observable<BaseGsonBean<SoloBean>> getsoloimage(@Query("fvisitId") String fvisitId,@Query("page") String page,@Query("limit") String limit,@Query("phoneId") String phoneId,@Query("fbeginTime") String fbeginTime,@Query("fendTime") String fendTime);






    /**
     * Sends the reset request body, while the verification code comes from the separate
     * postRetrievePasswordCode call below.
     */
    @Headers("Content-Type:application/json")
    @POST("retrievePassword")
    Observable<BaseGsonBean> postRetrievePassword(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("retrievePasswordCode")
    Observable<BaseGsonBean<VerificationCodeBean>> postRetrievePasswordCode(@Body RequestBody body);

    /**
     * The only call here that returns LoginInfos. Everything the body carries is assembled by the
     * caller.
     */
    @Headers("Content-Type:application/json")
    @POST("loginApp")
    Observable<BaseGsonBean<LoginInfos>> login(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("registerApp")
    Observable<BaseGsonBean> postRegisterApp(@Body RequestBody body);


    /**
     * Returns the same VerificationCodeBean model as postRetrievePasswordCode, but from a
     * different endpoint.
     */
    @Headers("Content-Type:application/json")
    @POST("verificationCode")
    Observable<BaseGsonBean<VerificationCodeBean>> postverificationcode(@Body RequestBody body);


    @Headers("Content-Type:application/json")
    @GET("sysMessage")
    Observable<BaseGsonBean<SysMessageBean>> getsysmessage(@Query("page") String page, @Query("limit") String limit);

    /**
     * Adds the fread filter to the listing above. Passing null for fread drops the parameter and
     * reproduces the two-argument overload.
     */
    @Headers("Content-Type:application/json")
    @GET("sysMessage")
    Observable<BaseGsonBean<SysMessageBean>> getsysmessage(@Query("page") String page, @Query("limit") String limit, @Query("fread") String fread);



    /**
     * The three read-marking PUTs target the system, comment and focus message streams, which are
     * listed by getsysmessage, getSysMessageComment and getSysMessageFocus.
     */
    @Headers("Content-Type:application/json")
    @PUT("sysMessage/read")
    Observable<BaseGsonBean> putreadmsg(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @PUT("sysMessageComment/read")
    Observable<BaseGsonBean> putReadmsgComment(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @PUT("sysMessageFocus/read")
    Observable<BaseGsonBean> putReadmsgFocus(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("huiYunUsers")
    Observable<BaseGsonBean> postHuiYunUsers(@Body RequestBody body);

    /**
     * The recommended user's id goes into the path, and the change itself goes into the body.
     */
    @Headers("Content-Type:application/json")
    @PUT("recommend/{recommendUserId}")
    Observable<BaseGsonBean> putRecommend(@Path("recommendUserId") String recommendUserId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @GET("moment/page")
    Observable<BaseGsonBean<MomentBean>> getMoment(@Query("fmomentType") String fmomentType, @Query("page") String page, @Query("limit") String limit);

    /**
     * The ftimeLine overload pages relative to a timeline value. The three-argument form sends no
     * ftimeLine at all.
     */
    @Headers("Content-Type:application/json")
    @GET("moment/page")
    Observable<BaseGsonBean<MomentBean>> getMoment(@Query("fmomentType") String fmomentType, @Query("page") String page, @Query("limit") String limit, @Query("ftimeLine") String ftimeLine);

    /**
     * Shares the name getMoment but calls a different endpoint, fetching one moment by id in the
     * path. It sends the charset-qualified Content-Type header.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("moment/{momentId}")
    Observable<BaseGsonBean<MomentBean>> getMoment(@Path("momentId") String momentId);

    @Headers("Content-Type:application/json")
    @GET("huiYunUsers")
    Observable<BaseGsonBean<HuiYunUsersBean>> getHuiYunUsers();

    @Headers("Content-Type:application/json")
    @GET("recommend/status")
    Observable<BaseGsonBean<RecommendStatusBean>> getRecommendStatus();

    @Headers("Content-Type:application/json")
    @GET("recommend/qrcode")
    Observable<BaseGsonBean<RecommendQrcodeBean>> getRecommendQrcode();

    @Headers("Content-Type:application/json")
    @GET("recommend")
    Observable<BaseGsonBean<RecommendBean>> getRecommend(@Query("page") String page, @Query("limit") String limit);

    /**
     * Paging and ftype are fixed inside the annotation path, so every call requests page 1 with up
     * to 20 entries for that ftype, and callers cannot change them.
     */
    @Headers("Content-Type:application/json")
    @GET("version?page=1&limit=20&ftype=B")
    Observable<BaseGsonBean<VersionBean>> getversion();

    /**
     * Focus and comment messages both parse into SysMessageCommentBean, and each has an overload
     * with fread, as getsysmessage does.
     */
    @Headers("Content-Type:application/json")
    @GET("sysMessageFocus")
    Observable<BaseGsonBean<SysMessageCommentBean>> getSysMessageFocus(@Query("page") String page, @Query("limit") String limit);

    @Headers("Content-Type:application/json")
    @GET("sysMessageFocus")
    Observable<BaseGsonBean<SysMessageCommentBean>> getSysMessageFocus(@Query("page") String page, @Query("limit") String limit, @Query("fread") String fread);

    @Headers("Content-Type:application/json")
    @GET("sysMessageComment")
    Observable<BaseGsonBean<SysMessageCommentBean>> getSysMessageComment(@Query("page") String page, @Query("limit") String limit);

    @Headers("Content-Type:application/json")
    @GET("sysMessageComment")
    Observable<BaseGsonBean<SysMessageCommentBean>> getSysMessageComment(@Query("page") String page, @Query("limit") String limit, @Query("fread") String fread);

    @Headers("Content-Type:application/json")
    @GET("search/hotSearch")
    Observable<BaseGsonBean<HotSearchBean>> getHotSearch(@Query("page") String page, @Query("limit") String limit);

    @Headers("Content-Type:application/json")
    @GET("judgeVip")
    Observable<BaseGsonBean<VipBean>> getJudgeVip();

    /**
     * The three detail lookups here each put a single id in the path and return their own model
     * type.
     */
    @Headers("Content-Type:application/json")
    @GET("jzCompany/{fcompanyId}")
    Observable<BaseGsonBean<JzCompanysBean>> getJzCompany(@Path("fcompanyId") String fcompanyId);

    @Headers("Content-Type:application/json")
    @GET("jzBlackDetails/{fjzId}")
    Observable<BaseGsonBean<JzPersonBean>> getJzPerson(@Path("fjzId") String fjzId);

    @Headers("Content-Type:application/json")
    @GET("tjBlackDetails/{ftjId}")
    Observable<BaseGsonBean<TjPersonBean>> getTjPerson(@Path("ftjId") String ftjId);

    /**
     * The keyword goes in the query string, while the POST variant below sends its data as a JSON
     * body to the same path.
     */
    @Headers("Content-Type:application/json")
    @GET("search")
    Observable<BaseGsonBean<SousuoResultBean>> getSearch(@Query("fkeyWord") String fkeyWord);

    @Headers("Content-Type:application/json")
    @POST("search")
    Observable<BaseGsonBean> postSearch(@Body RequestBody body);


    @Headers("Content-Type:application/json")
    @POST("customer/attachment")
    Observable<BaseGsonBean> postattachment(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @PUT
    Observable<BaseGsonBean> putperson(@Url String url, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @PUT
    Observable<BaseGsonBean> putcontent(@Url String url, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @PUT
    Observable<BaseGsonBean> putblacklist(@Url String url, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("person")
    Observable<BaseGsonBean> addperson(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("customer/blackList")
    Observable<BaseGsonBean> postblacklist(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("customer/whiteList")
    Observable<BaseGsonBean> postwhiteList(@Body RequestBody body);


    @Headers("Content-Type:application/json")
    @GET
    Observable<BaseGsonBean<WhiteListBean>> getwhitelist1(@Url String url);


    @Headers("Content-Type:application/json")
    @GET
    Observable<BaseGsonBean<GoodBean>> getgood(@Url String url);

    @Headers("Content-Type:application/json")
    @GET
    Observable<BaseGsonBean<KehuInfoBean>> getperson(@Url String url);

    @Headers("Content-Type:application/json")
    @GET
    Observable<BaseGsonBean<KehuInfoBean>> person(@Url String url);

    @Headers("Content-Type:application/json")
    @GET
    Observable<BaseGsonBean<TagBean>> gettag(@Url String url);

    /**
     * All four filters are optional in practice, because Retrofit omits any null query value. For
     * example, passing only fyear and fmonth sends just those two.
     */
    @Headers("Content-Type:application/json")
    @GET("tallyBooks/stat")
    Observable<BaseGsonBean<StatBean>> getstat(@Query("fyear") String fyear,@Query("fmonth") String fmonth,@Query("fbeginTime") String fbeginTime,@Query("fendTime") String fendTime);

    @Headers("Content-Type:application/json")
    @GET("sysMessage/count")
    Observable<BaseGsonBean<MsgCountBean>> getmsgcount();




    @Headers("Content-Type:application/json")
    @GET("customer/whiteList")
    Observable<BaseGsonBean<WhiteListBean>> whiteList(@Query("page") String page, @Query("limit") String limit);



    /**
     * This is the only method whose reply is parsed straight into MyUserInfoBean rather than into
     * a BaseGsonBean envelope, so that model has to match the whole response JSON.
     */
    @Headers("Content-Type:application/json")
    @GET("index/users")
    Observable<MyUserInfoBean> users();

    /**
     * PUT to the same path that users() reads, with the changes carried in the JSON body.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("index/users")
    Observable<BaseGsonBean> putusersname(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("index/users/check")
    Observable<BaseGsonBean> postcheck(@Body RequestBody body);



    @Headers("Content-Type:application/json")
    @GET("persons")
    Observable<BaseGsonBean<KehuInfoBean>> persons();


    /**
     * These query names are lowercase (fshopid, begintime, endtime), unlike the fbeginTime style
     * used elsewhere, and they are sent exactly as spelled.
     */
    @Headers("Content-Type:application/json")
    @GET("index")
    Observable<BaseGsonBean<FangkeInfoBean>> keliujilu(@Query("fshopid") String shopId, @Query("type") String type, @Query("page") String page, @Query("limit") String limit,@Query("begintime") String begintime,@Query("endtime") String endtime);


    @Headers("Content-Type:application/json")
    @GET("index/shops")
    Observable<BaseGsonBean<ShopsInfoBean>> shops();

    /**
     * Overload that takes the path from url, for callers that add their own query string.
     */
    @Headers("Content-Type:application/json")
    @GET
    Observable<BaseGsonBean<ShopsInfoBean>> shops(@Url String url);

    /**
     * This create sends its data as query parameters and has no body, unlike the other POST
     * methods here, which send their data as a body.
     */
    @Headers("Content-Type:application/json")
    @POST("shops")
    Observable<BaseGsonBean> shops(@Query("fshopName") String fshopName, @Query("fuserId") String fuserId, @Query("fshopAreaId") String fshopAreaId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("shops")
    Observable<BaseGsonBean> putshops(@Body RequestBody body);



    /**
     * Returns WhiteListBean, the same model as whiteList and getwhitelist1, looked up by user and
     * visit ids.
     */
    @Headers("Content-Type:application/json")
    @GET("content")
    Observable<BaseGsonBean<WhiteListBean>> content(@Query("fuserId") String fuserId,@Query("fvisitId") String fvisitId);


    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "customer/blackList/{personId}", hasBody = true)
    Observable<BaseGsonBean> deleteblacklist(@Path("personId") String personId, @Body RequestBody body);


    /**
     * The path has no id, so the body alone identifies which comments to delete.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "comments", hasBody = true)
    Observable<BaseGsonBean> deleteComments(@Body RequestBody body);

    /**
     * Uses the same person/{id} path template as deletekehu, so only the id value and the body
     * tell the server what to remove.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "person/{fattachmentId}", hasBody = true)
    Observable<BaseGsonBean> deleteattachment(@Path("fattachmentId") String fattachmentId, @Body RequestBody body);

    /**
     * Overload at customer/attachment with no path id, where the target comes only from the body.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "customer/attachment", hasBody = true)
    Observable<BaseGsonBean> deleteattachment(@Body RequestBody body);


    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "person/{personId}", hasBody = true)
    Observable<BaseGsonBean> deletekehu(@Path("personId") String personId, @Body RequestBody body);

    /**
     * Logout is sent as a DELETE that carries a body.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "applogout", hasBody = true)
    Observable<BaseGsonBean> deleteout(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "shops", hasBody = true)
    Observable<BaseGsonBean> deleteshops(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "moment/{momentId}", hasBody = true)
    Observable<BaseGsonBean> deleteMoment(@Path("momentId") String momentId, @Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("customer/whiteList/{personId}")
    Observable<BaseGsonBean> putwhitelist(@Path("personId") String personId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("certification")
    Observable<BaseGsonBean> postCertification(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("comments")
    Observable<BaseGsonBean> postComments(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @HTTP(method = "DELETE", path = "customer/whiteList/{personId}", hasBody = true)
    Observable<BaseGsonBean> deletewhitelist(@Path("personId") String personId, @Body RequestBody body);


    /**
     * The leading slash makes Retrofit resolve this path against the host root, so any path
     * segment in the base URL is not part of this request.
     */
    @Headers("Content-Type:application/json")
    @PUT("/person/changeType/{personId}")
    Observable<BaseGsonBean> putchangetype(@Path("personId") String personId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("feed")
    Observable<BaseGsonBean> postfeed(@Body RequestBody body);

    /**
     * Focus and unfocus are separate PUT endpoints with the moment id in the path, rather than one
     * toggle.
     */
    @Headers("Content-Type:application/json")
    @PUT("moment/focus/{momentId}")
    Observable<BaseGsonBean> putFocusMoment(@Path("momentId") String momentId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @PUT("moment/unfocus/{momentId}")
    Observable<BaseGsonBean> putUnFocusMoment(@Path("momentId") String momentId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("moment")
    Observable<BaseGsonBean> postMoment(@Body RequestBody body);

    /**
     * No Content-Type header is declared, so the RequestBody's own media type is used.
     */
    @PUT("moment/{momentId}")
    Observable<BaseGsonBean> putMoment(@Path("momentId") String momentId, @Body RequestBody body);

    @Multipart
    @POST("file/upload")
    Observable<BaseGsonBean<UploadBean>> uploadFile(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Each element of the list is added as a separate part of the same multipart request. An empty
     * list sends only the description part.
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseGsonBean<UploadBean>> uploadFiles(@Part("description") RequestBody description, @Part List<MultipartBody.Part> file);

    /**
     * Reuses UploadBean, the model returned by the uploads, to list a person's attachments.
     */
    @Headers("Content-Type:application/json")
    @GET("customer/attachment")
    Observable<BaseGsonBean<UploadBean>> getattachment(@Query("fpersonId") String fpersonId);

    /**
     * The moment feeds below all page with page and limit. The focus and myfocus feeds also have
     * overloads that add ftimeLine, just as getMoment does.
     */
    @Headers("Content-Type:application/json")
    @GET("moment/mine/page")
    Observable<BaseGsonBean<MomentBean>> getMineMoment(@Query("page") String page, @Query("limit") String limit);

    @Headers("Content-Type:application/json")
    @GET("readMoment")
    Observable<BaseGsonBean> getReadMoment();

    @Headers("Content-Type:application/json")
    @GET("moment/focus/page")
    Observable<BaseGsonBean<MomentBean>> getFocusMoment(@Query("page") String page, @Query("limit") String limit);

    @Headers("Content-Type:application/json")
    @GET("moment/focus/page")
    Observable<BaseGsonBean<MomentBean>> getFocusMoment(@Query("page") String page, @Query("limit") String limit, @Query("ftimeLine") String ftimeLine);

    @Headers("Content-Type:application/json")
    @GET("moment/myfocus/page")
    Observable<BaseGsonBean<MomentBean>> getMyfocus(@Query("page") String page, @Query("limit") String limit);

    @Headers("Content-Type:application/json")
    @GET("moment/myfocus/page")
    Observable<BaseGsonBean<MomentBean>> getMyfocus(@Query("page") String page, @Query("limit") String limit, @Query("ftimeLine") String ftimeLine);

    @Headers("Content-Type:application/json")
    @GET("comments/page")
    Observable<BaseGsonBean<CommentsBean>> getComments(@Query("fmomentId") String fmomentId, @Query("page") String page, @Query("limit") String limit);

    /**
     * Same endpoint as getComments, filtered by fuserId instead of fmomentId.
     */
    @Headers("Content-Type:application/json")
    @GET("comments/page")
    Observable<BaseGsonBean<CommentsBean>> getCommentsFromUserId(@Query("fuserId") String fuserId, @Query("page") String page, @Query("limit") String limit);

    @Headers("Content-Type:application/json")
    @GET("price")
    Observable<BaseGsonBean<PriceBean>> getPrice();

    /**
     * Notification settings are written with a PUT body here and read back per user by the GET
     * below.
     */
    @Headers("Content-Type:application/json")
    @PUT("push/notifications")
    Observable<BaseGsonBean> putNotifications(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("push/notifications")
    Observable<BaseGsonBean<NotificationsBean>> getNotifications(@Query("fuserId") String fuserId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("equipments")
    Observable<BaseGsonBean> putequipments(@Body RequestBody body);

    /**
     * Changes task status through a GET, with every value carried in the query string, so nothing
     * is sent in a body.
     */
    @Headers("Content-Type:application/json")
    @GET("modifyTaskStatus")
    Observable<BaseGsonBean> getModifyTaskStatus(@Query("fuserId") String fuserId, @Query("myTaskId") String myTaskId, @Query("taskStatus") String taskStatus);

    /**
     * taskType and isVip are plain strings added as query parameters. A null value drops that
     * filter from the request.
     */
    @Headers("Content-Type:application/json")
    @GET("dailyTask")
    Observable<BaseGsonBean<DailyTask>> getDailyTask(@Query("fuserId") String fuserId, @Query("page") String page, @Query("limit") String limit, @Query("taskType") String taskType, @Query("isVip") String isVip);

    @Headers("Content-Type:application/json")
    @GET("taskTotalVlue")
    Observable<BaseGsonBean<TaskCountBean>> getTaskTotalVlue(@Query("fuserId") String fuserId,@Query("isVip") String isVip);

    @Headers("Content-Type:application/json")
    @GET("taskValueDetails")
    Observable<BaseGsonBean<TaskValueDetailsBean>> getTaskValueDetails(@Query("fuserId") String fuserId,@Query("page") String page,@Query("limit") String limit);

    @GET("user/equipment")
    @Headers("Content-Type:application/json")
    Observable<BaseGsonBean<EquipmentsInfoBean>> equipments(@Query("page") String page, @Query("limit") String limit);


    /**
     * Payment creation is a POST with a JSON body, and the reply is parsed into WeixinBean. The
     * Alipay variant below mirrors it with AlipayBean.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("apppay/wechat/pay")
    Observable<BaseGsonBean<WeixinBean>> getWeixin(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("apppay/alipay/pay")
    Observable<BaseGsonBean<AlipayBean>> getAlipay(@Body RequestBody body);

    /**
     * The two payment callbacks each post a body and both parse their reply into PayResultBean.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("apppay/alipay/pay/callback")
    Observable<BaseGsonBean<PayResultBean>> postAlipayCallback(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("apppay/wechat/pay/callback")
    Observable<BaseGsonBean<PayResultBean>> postWexinCallback(@Body RequestBody body);
}
