/*
 * Declares the Retrofit contract for the app's HTTP calls. Each method binds one route, relative
 * to the base URL of the Retrofit instance that builds the implementation, to a Call whose
 * response is converted into a model class or a raw Gson JsonObject. Routes fall under the api/,
 * erpApi/, cmsApi/, aggregatorApi/, customerwallet/, driverLedgerApi/ and oauth/ prefixes.
 * RefreshTokenAuthenticator calls getToken here to renew the authKey header after a 401. No
 * request is sent until the returned Call is executed or enqueued, and a Call runs only once, so
 * retries need clone().
 */
package com.selrivik.Network;

import com.google.gson.JsonObject;
import com.selrivik.QueryModel.AcceptRejectBookingQueryModel;
import com.selrivik.QueryModel.BookingCompleteQueryModel;
import com.selrivik.QueryModel.CancelAssignRequestQueryModel;
import com.selrivik.QueryModel.DriverValidateOTPQueryModel;
import com.selrivik.QueryModel.HandHailBookingQueryModel;
import com.selrivik.QueryModel.LoginQueryModel;
import com.selrivik.QueryModel.RideHistoryQueryModel;
import com.selrivik.QueryModel.SeatUpdateNotificationQueryModel;
import com.selrivik.QueryModel.StartRideQueryModel;
import com.selrivik.lms.model.request.QuestionListRequest;
import com.selrivik.lms.model.response.LmsQusListResponse;
import com.selrivik.lms.model.response.LmsScoreLIstResponse;
import com.selrivik.lms.model.response.LmsVideoResponse;
import com.selrivik.lms.model.response.SaveLmsQusListResponse;
import com.selrivik.model.AcceptRejectSoloBookingModel;
import com.selrivik.model.AccessTokenModel;
import com.selrivik.model.AllBookingResponse;
import com.selrivik.model.Announcement;
import com.selrivik.model.BankList;
import com.selrivik.model.BankListResponse;
import com.selrivik.model.CompleteBookingModelFinal;
import com.selrivik.model.Customer;
import com.selrivik.model.CustomerData;
import com.selrivik.model.CustomerRegister;
import com.selrivik.model.DriverDoc;
import com.selrivik.model.DriverLoginLogoutModel;
import com.selrivik.model.DriverMarkDutyResponse;
import com.selrivik.model.DriverProfileFinal;
import com.selrivik.model.DriverResendOtpModel;
import com.selrivik.model.DriverWallet;
import com.selrivik.model.DutyONOffModel;
import com.selrivik.model.GetStatusList;
import com.selrivik.model.HandHailBookingModel;
import com.selrivik.model.Language;
import com.selrivik.model.Leaderboard;
import com.selrivik.model.LocationByRouteIDModelFinal;
import com.selrivik.model.LoginModel;
import com.selrivik.model.LoginValidateModelFinal;
import com.selrivik.model.NotificationResponseModel;
import com.selrivik.model.PaymentHistoryModel;
import com.selrivik.model.PenaltyImages;
import com.selrivik.model.RideHistoryModelFinal;
import com.selrivik.model.SaveBatteryQ;
import com.selrivik.model.SaveVehicleModel;
import com.selrivik.model.StartRideModel;
import com.selrivik.model.TrackDriverResponse;
import com.selrivik.model.UpiEnabled;
import com.selrivik.model.UploadFileToBucketFinal;
import com.selrivik.model.UploadFileUrlFinal;
import com.selrivik.model.UserDetailIfLoginModel;
import com.selrivik.model.VehicleBatterySRespose;
import com.selrivik.model.app_version.AppVersionRespose;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface GetSmarteNetworkService {
    String CONTENT_TYPE_TOKEN = "Content-Type:application/x-www-form-urlencoded";
    String OAUTH_KEY =  "Aapplication/json";
    String CONTENT_POST_REQUEST = "Content-Type:application/json";

    @FormUrlEncoded
    @Headers(CONTENT_TYPE_TOKEN)
    @POST("oauth/token")
    Call<AccessTokenModel> getLatestToken(
            @Field("refresh_token" )String refresh_token,
            @Field("grant_type") String grant_type,
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret);

    @Headers(CONTENT_POST_REQUEST)
    @POST("api/DriverAccount/Login")
    Call<LoginModel>  getLoginRequest(@Body LoginQueryModel loginQueryModel);

    /**
     * Unlike getLoginRequest, this call has no explicit header, so its content type comes from the
     * converter's body.
     */
    @POST("api/DriverAccount/DriverValidateOTP")
    Call<LoginValidateModelFinal> validateOTP(@Body DriverValidateOTPQueryModel
                                                      driverValidateOTPQueryModel);

    /**
     * The body is an untyped JsonObject, so the caller builds the field names and the compiler
     * cannot check them. The same applies to every JsonObject-bodied method below.
     */
    @POST("cmsApi/user/verifyOtp")
    Call<UserDetailIfLoginModel> validateOTPNew(@Body JsonObject jsonObject);


    @GET("api/DriverAccount/DriverLoginResendOTP")
    Call<DriverResendOtpModel> driverResendOTP(@Query("MobileNumber") String mobileNumber,
                                               @Query("AppVersion") String appVersion);

    @POST("api/PassengerAccount/PassengerBookingConfirmRequest")
    Call<StartRideModel>  StartRideReq(@Body StartRideQueryModel startRideQueryModel);

    /**
     * Mode is an int, so it is always present in the query. Only the String appVersion can be
     * omitted when null.
     */
    @GET("api/DriverAccount/DriveMarkLoginLogout")
    Call<DriverLoginLogoutModel> driverLoginLogout(@Query("Mode") int mode,
                                                   @Query("appVersion") String appVersion);


    @POST("api/DriverAccount/DriverBookingReport?")
    Call<RideHistoryModelFinal> getRideHistoryDetails(@Body RideHistoryQueryModel
                                                              rideHistoryQueryModel);


    /**
     * Primitive int and double parameters are always serialized. Only speedTime can drop out of
     * the URL when null.
     */
    @GET("api/DriverAccount/GetLocationbyRouteID?")
    Call<LocationByRouteIDModelFinal> getLocationByRouteID(
            @Query("RouteId") int routeId,
            @Query("Direction") int direction,
            @Query("Latitude") double latitude,
            @Query("Longitude") double longitude,
            @Query("Speed") double speed,
            @Query("SpeedTime") String speedTime);

    /**
     * Fourteen query parameters are sent on each location update, in this declared order.
     * Direction is a String here but an int in getLocationByRouteID, so callers format it
     * differently for the two routes.
     */
    @GET("api/DriverAccount/TrackDriverLocationNew?")
    Call<TrackDriverResponse> trackDriverLocation(
            @Query("Latitude") double latitude,
            @Query("Longitude") double longitude,
            @Query("RouteId") int routeIds,
            @Query("Direction") String direction,
            @Query("Speed") double speed,
            @Query("SpeedTime") String speedTime,
            @Query("RouteOrder") String routeOrder,
            @Query("Status") String status,
            @Query("currentRouteorder") String currentRouteorder,
            @Query("PreviousRouteOrder") String previousRouteOrder,
            @Query("strcon") String con,
            @Query("Bearing") int bearing,
            @Query("Accuracy") int accuracy,
            @Query("Distance") int distance);


    /**
     * Explicit JSON header plus a typed request model, the same pattern as getLoginRequest.
     */
    @Headers(CONTENT_POST_REQUEST)
    @POST("api/DriverAccount/PassengerBookingEndRequest")
    Call<CompleteBookingModelFinal> bookingEndRequest(@Body BookingCompleteQueryModel
                                                              bookingCompleteQueryModel);

    /**
     * Takes no parameters, so anything identifying the driver has to come from the client's
     * headers or interceptors.
     */
    @GET("api/DriverAccount/DriverProfile")
    Call<DriverProfileFinal> getDriverProfile();

    @Headers(CONTENT_POST_REQUEST)
    @POST("api/DriverAccount/DriverOnlineSeatAvailabiltiyNortification")
    Call<NotificationResponseModel> askForSeatUpdateNotification(@Body SeatUpdateNotificationQueryModel
                                                                         seatUpdateNotificationQueryModel);

    /**
     * StartDate is passed as a preformatted String, and the server parses whatever format the
     * caller supplies.
     */
    @GET("api/DriverAccount/DriverPaymentHistory")
    Call<PaymentHistoryModel> getPaymentHistory(@Query("StartDate")String fromDate);

    @Headers(CONTENT_POST_REQUEST)
    @POST("api/PassengerAccount/HandHailRequestBooking")
    Call<HandHailBookingModel>  bookHandHail(@Body HandHailBookingQueryModel handHailBookingQueryModel);

    @Headers(CONTENT_POST_REQUEST)
    @POST("api/DriverAccount/AcceptRejectDriver")
    Call<AcceptRejectSoloBookingModel>  acceptRejectSoloBooking(@Body AcceptRejectBookingQueryModel acceptRejectBookingQueryModel);

    /**
     * A Call<String> result can only be produced if the Retrofit instance has a converter able to
     * produce String.
     */
    @POST("api/DriverAccount/DriverCancelBookingRequestForRide")
    Call<String> cancelAssignRequest(@Body CancelAssignRequestQueryModel cancelAssignRequestQueryModel);

    @POST("erpApi/driver/driverRegistration")
    Call<JsonObject> saveDriverInformationData(@Body JsonObject jsonObject);

    @POST("erpApi/vehicle/saveVehicle")
    Call<JsonObject> savevehicleinformation(@Body SaveVehicleModel saveVehicleModel);

    @GET("cmsApi/user/getUserPic")
    Call<CustomerData> getCustomerData(@Query("mobileNumber") String mobileNumber);

    /**
     * The same endpoint is also mapped by getDriverDoc, with a different response model. The
     * caller chooses which shape to parse by choosing the method.
     */
    @POST("erpApi/common/getDocStatusList")
    Call<DutyONOffModel>getDocStatusList(@Body JsonObject jsonObject);

    @POST("erpApi/common/getLanguagesData")
    Call<Language>getLanguagesData(@Body JsonObject jsonObject);

    @POST("erpApi/common/getStatusList")
    Call<GetStatusList>getStatusList(@Body JsonObject jsonObject);

    @POST("erpApi/common/getDocStatusList")
    Call<DriverDoc>getDriverDoc(@Body JsonObject jsonObject);

    /**
     * getPenaltyImages posts to this same path and parses into PenaltyImages. Both methods return
     * whatever the request JsonObject selects.
     */
    @POST("erpApi/common/getUploadedFileUrl")
    Call<UploadFileUrlFinal> getUploadFile(@Body JsonObject jsonObject);

    @POST("erpApi/common/getUploadedFileUrl")
    Call<PenaltyImages> getPenaltyImages(@Body JsonObject jsonObject);
    //common api
    @POST("erpApi/common/getLocality")
    Call<JsonObject>getLocality(@Body JsonObject jsonObject);

    //common api
    @POST("erpApi/common/getStateCity")
    Call<JsonObject>getStateCity(@Body JsonObject jsonObject);

    /**
     * Each named RequestBody becomes a form part under its key. The unnamed MultipartBody.Part
     * must carry its own name, for example one built with createFormData, because Retrofit rejects
     * a name on a MultipartBody.Part parameter.
     */
    @Multipart
    @POST("erpApi/common/uploadFileToBucket")
    Call<UploadFileToBucketFinal> uploadDocument(@Part(value = "imageFor") RequestBody imageFor,
                                                 @Part(value = "imageForNumber") RequestBody imageForNumber,
                                                 @Part(value = "documentMasterId") RequestBody documentMasterId,
                                                 @Part(value = "userId") RequestBody userId,
                                                 @Part MultipartBody.Part file);
    @POST("erpApi/common/getResponseMessages")
    Call<JsonObject>getResponseMessages(@Body JsonObject jsonObject);

    @POST("erpApi/common/getUpdatedResponseMessages")
    Call<JsonObject>getUpdatedResponseMessages(@Body JsonObject jsonObject);

    @POST("erpApi/common/getUpdatedStaticMessages")
    Call<JsonObject>getUpdatedStaticMessages(@Body JsonObject jsonObject);

    @POST("erpApi/common/getStaticMessages")
    Call<JsonObject>getStaticMessages(@Body JsonObject jsonObject);
    //login api instance
    @POST("cmsApi/user/login")
    Call<JsonObject>login_new(@Body JsonObject jsonObject);
    @POST("cmsApi/user/registration")
    Call<JsonObject>loginRegNew(@Body JsonObject jsonObject);

    /**
     * getDriverAvailability maps the same path with the same JsonObject result, so the two methods
     * are interchangeable.
     */
    @POST("erpApi/driver/getDriverAvailablityDetails")
    Call<JsonObject>getDriverAvailablityDetails(@Body JsonObject jsonObject);

    @POST("erpApi/vehicle/getBatteryLiveLocation")
    Call<JsonObject>getBatteryLiveLocation(@Body JsonObject jsonObject);

    @POST("erpApi/vehicle/getDriverVehicleAssignmentDetail")
    Call<JsonObject>getDriverVehicleAssignmentDetail(@Body JsonObject jsonObject);
    /**
     * From here down the method names do not mirror the paths. This one hits
     * updateDriverClientHubLocation, saveClientLocationStatus hits saveTripDetail,
     * getClientLocationDetails hits getDriverCurrentTripDetail, and getClientLocationStatus hits
     * validateDriverClientHubLocation. Go by the path when tracing server behaviour.
     */
    @POST("erpApi/driver/updateDriverClientHubLocation")
    Call<JsonObject>updateClientLocationStatus(@Body JsonObject jsonObject);
    @POST("erpApi/driver/saveTripDetail")
    Call<JsonObject>saveClientLocationStatus(@Body JsonObject jsonObject);
    @POST("erpApi/driver/getDriverCurrentTripDetail")
    Call<JsonObject>getClientLocationDetails(@Body JsonObject jsonObject);
    @POST("erpApi/driver/validateDriverClientHubLocation")
    Call<JsonObject>getClientLocationStatus(@Body JsonObject jsonObject);
    @POST("erpApi/driver/getDriverAvailablityDetails")
    Call<JsonObject>getDriverAvailability(@Body JsonObject jsonObject);
    @POST("erpApi/driver/updateDriverAvailablity")
    Call<JsonObject>updateDriverAvailability(@Body JsonObject jsonObject);

    @GET("erpApi/driver/getDriverPic")
    Call<JsonObject>getDocumentUrl(@Query("driverNo") int driverNo, @Query("doctype") String docType);


    //LMS ------

    @POST("erpApi/common/getLmsQuestions")
    Call<LmsQusListResponse>getQuestionList(@Body JsonObject jsonObject);
    /**
     * Unlike its neighbours, this takes a typed QuestionListRequest, so the body is serialized
     * from that model's fields.
     */
    @POST("erpApi/driver/saveLmsResponse")
    Call<SaveLmsQusListResponse>getSaveQuestionList(@Body QuestionListRequest request);
    @POST("erpApi/driver/getLmsDriverScore ")
    Call<LmsScoreLIstResponse>getLmsScore(@Body JsonObject jsonObject);
    /**
     * getLmsVideoList posts to the common getStatusList route, while getLmsVideoLists posts to
     * driver/getLmsVideoList. Both parse into LmsVideoResponse, so the two differ only by server
     * route.
     */
    @POST("erpApi/common/getStatusList")
    Call<LmsVideoResponse>getLmsVideoList(@Body JsonObject jsonObject);
    @POST("erpApi/driver/getLmsVideoList")
    Call<LmsVideoResponse>getLmsVideoLists(@Body JsonObject jsonObject);

    //CMS instance

    @POST("cmsApi/booking/getDriverBooking")
    Call<AllBookingResponse>getDriverBooking(@Body JsonObject jsonObject);
    @POST("aggregatorApi/communication/getOTPOnCall")
    Call<JsonObject>OTPOnCALL(@Body JsonObject jsonObject);
    @POST("cmsApi/booking/saveOrUpdateBooking")
    Call<JsonObject>saveOrUpdateBooking(@Body JsonObject jsonObject);
    /**
     * Despite its name, this posts to filterDriverDetails, and the caller reads the check-out data
     * from the raw JsonObject.
     */
    @POST("erpApi/driver/filterDriverDetails")
    Call<JsonObject>getCheckOutDate(@Body JsonObject jsonObject);
    /**
     * getVehicleCheckOutOrInUltralite posts to this same path but parses into DutyONOffModel, so
     * the request body is identical and only the result handling differs.
     */
    @POST("erpApi/ultraLight/saveUpdateVehicleCheckInOut")
    Call<JsonObject>getVehicleCheckOutOrIn(@Body JsonObject jsonObject);
    @POST("erpApi/ultraLight/saveUpdateVehicleCheckInOut")
    Call<DutyONOffModel>getVehicleCheckOutOrInUltralite(@Body JsonObject jsonObject);
    @POST("erpApi/driver/getBatterySwappingStatus ")
    Call<VehicleBatterySRespose>getBatterySwappingStatus(@Body JsonObject jsonObject);
    @POST("erpApi/driver/validateBatterSwapping")
    Call<JsonObject>getvalidateBatterSwappingStatus(@Body JsonObject jsonObject);
    @POST("erpApi/driver/requestBattertSwapping ")
    Call<JsonObject>requestBatterySwapping(@Body JsonObject jsonObject);
    @POST("erpApi/driver/saveBatteryQue")
    Call<SaveBatteryQ> saveBatteryQue(@Body JsonObject jsonObject);
    @POST("erpApi/ultraLight/getDriverOnRouteTime")
    Call<JsonObject> getOnRouteTime(@Body JsonObject jsonObject);
    /**
     * Returns the same UserDetailIfLoginModel as validateOTPNew, so both responses are handled by
     * one model.
     */
    @POST("cmsApi/user/getUserDetailIfLogin")
    Call<UserDetailIfLoginModel> getUserDetailIfLogin(@Body JsonObject jsonObject);

    /**
     * These three Promoter routes under api/ each take a raw JsonObject. sendOtp and saveCustomer
     * share that request style, while validateOtp and saveCustomer return typed models.
     */
    @POST("api/Promoter/VerifyCustomerAndSendOTP")
    Call<JsonObject> sendOtp(@Body JsonObject jsonObject);

    @POST("api/Promoter/ValidateCustomerOTP")
    Call<Customer> validateOtp(@Body JsonObject jsonObject);

    @POST("api/Promoter/SaveCustomerDetails")
    Call<CustomerRegister> saveCustomer(@Body JsonObject jsonObject);

    //customerWallet
    @POST("customerwallet/common/generateAuthKey")
    Call<JsonObject> getTopUpToken(@Body JsonObject jsonObject);

    /**
     * Key for the erpApi, cmsApi and driverLedgerApi clients. RefreshTokenAuthenticator calls it
     * on a 401 and reads the top-level "responseCode" and "authKey".
     */
    @POST("erpApi/common/generateAuthKey")
    Call<JsonObject> getToken();

    /**
     * Wallet calls under customerwallet expect the key from getTopUpToken.
     * TopUpTokenAuthenticator saves that key as the "authKey" header.
     */
    @POST("customerwallet/loyalty/registration")
    Call<JsonObject> registerCustomer(@Body JsonObject jsonObject);

    @POST("customerwallet/wallet/customerTopUpByDriver")
    Call<JsonObject> saveTopUpByDriver(@Body JsonObject jsonObject);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segments in the base URL. The other routes, having no leading slash, are appended to the
     * base URL's path.
     */
    @POST("/aggregatorApi/common/getAppDetail")
    Call<AppVersionRespose>  getAppVersion(@Body JsonObject jsonObject);

    @POST("cmsApi/driver/markDutyOnOff")
    Call<DriverMarkDutyResponse>  markDutyOnOff(@Body JsonObject jsonObject);

    /**
     * Calls under driverLedgerApi are among those whose key comes from getToken, per the Javadoc
     * on that method.
     */
    @POST("driverLedgerApi/wallet/getDriverWalletData")
    Call<DriverWallet> getWalletData(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/wallet/saveDriverWalletData")
    Call<JsonObject> saveDriverWalletData(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/wallet/initiateDriverTopup")
    Call<JsonObject> initiateDriverTopUp(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/wallet/verifyDriverTopup")
    Call<JsonObject> verifyDriverTopUp(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/wallet/checkMarginMoneyCollection")
    Call<JsonObject> checkMarginMoneyCollection(@Body JsonObject jsonObject);

    @GET("api/DriverAccount/UPIEnabled")
    Call<UpiEnabled> getDriverUpiEnabled();

    @POST("driverLedgerApi/wallet/getLeaderDrivers")
    Call<Leaderboard> getLeaderboardData();


    /**
     * getBankNamelist and getDriverBankAccounts use different response models (BankList and
     * BankListResponse) even though both are under driverBankAccount.
     */
    @POST("driverLedgerApi/driverBankAccount/getBankDetailList")
    Call<BankList> getBankNamelist(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/driverBankAccount/validateBankAccount")
    Call<JsonObject> validateBankAccount(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/driverBankAccount/saveBankAccountDetails")
    Call<JsonObject> saveBankAccountDetails(@Body JsonObject jsonObject);

    /**
     * One of the few GET routes under driverLedgerApi, with no parameters.
     */
    @GET("driverLedgerApi/addBankAccountVideo")
    Call<JsonObject> getVideoLink();

    @POST("driverLedgerApi/driverBankAccount/getDriverBankAccounts")
    Call<BankListResponse> getDriverBankAccounts(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/driverBankAccount/activeInactive")
    Call<JsonObject> activeInactive(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/driverBankAccount/setDefaultBankAccount")
    Call<JsonObject> setDefaultBankAccount(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/driverBankAccount/transferToBankAccount")
    Call<JsonObject> transferToBankAccount(@Body JsonObject jsonObject);

    @POST("driverLedgerApi/driverBankAccount/transferForValidation")
    Call<JsonObject> transferForValidation(@Body JsonObject jsonObject);

    /**
     * Announcements are read here and their status is written back through
     * saveAndUpdateAnnouncementStatus, and both take raw JsonObject bodies.
     */
    @POST("erpApi/announcement/getAnnouncements")
    Call<Announcement> getAnnouncements(@Body JsonObject jsonObject);

    @POST("erpApi/announcement/saveAndUpdateAnnouncementStatus")
    Call<JsonObject> saveAndUpdateAnnouncementStatus(@Body JsonObject jsonObject);
}
