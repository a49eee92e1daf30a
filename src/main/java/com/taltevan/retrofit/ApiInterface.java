/*
 * Declares the HTTP endpoints of one backend as Retrofit methods, covering sign-up and login,
 * profile and stories, addresses, notifications, events, subscriptions, donations, checksum and
 * payment calls, quizzes, appointments, and the store with its cart and orders. A caller builds a
 * Retrofit instance, obtains an implementation of this interface, calls a method to get a Call,
 * and then executes or enqueues it to receive the typed response model. The interface holds no
 * state, so most methods take the Authorization header value from the caller on every call.
 * Booking and purchase methods send a payment id, status and date as plain form fields, which the
 * caller fills in.
 */
package com.taltevan.retrofit;

import com.taltevan.Model.AddressModel.AddressListResponseModel;
import com.taltevan.Model.AddressModel.AddressSaveModel;
import com.taltevan.Model.AppointmentModel.AppointmentBookingListResponse;
import com.taltevan.Model.AppointmentModel.AppointmentBookingResponse;
import com.taltevan.Model.AppointmentModel.AppointmentDetailResponse;
import com.taltevan.Model.AppointmentModel.AppointmentLikeUnlikeResponse;
import com.taltevan.Model.AppointmentModel.AppointmentListResponse;
import com.taltevan.Model.AppointmentModel.AppointmentRatingResponse;
import com.taltevan.Model.AppointmentModel.ProviderSellerDetailResponse;
import com.taltevan.Model.ChangePasswordModel.ChangePasswordResponse;
import com.taltevan.Model.CheckSumGenerate.CheckSumResponse;
import com.taltevan.Model.CheckSumGenerate.CheckSumVerifyResponse;
import com.taltevan.Model.ContentResponse;
import com.taltevan.Model.CustomerStoryModel.CustomerLikeUnlike;
import com.taltevan.Model.CustomerStoryModel.CustomerStoryListResponse;
import com.taltevan.Model.DmcRegistrationModel.DmcRegistrationResponse;
import com.taltevan.Model.DonationModel.DonationAmountResponse;
import com.taltevan.Model.DonationModel.DonationDetailResponse;
import com.taltevan.Model.DonationModel.DonationListResponse;
import com.taltevan.Model.EventsListModel.EventListResponse;
import com.taltevan.Model.EventsListModel.EventsDetailResponse;
import com.taltevan.Model.EventsListModel.MyTicketListResponse;
import com.taltevan.Model.EventsListModel.TicketBookingResponse;
import com.taltevan.Model.GiftList.GiftListResponse;
import com.taltevan.Model.InstaMozoResponse.InstaMozoResponse;
import com.taltevan.Model.LogOutModel.LogOutModel;
import com.taltevan.Model.NotificationModel.NotificationCountResponse;
import com.taltevan.Model.NotificationModel.NotificationListResponse;
import com.taltevan.Model.NotificationModel.NotificationStatusResponse;
import com.taltevan.Model.PaymentDetailModel.PaymentDetailResponse;
import com.taltevan.Model.ProductListModel.OrderListResponse;
import com.taltevan.Model.ProductListModel.OrderRatingResponse;
import com.taltevan.Model.ProductListModel.ProductAddtoCartResponse;
import com.taltevan.Model.ProductListModel.ProductDetailResponse;
import com.taltevan.Model.ProductListModel.ProductLikeUnlikeResponse;
import com.taltevan.Model.ProductListModel.ProductListResponse;
import com.taltevan.Model.QuizModel.QuizAnswerResponse;
import com.taltevan.Model.QuizModel.QuizListResponse;
import com.taltevan.Model.QuizModel.QuizTitleListResponse;
import com.taltevan.Model.ShoppingCartModel.RemoveCartResponse;
import com.taltevan.Model.ShoppingCartModel.ShoppingCartResponse;
import com.taltevan.Model.ShoppingCartModel.UpdateCartResponse;
import com.taltevan.Model.SocialTypeResponse.SocialResponse;
import com.taltevan.Model.StoryModel.DeleteStory;
import com.taltevan.Model.StoryModel.GetStory;
import com.taltevan.Model.StoryModel.UploadStory;
import com.taltevan.Model.SubscriptionModel.CustomSubcriptionModel;
import com.taltevan.Model.SubscriptionModel.PetTypeListResponse;
import com.taltevan.Model.SubscriptionModel.PurchaseSubcriptionListResponse;
import com.taltevan.Model.SubscriptionModel.SellerListResponse;
import com.taltevan.Model.SubscriptionModel.ServiceCatogryListResponse;
import com.taltevan.Model.SubscriptionModel.SubciptionDetailResponse;
import com.taltevan.Model.SubscriptionModel.SubciptionLikeUnlikeResponse;
import com.taltevan.Model.SubscriptionModel.SubciptionlistResponse;
import com.taltevan.Model.SubscriptionModel.SubcriptionPaymentResponse;
import com.taltevan.Model.UpdateProfileModel.ChangeMobileNumberResponse;
import com.taltevan.Model.UpdateProfileModel.CheckMobileAvilablityResponse;
import com.taltevan.Model.UpdateProfileModel.UserUpdateDetailResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.Model.forgotpasswordmodel.ForgotMobileConfirmResponse;
import com.taltevan.Model.forgotpasswordmodel.ForgotPassword;
import com.taltevan.Model.loginmodel.LoginResponse;
import com.taltevan.Model.signupmodel.EmailAvailablity;
import com.taltevan.Model.signupmodel.SignUpResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiInterface {

    //Sign Up
    @FormUrlEncoded
    @POST("user/userSignup")
    Call<SignUpResponse> signupDetails(
            @Header("Content-Type") String mCustomerContentType,
            @Field("email") String mEmail,
            @Field("password") String mPassword,
            @Field("fullName") String mFullname,
            @Field("countryCode") String mCountryCodeId,
            @Field("mobileNumber") String mMobileNumder,
            @Field("address") String mAddress,
            @Field("deviceType") String mDeviceType,
            @Field("deviceToken") String mDeviceToken
    );

    //email Availability
    @FormUrlEncoded
    @POST("user/checkEmailAndMobileAvailability")
    Call<EmailAvailablity> checkEmailAndMobileAvailability(
            @Header("Content-Type") String mCustomerContentType,
            @Field("email") String mEmail,
            @Field("countryCode") String mCountryCode,
            @Field("mobileNumber") String mMobileNumber
    );

    /**
     * Sends both values as query parameters on a GET, with no Authorization header, so it can run
     * before the user has signed in. Retrofit appends the query pairs to the path. For example,
     * "91" and "9000000000" produce countryCode=91&mobileNumber=9000000000. The trailing question
     * mark in the path then just starts an empty query that those pairs extend.
     */
    @GET("user/checkMobileAvailability?")
    Call<CheckMobileAvilablityResponse> checkMobileAvailability(@Query("countryCode")  String mCountryCode,
                                                                @Query("mobileNumber") String mMobileNumber);

    //Login
    @FormUrlEncoded
    @POST("user/userLogin")
    Call<LoginResponse> login(
            @Header("Content-Type") String mContentType,
            @Field("mobileOrEmail") String m_mobileOrEmail,
            @Field("password") String mPassword,
            @Field("deviceType") String mDeviceType,
            @Field("deviceToken") String mDeviceToken
    );

    //Forgot Password
    @GET("user/checkMobileForForgotPassword?")
    Call<ForgotMobileConfirmResponse> checkEmailAndMobileForgotAvailability(@Query("countryCode")  String mCountryCode,
                                                                    @Query("mobileNumber") String mMobileNumber);

    /**
     * Takes the new password and a userId as form fields and carries no Authorization header, so
     * the user is identified only by the userId value. The caller supplies the Content-Type header
     * value. Retrofit treats a Content-Type header specially and applies it as the media type of
     * the form body rather than adding a second header.
     */
    @FormUrlEncoded
    @POST("user/forgotPassword")
    Call<ForgotPassword> forgotPassword(
            @Header("Content-Type") String mContentType,
            @Field("password") String mPassword,
             @Field("userId") String userId
    );

    //Logout
    @GET("user/userLogout")
    Call<LogOutModel> UserLogOut(
            @Header("Authorization") String mToken
    );

    //Change Password
    @FormUrlEncoded
    @POST("user/changePassword")
    Call<ChangePasswordResponse> changePassword(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("oldPassword") String mOldPassword,
            @Field("newPassword") String mNewPassword
    );

    /**
     * Requests the signed-in user's details using only the Authorization header, with no query or
     * body. Which user is returned depends entirely on the token the caller passes. The shape of
     * the data comes from whatever converter the Retrofit instance uses to turn the body into
     * UserDetailResponse.
     */
    @GET("user/getUserDetails")
    Call<UserDetailResponse> getUserDetails(
            @Header("Authorization") String mToken
    );

    //User get story
    @GET("user/getStory")
    Call<GetStory> getUserStory(
            @Header("Authorization") String mToken
    );

    //User delete story
    @GET("user/deleteStory?")
    Call<DeleteStory> deleteUserStory(
            @Header("Authorization") String mToken,
            @Query("storyId") String storyId
    );

    // User story upload story
    @Multipart
    @POST("user/uploadStory")
    Call<UploadStory> uploadStory(@Header("Authorization") String stToken,
                                 @Part MultipartBody.Part filePart);

    //Customer story
    @GET("user/customerStoryList?")
    Call<CustomerStoryListResponse> getCustomerList(@Header("Authorization") String mToken,
                                                    @Query("pageNumber") String pageNumber,@Query("limit") String limit, @Query("userId") String userId);
    // Customer like unlike
    @GET("user/likeUnlikeStory?")
    Call<CustomerLikeUnlike> CustomerLikeUnlike(@Header("Authorization") String mToken,
                                                @Query("storyId") String storyId);

    //Update Profile
    @Multipart
    @POST("user/userUpdateDetails")
    Call<UserUpdateDetailResponse> updateUserDetails(@Header("Authorization") String stToken,
                                                     @PartMap Map<String, RequestBody> fields,
                                                     @Part MultipartBody.Part filePart);
    //Change Mobile Number
    @FormUrlEncoded
    @POST("user/changeMobileNumber")
    Call<ChangeMobileNumberResponse> changeMobileNumberUpdateProfile(@Header("Content-Type") String mContentType,
                                                                     @Header("Authorization") String mToken,
                                                                     @Field("countryCode") String countryCode,
                                                                     @Field("mobileNumber") String mMobileNumber
    );

    //Address
    //Get User Address
    @GET("user/getUserAddressList")
    Call<AddressListResponseModel> getAdressList(@Header("Authorization") String stToken);

    //Save Address
    @FormUrlEncoded
    @POST("user/addAddress")
    Call<AddressSaveModel> addAddress(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("pincode") String pincode,
            @Field("houseNumber") String houseNumber,
            @Field("roadNameCalony") String roadNameCalony,
            @Field("city") String city,
            @Field("state") String state,
            @Field("addressType") String addressType,
            @Field("mobileNumber") String mobileNumber);

    //Update Address
    @FormUrlEncoded
    @POST("user/editAddress")
    Call<AddressSaveModel> updateAddress(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("pincode") String pincode,
            @Field("houseNumber") String houseNumber,
            @Field("roadNameCalony") String roadNameCalony,
            @Field("city") String city,
            @Field("state") String state,
            @Field("addressType") String addressType,
            @Field("addressId") String addressId,
            @Field("mobileNumber") String mobileNumber
    );

    //Delete Address
    @GET("user/deleteAddress?")
    Call<AddressListResponseModel> deleteAddress(@Header("Authorization") String stToken,@Query("addressId") String stAddId);

    //User Notification
    //Status
    @GET("user/changeNotificationStatus?")
    Call<NotificationStatusResponse> NotifcationStatus(@Header("Authorization") String stToken,
                                                       @Query("notificationStatus") String mNotifiStatus);
    //get Notification
    @GET("user/getNotificationList")
    Call<NotificationListResponse> NotifcationList(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken
    );

    /**
     * A bodiless GET that needs only the Authorization token. Unlike NotifcationList above, it
     * takes no Content-Type parameter. A caller that shows a badge can poll it separately from
     * fetching the full list.
     */
    @GET("user/getNotificationCount")
    Call<NotificationCountResponse> NotifcationCount(
            @Header("Authorization") String mToken
    );

    //Social
    @FormUrlEncoded
    @POST("user/socialLogin")
    Call<SocialResponse> Sociallogin(@Header("Content-Type") String contentType,
                               @Field("email") String email,
                               @Field("socialId") String socialId,
                               @Field("socialType") String socialType,
                               @Field("deviceToken") String deviceToken,
                               @Field("deviceType") String deviceType,
                               @Field("fullName") String fullName,
                               @Field("address") String address,
                               @Field("profilePic") String profilePic);

    //Events
    @FormUrlEncoded
    @POST("user/eventsList?")
    Call<EventListResponse> getEventList(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Query("pageNumber") String pageNumber,
            @Query("limit") String limit,
            @Field("longitude") String mLongitude,
            @Field("latitude") String mLatitude
    );

    /**
     * Looks up one event by its id, passed as the eventId query parameter together with the
     * caller's token. A null eventId is dropped from the query, so the request still goes out,
     * just without an id.
     */
    @GET("user/getEventDetail?")
    Call<EventsDetailResponse> getEventDetails(@Header("Authorization") String mToken,
                                               @Query("eventId") String eventId);

    /**
     * Pages through the user's booked tickets. pageNumber and limit are passed as strings and
     * appended as query parameters, so the caller decides how numbering starts and how many items
     * a page holds. For example, "1" and "10" yield pageNumber=1&limit=10. If either value is null
     * it is omitted from the query.
     */
    @GET("user/bookTicketList?")
    Call<MyTicketListResponse> getBookTicketList(@Header("Authorization") String mToken,
                                                 @Query("pageNumber") String pageNumber,
                                                 @Query("limit") String limit);

    //Subscription
    @GET("user/getPurchaseSubscription?")
    Call<PurchaseSubcriptionListResponse> getPurchaseSubList(@Header("Authorization") String mToken,
                                                             @Query("userId") String userId);

    /**
     * Two methods share this POST path. This one sends userId only as a form field.
     * getSubscriptionListQueery below sends the same form body and also appends filter as a query
     * parameter, so the filtered variant differs only in its URL. Passing a null filter to that
     * variant leaves the query out, which makes it send the same request as this method.
     */
    @FormUrlEncoded
    @POST("user/getSubscriptionList")
    Call<SubciptionlistResponse> getSubscriptionList(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("userId") String userId
    );
    //Subscription all data
    @FormUrlEncoded
    @POST("user/getSubscriptionList")
    Call<SubciptionlistResponse> getSubscriptionListQueery(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("userId") String userId,
           @Query("filter") String filter
    );


    @FormUrlEncoded
    @POST("appointment/getCategoryList")
    Call<ServiceCatogryListResponse> GetServiceCatogryList(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("petId") String petId
    );

    @FormUrlEncoded
    @POST("appointment/getSellerList")
    Call<SellerListResponse> GetSellerList(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("petType") String pettype,
            @Field("categoryName") String mname
    );

    /**
     * Fetches the pet type list with only an Authorization header. Its results are what a caller
     * would have on hand when choosing the petId and petType values that GetServiceCatogryList and
     * GetSellerList take, though this interface does not enforce that order.
     */
    @GET("appointment/getPetTypeList")
    Call<PetTypeListResponse> GetPetTypeList(
            @Header("Authorization") String mToken
    );

    //Custom Subcription
    @FormUrlEncoded
    @POST("user/customSubscription")
    Call<CustomSubcriptionModel> customSubcription(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("petId") String mPetID,
            @Field("categoryId") String mServicesId,
            @Field("servicePerMonth") String mServicesPerMonth,
            @Field("sellerArray[0]") String mSellerId,
            @Field("validityInMonths") String mValidityMonth,
            @Field("subscriptionTitle") String mSubTitle
    );

    //MY DMC Registration
    @Multipart
    @POST("user/dmcRegistration")
    Call<DmcRegistrationResponse> updateDmc(@Header("Authorization") String stToken,
                                                     @PartMap Map<String, RequestBody> fields,
                                                     @Part MultipartBody.Part filePart);
    //Subscription Booking
    @FormUrlEncoded
    @POST("user/purchaseSubscription")
    Call<SubcriptionPaymentResponse> SubscriptionBooking(
            @Header("Authorization") String mToken,
            @Header("Content-Type") String mContentType,
            @Field("sellerId") String sellerId,
            @Field("subscriptionId") String SubscriptionId,
            @Field("paymentType") String paymentType,
            @Field("payementId") String payementId,
            @Field("payementStatus") String payementStatus,
            @Field("payementDate") String payementDate
    );

    //Subscription Like UnLike
    @GET("user/likeUnlikeSubscription?")
    Call<SubciptionLikeUnlikeResponse> SupcriptionLikeUnlike(@Header("Authorization") String mToken,
                                                             @Query("subscriptionId") String SubscriptionId);

    // Subscription detail
    @GET("user/subscriptionDetail?")
    Call<SubciptionDetailResponse> SupcriptionDetail(@Header("Authorization") String mToken,
                                                     @Query("subscriptionId") String SubscriptionId);

    //Donation
    @GET("user/organisationList?")
    Call<DonationListResponse> getDonationList(@Header("Authorization") String mToken,
                                               @Query("pageNumber") String pageNumber, @Query("limit") String limit);

    /**
     * The path names an organisation, but the id is sent as the query parameter donationId. The
     * caller should pass the same id value that the donation list returned, and the server reads
     * it under that query name.
     */
    @GET("user/organisationDetail?")
    Call<DonationDetailResponse> getDonationDetails(@Header("Authorization") String mToken,
                                                    @Query("donationId") String donationId);

    /**
     * Here Authorization comes before Content-Type in the parameter order, the reverse of many
     * methods above. Callers must pass the two header values in this method's order, or the token
     * lands in Content-Type. The payment field names are sent exactly as spelled, such as
     * payementId, so correcting their spelling in the annotations would change what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("user/donateAmount")
    Call<DonationAmountResponse> DonationBookingAmount(
            @Header("Authorization") String mToken,
            @Header("Content-Type") String mContentType,
            @Field("donationId") String donationId,
            @Field("donationAmount") String donationAmount,
            @Field("paymentType") String paymentType,
            @Field("payementId") String payementId,
            @Field("payementStatus") String payementStatus,
            @Field("payementDate") String payementDate
    );


    //Generate Check Sum
    @FormUrlEncoded
    @POST("user/generateChecksum")
    Call<CheckSumResponse> generateCheckSum(
            @Header("Authorization") String mToken,
            @Field("userId") String userId,
            @Field("amount") String amount,
            @Field("email") String email,
            @Field("mobileNumber") String mobileNumber
    );

    //Verify Check Sum
    @FormUrlEncoded
    @POST("user/verifyChecksum")
    Call<CheckSumVerifyResponse> verifyCheckSum(
            @Header("Authorization") String mToken,
            @Field("userId") String userId,
            @Field("amount") String amount,
            @Field("email") String email,
            @Field("mobileNumber") String mobileNumber,
            @Field("checkSum") String checkSum,
            @Field("orderId") String orderId
    );

    //Quiz
    @GET("user/quizTitleList")
    Call<QuizTitleListResponse> quizTitleList(
            @Header("Authorization") String mToken,
            @Query("userId")  String userID
    );

    //Skip Without Data
    @GET("user/quizTitleList")
    Call<QuizTitleListResponse> quizTitleListSkip(
    );

    //Quiz List
    @FormUrlEncoded
    @POST("user/quizListForUser")
    Call<QuizListResponse> quizList(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mToken,
            @Field("quizTitleId") String mQuizID,
            @Field("userId") String userID
    );

    //Answer Quiz
    @FormUrlEncoded
    @POST("user/answerquiz")
    Call<QuizAnswerResponse> quizAnswerResponse(
            @Header("Authorization") String mToken,
            @Field("quizAnswerArray") String mJsonArray
    );

    //Appointment Module

    //Appointment List
    @FormUrlEncoded
    @POST("user/getAppointmentListForUser?")
    Call<AppointmentListResponse> getAppointmentList(@Header("Content-Type") String mContentType,
                                                     @Header("Authorization") String mAuth,
                                                     @Query("pageNumber") String pageNumber, @Query("limit") String limit,@Query("filter") String mFilter,
                                                     @Field("longitude") String pLong, @Field("latitude") String pLat,
                                                     @Field("userId") String userId, @Field("serviceCategory") String serviceCatory);

    //Provider Detail
    @FormUrlEncoded
    @POST("user/getSellerDetails")
    Call<ProviderSellerDetailResponse> getSellerDetail(@Header("Content-Type") String mContentType,
                                                       @Header("Authorization") String mAuth,
                                                       @Field("sellerId") String mSellerID);

    //Review Like Unlike
    @GET("user/likeUnlikeAppointmentReview?")
    Call<AppointmentLikeUnlikeResponse> AppointmentReviewLikeUnlike(@Header("Authorization") String mToken,
                                                                    @Query("appointmentReviewId") String mReviewID);

    //Appointment Like Unlike
    @GET("user/likeUnlikeAppointment?")
    Call<AppointmentLikeUnlikeResponse> AppointmentLikeUnlike(@Header("Authorization") String mToken,
                                                              @Query("appointmentId") String mAppointmentID);


    //Payment Module

    @FormUrlEncoded
    @POST("user/instaMojoPayment")
    Call<InstaMozoResponse> instaResponse(
            @Header("Authorization") String mToken,
            @Field("purpose") String mPurpose,
            @Field("mobileNumber") String mMobile,
            @Field("amount") String mAmount,
            @Field("email") String mEmail,
            @Field("name") String mName
    );

    @GET("user/paymentDetail")
    Call<PaymentDetailResponse> paymentDetailResponse(
            @Header("Authorization") String mToken,
            @Query("purpose") String mPurpose,
            @Query("mobileNumber") String mMobile,
            @Query("amount") String mAmount,
            @Query("email") String mEmail,
            @Query("transactionId") String mTranxID
    );

    //Appointment Booking
    @FormUrlEncoded
    @POST("user/apointmentBooking")
    Call<AppointmentBookingResponse> apointmentBookingTrue(
            @Header("Authorization") String mToken,
            @Header("Content-Type") String mContentType,
            @Field("appointmentId") String appointmentId,
            @Field("subscriptionPlan") String sellerId,
            @Field("appointmentDate") String appointmentDate,
            @Field("paymentType") String paymentType,
            @Field("payementId") String payementId,
            @Field("payementStatus") String payementStatus,
            @Field("payementDate") String payementDate,
            @Field("appointmentPayAmount") String appointmentPayAmount
    );

    /**
     * Posts to the same booking path as apointmentBookingTrue but sends subscriptionId in place of
     * the payment type, id, status, date and pay amount fields. The Java parameter named sellerId
     * is actually sent as the subscriptionPlan field, so the value the caller passes there is what
     * the server reads as the plan.
     */
    @FormUrlEncoded
    @POST("user/apointmentBooking")
    Call<AppointmentBookingResponse> apointmentBookingFalse(
            @Header("Authorization") String mToken,
            @Header("Content-Type") String mContentType,
            @Field("appointmentId") String appointmentId,
            @Field("subscriptionPlan") String sellerId,
            @Field("appointmentDate") String appointmentDate,
            @Field("subscriptionId") String subscriptionId
    );

    //Appointment Booking List
    @FormUrlEncoded
    @POST("user/getOwnAppointmentList?")
    Call<AppointmentBookingListResponse> getAppointBookingListResponse(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mAuthorization,
            @Field("userId") String userId,
            @Field("type") String mType,
            @Query("pageNumber") String pagenumber,
            @Query("limit") String limit
    );


    //Appointment Booking Detail
    @FormUrlEncoded
    @POST("user/getAppointmentDetailForUser")
    Call<AppointmentDetailResponse> getAppointmentDetailForUser(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mAuthorization,
            @Field("appointmentId") String appointmentId,
            @Field("userId") String userId,
            @Field("appointmentDate") String appointmentDate
    );


    //Appointment RatingResponse
    @FormUrlEncoded
    @POST("user/appointmentRating")
    Call<AppointmentRatingResponse> getappointmentRating(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mAuthorization,
            @Field("appointmentBookingId") String appointmentBookingId,
            @Field("appointmentId") String appointmentId,
            @Field("rating") String rating,
            @Field("review") String mReview
    );

    //Static Content
    @POST("static/getStaticContent")
    Call<ContentResponse> staticContent(
    );

    //Store Api

    //List
    @GET("user/getProductListForUser?")
    Call<ProductListResponse> getProductList(@Header("Authorization") String mToken,
                                             @Query("pageNumber") String pageNumber, @Query("limit") String limit,@Query("userId") String userId,
                                             @Query("productCategory") String productCategory, @Query("filter") String mFilterCAtegory);

    /**
     * Fetches one product by productId as a query parameter, together with the caller's token. The
     * path ends with a question mark, and Retrofit appends productId=<value> after it.
     */
    @GET("user/getProductDetail?")
    Call<ProductDetailResponse> getProductDetails(@Header("Authorization") String mToken,
                                                  @Query("productId") String productId);

    /**
     * Takes only a productId and no field saying whether to like or unlike. The request itself
     * therefore does not pick a direction; two identical calls send identical requests, and any
     * change in the result comes from the server.
     */
    @GET("user/likeUnlikeProduct?")
    Call<ProductLikeUnlikeResponse> ProductLikeUnlike(@Header("Authorization") String mToken,
                                                      @Query("productId") String productId);


    /**
     * A GET that takes a Content-Type header even though it has no body. With no body present,
     * Retrofit adds that value as an ordinary request header instead of applying it to a body. The
     * product to add is sent as the productId query parameter, and the call carries no quantity.
     */
    @GET("order/addToCart?")
    Call<ProductAddtoCartResponse> ProductAddToCart(@Header("Content-Type") String mContentType, @Header("Authorization") String mToken,
                                                     @Query("productId") String productId);

    //Gift Products

    @GET("user/getGiftList")
    Call<GiftListResponse> getGiftList(
            @Header("Authorization") String mToken
    );

    /**
     * Uses the same order/addToCart path as ProductAddToCart and adds a type query parameter. The
     * two methods differ only in that extra pair, and passing a null type drops it, which makes
     * this call send the same request as ProductAddToCart.
     */
    @GET("order/addToCart?")
    Call<ProductAddtoCartResponse> ProductAddToCartGift(@Header("Content-Type") String mContentType, @Header("Authorization") String mToken,
                                                        @Query("productId") String productId,@Query("type") String type);

    //Cart List
    @GET("order/getCartItem")
    Call<ShoppingCartResponse> getCartItem(@Header("Authorization") String mToken);


    //Update Cart
    @GET("order/updateCart?")
    Call<UpdateCartResponse> updateCartItem(@Header("Authorization") String mToken,@Query("cartId") String cartId,@Query("quantity") String Quantity);

    //Delete Cart Item
    @GET("order/deleteCartItem?")
    Call<RemoveCartResponse> removeCartItem(@Header("Authorization") String mToken,@Query("cartId") String cartId);

    //Payment Booking
    @FormUrlEncoded
    @POST("order/orderProduct")
    Call<AppointmentBookingResponse> orderProduct(
            @Header("Authorization") String mToken,
            @Header("Content-Type") String mContentType,
            @Field("deliveryDate") String deliveryDate,
            @Field("price") String price,
            @Field("deliveryCharges") String deliveryCharges,
            @Field("totalPrice") String totalPrice,
            @Field("paymentType") String paymentType,
            @Field("addressId") String addressId,
            @Field("payementId") String payementId,
            @Field("payementStatus") String payementStatus,
            @Field("payementDate") String payementDate
    );

    //Order List
    @GET("order/getOrderList?")
    Call<OrderListResponse> getOrderList(@Header("Authorization") String mToken,
                                         @Query("pageNumber") String pageNumber,@Query("limit") String limit);

    //order Rating
    @FormUrlEncoded
    @POST("order/productRating")
    Call<OrderRatingResponse> getOrderProductRating(
            @Header("Content-Type") String mContentType,
            @Header("Authorization") String mAuthorization,
            @Field("orderId") String orderId,
            @Field("productId") String productId,
            @Field("rating") String rating
    );

    //ticket booking
    @FormUrlEncoded
    @POST("user/ticketBooking")
    Call<TicketBookingResponse> ticketBooking(
            @Header("Authorization") String mToken,
            @Header("Content-Type") String mContentType,
            @Field("eventId") String eventId,
            @Field("price") String price,
            @Field("paymentType") String paymentType,
            @Field("payementId") String payementId,
            @Field("payementStatus") String payementStatus,
            @Field("extraCharges") String extraCharges,
            @Field("totalPrice") String totalPrice,
            @Field("ticketQuantity") String ticketQuantity );



  }
