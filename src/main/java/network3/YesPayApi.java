/*
 * Declares a Retrofit service interface in which each method describes one HTTP call to the
 * backend: the HTTP method, a path relative to the Retrofit base URL, and where each argument goes
 * (JSON body, query string, path segment, header or multipart part). Retrofit builds the
 * implementation at runtime. Calling a method only creates a Call, and no request goes out until
 * the caller runs execute or enqueue on it. The paths fall under four service prefixes
 * (ypnxtaccount, bbps, rewards and ypnxt-coupons), and all of them resolve against the base URL of
 * whichever Retrofit instance creates the interface. Most payloads arrive wrapped in
 * ResponseModel, with the payload type as its type parameter.
 */
package network3;

import com.google.gson.JsonObject;
import com.bravevex.AutoPay.model.RequestMandate;
import com.bravevex.AutoPay.model.RequestTransactions;
import com.bravevex.AutoPay.model.ResponseMandate;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.Billpayments.ElectricityBills.model.CustomerDetailsModel;
import com.bravevex.Billpayments.ElectricityBills.model.FetchBillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;
import com.bravevex.Billpayments.ElectricityBills.model.RecentPaidResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.Billpayments.ElectricityBills.model.TopBankRequest;
import com.bravevex.CollectMoney.model.RequestApproveDecline;
import com.bravevex.CollectMoney.model.RequestMarkRead;
import com.bravevex.CollectMoney.model.RequestNotification;
import com.bravevex.CollectMoney.model.ResponseMarkRead;
import com.bravevex.CollectMoney.model.ResponseNotifications;
import com.bravevex.HelpAndSupport.model.ComplainModel;
import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.HelpAndSupport.model.LatestTransactionModel;
import com.bravevex.LoginFlow.myaccounts.model.AadharLockRequest;
import com.bravevex.LoginFlow.myaccounts.model.AadharLockResponse;
import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.LoginFlow.myaccounts.model.DeleteAccount;
import com.bravevex.LoginFlow.myaccounts.model.RequestChkBal;
import com.bravevex.LoginFlow.myaccounts.model.RequestInterActive;
import com.bravevex.LoginFlow.myaccounts.model.RequestSetMpin;
import com.bravevex.LoginFlow.myaccounts.model.ResponseChkBal;
import com.bravevex.LoginFlow.myaccounts.model.ResponseInterActive;
import com.bravevex.LoginFlow.myaccounts.model.ResponseSetMpin;
import com.bravevex.LoginFlow.passcode.model.ParametersLimit;
import com.bravevex.LoginFlow.passcode.model.RequestChallenge;
import com.bravevex.LoginFlow.passcode.model.RequestPasscode;
import com.bravevex.LoginFlow.passcode.model.RequestResetPass;
import com.bravevex.LoginFlow.passcode.model.RequestVerifyChallenge;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyChallenge;
import com.bravevex.LoginFlow.passcode.model.ResponseBodyPasscode;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.LoginFlow.setupipin.model.RequestGetOtp;
import com.bravevex.LoginFlow.setupipin.model.RequestGetToken;
import com.bravevex.LoginFlow.setupipin.model.ResponseGetOtp;
import com.bravevex.LoginFlow.setupipin.model.ResponseGetToken;
import com.bravevex.LoginFlow.setupipin.model.ResponseNpciKey;
import com.bravevex.MobileRecharge.model.MobileRechargeRequest;
import com.bravevex.MobileRecharge.model.OperatorListModule;
import com.bravevex.MobileRecharge.model.PlanDetailsModule;
import com.bravevex.MobileRecharge.model.ValidateRechargeRequest;
import com.bravevex.MobileRecharge.model.ValidateRechargeResponse;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.OnBoardingFlow.bankselection.model.RequestBankList;
import com.bravevex.OnBoardingFlow.banner.model.BannerRequestBody;
import com.bravevex.OnBoardingFlow.banner.model.BannerResponse;
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerRequest;
import com.bravevex.OnBoardingFlow.banner.model.ConfirmationBannerResponse;
import com.bravevex.OnBoardingFlow.biometric.model.BioRequest;
import com.bravevex.OnBoardingFlow.biometric.model.BioResponseBody;
import com.bravevex.OnBoardingFlow.homepage.model.AllServicesModel;
import com.bravevex.OnBoardingFlow.homepage.model.BankOutageAccount;
import com.bravevex.OnBoardingFlow.homepage.model.BannerModel;
import com.bravevex.OnBoardingFlow.homepage.model.BannerRequestModel;
import com.bravevex.OnBoardingFlow.homepage.model.RequestTransHistory;
import com.bravevex.OnBoardingFlow.language.model.LanguageResponse;
import com.bravevex.OnBoardingFlow.linkaccount.model.AddAccountRequest;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountRequest;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.OnBoardingFlow.registration.model.LoginRequest;
import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.OnBoardingFlow.registration.model.VPACheckRequest;
import com.bravevex.OnBoardingFlow.registration.model.VPACheckResponse;
import com.bravevex.OnBoardingFlow.sug.model.RequestSug;
import com.bravevex.RequestMoney.model.RequestMoneyModel;
import com.bravevex.SendMoney.BankMoneyTransfer.model.RecentTransactors;
import com.bravevex.SendMoney.BankMoneyTransfer.model.ResponseIfsc;
import com.bravevex.SendMoney.ScanQr.model.RequestScanQr;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.SendMoney.TransactionDetails.model.RequestCommonMandate;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestCreateMandate;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseBodyHandle;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.SendMoney.transactionlist.model.RecentPayeeRequestModel;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.BasicResponse;
import com.bravevex.commonmodel.OverlayScreenDetailsResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.coupon.model.ChooseCouponModel;
import com.bravevex.coupon.model.ChooseCouponRequest;
import com.bravevex.coupon.model.ClaimCouponRequest;
import com.bravevex.coupon.model.ClaimCouponResponse;
import com.bravevex.coupon.model.CouponCategoryModel;
import com.bravevex.coupon.model.CouponRuleRequest;
import com.bravevex.coupon.model.CouponRuleResponse;
import com.bravevex.firebase.model.RequestSaveFcmToken;
import com.bravevex.giftVoucher.model.CheckRedemptionRequest;
import com.bravevex.giftVoucher.model.CheckRedemptionResponse;
import com.bravevex.giftVoucher.model.EmailRequestModel;
import com.bravevex.giftVoucher.model.FetchBrandResponse;
import com.bravevex.giftVoucher.model.FetchCategoryResponse;
import com.bravevex.giftVoucher.model.MyVoucherResponse;
import com.bravevex.giftVoucher.model.UpdateWishListRequest;
import com.bravevex.giftVoucher.model.WishListMappingResponse;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.giftcard.model.BlockCardModel;
import com.bravevex.giftcard.model.CheckBalanceModel;
import com.bravevex.giftcard.model.GiftCardDetailsModel;
import com.bravevex.giftcard.model.GiftCategoryModel;
import com.bravevex.giftcard.model.MyGiftCardModel;
import com.bravevex.giftcard.model.MyGiftCardResponseModel;
import com.bravevex.giftcard.model.RequestCvv;
import com.bravevex.giftcard.model.TemplateModel;
import com.bravevex.myRewards.model.MyCouponCashbackRequest;
import com.bravevex.myRewards.model.MyRewardsHistory;
import com.bravevex.myRewards.model.RewardsCountResponse;
import com.bravevex.myRewards.model.YesPayCoinDetails;
import com.bravevex.profilesettings.model.DeregisterModel;
import com.bravevex.profilesettings.model.GenerateSmsOtpRequest;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;
import com.bravevex.profilesettings.model.MerchantModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.model.RatingModel;
import com.bravevex.profilesettings.model.ResendOtpRequest;
import com.bravevex.profilesettings.model.ValidateOtpRequest;
import com.bravevex.profilesettings.model.ValidateSmsOtpResponse;
import com.bravevex.referral.model.CreditReferralRewardRequest;
import com.bravevex.referral.model.MyReferralRequest;
import com.bravevex.referral.model.MyReferralResponse;
import com.bravevex.referral.model.ReferralCreateRequest;
import com.bravevex.referral.model.ReferralInviteRequest;
import com.bravevex.referral.model.ReferralInviteResponse;
import com.bravevex.dorvoZo.model.ExecuteMandateRequest;
import com.bravevex.dorvoZo.model.RequestLiteRegister;
import com.bravevex.dorvoZo.model.ResponseLiteRegister;
import com.bravevex.dorvoZo.model.UpdateCheckBalanceResponse;
import com.bravevex.dorvoZo.model.UpdateMandateLiteRequest;
import com.bravevex.dorvoZo.model.DorvoZoConsentResponse;
import com.bravevex.yesbankTaltazo.model.TaltaZoDetailRequest;
import com.bravevex.yesbankTaltazo.model.TaltaZoHistory;
import com.bravevex.yesbankTaltazo.model.TaltazoListResponse;
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse;
import com.bravevex.yesbankTaltazo.model.FetchBalanceRequest;
import com.bravevex.yesbankTaltazo.model.VehicleDetails;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The interface holds no state or logic of its own. Several paths are reached through more than
 * one method with different argument types, and some request models are also response models. The
 * method chosen, not the path, therefore decides which Java types a caller sends and receives.
 */
public interface YesPayApi {


    /**
     * UpiModel is both the request and the payload here, and also for createUpiNumber, addVPA,
     * updateVPA, upiPrompt and upiNumberAvailble2. A field added to UpiModel is therefore
     * serialized on every one of those calls.
     */
    @POST("services/ypnxtaccount/api/ypnxt/update-upi-number")
    Call<ResponseModel<UpiModel>> updateUpiNumber(@Body UpiModel upiModel);

    /**
     * This uses the v2 forgot-passcode path. It decodes the same ResponseLoginPasscode payload as
     * loginPin, getMpin, changePasscode and resetPasscode, so one handler type can process all
     * five results.
     */
    @POST("services/ypnxtaccount/api/ypnxt/v2/forgot-passcode")
    Call<ResponseModel<ResponseLoginPasscode>> resetPin(@Body RequestResetPass resetPass);

    /**
     * loginPin and getUserDetails both accept RequestPasscode, but they post to different paths
     * and decode into different payload types: ResponseLoginPasscode here and ResponseBodyPasscode
     * there.
     */
    @POST("services/ypnxtaccount/api/ypnxt/login")
    Call<ResponseModel<ResponseLoginPasscode>> loginPin(@Body RequestPasscode requestPasscode);

    @POST("services/ypnxtaccount/api/ypnxt/register/user-details")
    Call<ResponseModel<ResponseBodyPasscode>> getUserDetails(@Body RequestPasscode requestPasscode);

    /**
     * getChallenge posts to the fetch-challenge path and getMpin posts to the verify-challenge
     * path, each with its own request model. This interface does not tie the two together, so the
     * caller decides when and in what order to issue them.
     */
    @POST("services/ypnxtaccount/api/ypnxt/login/fetch-challenge")
    Call<ResponseModel<ResponseBodyChallenge>> getChallenge(@Body RequestChallenge requestChallenge);

    @POST("services/ypnxtaccount/api/ypnxt/login/verify-challenge")
    Call<ResponseModel<ResponseLoginPasscode>> getMpin(@Body RequestVerifyChallenge verifyChallange);

    /**
     * initiateUser, initiateBinding and reportBindingErrors all post a LoginRequest and decode
     * ResponseBodyLogin. Only the path tells the server which operation is meant.
     */
    @POST("services/ypnxtaccount/api/ypnxt/register/check-user")
    Call<ResponseModel<ResponseBodyLogin>> initiateUser(@Body LoginRequest request);

    @POST("services/ypnxtaccount/api/ypnxt/initiate-binding")
    Call<ResponseModel<ResponseBodyLogin>> initiateBinding(@Body LoginRequest request);

    @POST("services/ypnxtaccount/api/ypnxt/dbsdk-binding-errors")
    Call<ResponseModel<ResponseBodyLogin>> reportBindingErrors(@Body LoginRequest request);

    /**
     * changePasscode and resetPasscode send the same RequestPasscode type and decode the same
     * payload. Only the path distinguishes them.
     */
    @POST("services/ypnxtaccount/api/ypnxt/change/passcode")
    Call<ResponseModel<ResponseLoginPasscode>> changePasscode(@Body RequestPasscode requestPasscode);

    @POST("services/ypnxtaccount/api/ypnxt/reset-passcode")
    Call<ResponseModel<ResponseLoginPasscode>> resetPasscode(@Body RequestPasscode requestPasscode);

    /**
     * This method has no parameters, so Retrofit sends the POST with an empty request body and the
     * result comes entirely from the server's response.
     */
    @POST("services/ypnxtaccount/api/ypnxt/NPCI-PublicKeys")
    Call<ResponseModel<ResponseNpciKey>> getKeys();

    /**
     * getOTP posts RequestGetOtp to generate-otp. It is a separate endpoint from generateOTP,
     * which posts GenerateSmsOtpRequest to generate-sms-otp.
     */
    @POST("services/ypnxtaccount/api/ypnxt/generate-otp")
    Call<ResponseModel<ResponseGetOtp>> getOTP(@Body RequestGetOtp getOtp);

    @POST("services/ypnxtaccount/api/ypnxt/npci-token")
    Call<ResponseModel<ResponseGetToken>> getToken(@Body RequestGetToken request);

    /**
     * changeMpin and resetMpin share RequestSetMpin and ResponseSetMpin and differ only in path.
     */
    @POST("services/ypnxtaccount/api/ypnxt/change-mpin")
    Call<ResponseModel<ResponseSetMpin>> changeMpin(@Body RequestSetMpin requestSetMpin);

    /**
     * The body must be a RequestChkBal, not the RequestSetMpin that changeMpin takes, and the
     * payload decodes as ResponseChkBal.
     */
    @POST("services/ypnxtaccount/api/ypnxt/check-balance")
    Call<ResponseModel<ResponseChkBal>> getBalance(@Body RequestChkBal requestSetMpin);

    @POST("services/ypnxtaccount/api/ypnxt/upi-consent")
    Call<ResponseModel<UpiModel>> upiPrompt(@Body UpiModel upiModel);

    /**
     * This takes the same RequestTransHistory type as getTransactionHistory and searchTransaction
     * but posts it to transaction/pdf. The payload is a single ResponseSendMoney rather than a
     * list.
     */
    @POST("services/ypnxtaccount/api/ypnxt/transaction/pdf")
    Call<ResponseModel<ResponseSendMoney>> getTransactionPdf(@Body RequestTransHistory requestTransactions);

    @POST("services/ypnxtaccount/api/ypnxt/reset-mpin")
    Call<ResponseModel<ResponseSetMpin>> resetMpin(@Body RequestSetMpin requestSetMpin);

    /**
     * A BioRequest is serialized as the body, and the bio-public-key response decodes into
     * BioResponseBody.
     */
    @POST("services/ypnxtaccount/api/ypnxt/bio-public-key")
    Call<ResponseModel<BioResponseBody>> getPublicKey(@Body BioRequest setMpinRequest);

    /**
     * The declared type is BannerResponse itself, with no ResponseModel wrapper, so the converter
     * maps the whole response JSON straight onto BannerResponse.
     */
    @POST("services/ypnxtaccount/api/ypnxt/banners")
    Call<BannerResponse> getBanner(@Body BannerRequestBody bannerRequestBody);

    /**
     * This is a PUT to the notifications path, while getNotifications is a POST to the same path.
     * The HTTP method alone separates marking notifications read from fetching them.
     */
    @PUT("services/ypnxtaccount/api/ypnxt/notifications")
    Call<ResponseModel<ResponseMarkRead>> updateNotificationStatus(@Body RequestMarkRead markRead);

    /**
     * Locking and unlocking both go through this one method and path, so the AadharLockRequest
     * body is the only input that can differ between the two.
     */
    @POST("services/ypnxtaccount/api/ypnxt/aadhar-lock")
    Call<ResponseModel<AadharLockResponse>> lockUnlockAadhar(@Body AadharLockRequest lockRequest);

    @POST("services/ypnxtaccount/api/ypnxt/upi-number-available2")
    Call<ResponseModel<UpiModel>> upiNumberAvailble2(@Body UpiModel model);

    @POST("services/ypnxtaccount/api/ypnxt/confirmation-banner")
    Call<ResponseModel<ConfirmationBannerResponse>> getConfirmationBanner(@Body ConfirmationBannerRequest model);

    /**
     * This method takes no arguments, so it posts an empty body, and the upi-settings response is
     * read back into a UpiModel.
     */
    @POST("services/ypnxtaccount/api/ypnxt/upi-settings")
    Call<ResponseModel<UpiModel>> teldaVo();

    /**
     * The payload is an ArrayList of VpaBankAccount, the same shape that sugConsent and
     * getCustomerInfo decode, so one list handler can consume all three.
     */
    @POST("services/ypnxtaccount/api/ypnxt/delete-account")
    Call<ResponseModel<ArrayList<VpaBankAccount>>> deleteBankAccount(@Body DeleteAccount deleteAccount);

    /**
     * ProfileSettingModel is the request and payload type here, as it is for the profile,
     * profile/update, validate/otp and photo endpoints.
     */
    @POST("services/ypnxtaccount/api/ypnxt/unblock")
    Call<ResponseModel<ProfileSettingModel>> unblockBioKey(@Body ProfileSettingModel profileSettingModel);

    /**
     * The argument is a whole FetchBalanceRequest object serialized as the JSON body, even though
     * the parameter is named fastTagId.
     */
    @POST("services/ypnxtaccount/api/ypnxt/taltazo-balance")
    Call<ResponseModel<FetchBalanceTALTAZOResponse>> getTaltazoBalance(@Body FetchBalanceRequest fastTagId);

    /**
     * The JsonObject body is serialized by the converter set on the Retrofit instance. No typed request
     * model is used here.
     */
    @POST("services/bbps/bbps/app/register-intent")
    Call<ResponseModel<RegisterIntentResponse>> getRegisterIntentData(@Body JsonObject jsonObject);

    @POST("services/bbps/bbps/app/fetch")
    Call<ResponseModel<FetchBillerResponse>> fetchBiller(@Header("imei") String imeiNo, @Header("os") String os, @Header("App-Name") String appname, @Body JsonObject jsonObject);

    /**
     * Unlike the bbps-billers calls, this takes a typed TopBankRequest body. It still decodes a
     * list of BillersListResponse.
     */
    @POST("services/bbps/bbps/app/taltazo-top-billers")
    Call<ResponseModel<ArrayList<BillersListResponse>>> getTopBankTaltazo(@Body TopBankRequest topBankRequest);

    /**
     * saveFcmToken and fcmTokenException both post RequestSaveFcmToken. Here the payload is a
     * BasicResponse; the exception endpoint returns a String.
     */
    @POST("services/ypnxtaccount/api/ypnxt/save-fcm-token")
    Call<ResponseModel<BasicResponse>> saveFcmToken(@Body RequestSaveFcmToken requestSaveFcmToken);

    /**
     * searchTransaction posts RequestTransHistory to its own search path and decodes a list of
     * ResponseSendMoney, the same element type as the history calls.
     */
    @POST("services/ypnxtaccount/api/ypnxt/search-transtion-history")
    Call<ResponseModel<ArrayList<ResponseSendMoney>>> searchTransaction(@Body RequestTransHistory transHistory);

    /**
     * Four methods post to this same v1/transaction/history path: getTransactionsApp with
     * RequestTransactions, getTransactionsFilter with a JsonObject, getTransactionHistory with
     * RequestTransHistory and getLatestSevenTransactions with LatestTransactionModel. All four
     * decode a list of ResponseSendMoney, so only the serialized JSON fields differ between them.
     */
    @POST("services/ypnxtaccount/api/ypnxt/v1/transaction/history")
    Call<ResponseModel<ArrayList<ResponseSendMoney>>> getTransactionsApp(@Body RequestTransactions bankTransactionsBody);

    /**
     * A JsonObject body lets the caller send any filter keys without a model class. A misspelled
     * key is not detected on the client, because nothing here checks the contents.
     */
    @POST("services/ypnxtaccount/api/ypnxt/v1/transaction/history")
    Call<ResponseModel<ArrayList<ResponseSendMoney>>> getTransactionsFilter(@Body JsonObject filterBody);

    @POST("services/ypnxtaccount/api/ypnxt/v1/transaction/history")
    Call<ResponseModel<ArrayList<ResponseSendMoney>>> getTransactionHistory(@Body RequestTransHistory transHistory);

    /**
     * setProfileSettingsData and editProfileSettingsData send the same ProfileSettingModel to
     * profile and profile/update respectively.
     */
    @POST("services/ypnxtaccount/api/ypnxt/profile")
    Call<ResponseModel<ProfileSettingModel>> setProfileSettingsData(@Body ProfileSettingModel profileSettingModel);

    @POST("services/ypnxtaccount/api/ypnxt/profile/update")
    Call<ResponseModel<ProfileSettingModel>> editProfileSettingsData(@Body ProfileSettingModel profileSettingModel);

    /**
     * generateOTP, resendOTP and validateOTP are the SMS OTP endpoints. Generate and resend decode
     * GenerateSmsOtpResponse, while validate decodes ValidateSmsOtpResponse.
     */
    @POST("services/ypnxtaccount/api/ypnxt/generate-sms-otp")
    Call<ResponseModel<GenerateSmsOtpResponse>> generateOTP(@Body GenerateSmsOtpRequest generateSmsOtpRequest);

    /**
     * getBannerTemplate and getBannerActivity take the same BannerRequestModel and decode the same
     * BannerModel, differing only in path.
     */
    @POST("services/ypnxtaccount/api/ypnxt/banner-template")
    Call<ResponseModel<BannerModel>> getBannerTemplate(@Body BannerRequestModel jsonObject);

    /**
     * The four recent-payee methods (delete-profile-photo, pin, addNickName and block) all post
     * RecentPayeeRequestModel and decode a plain String payload.
     */
    @POST("services/ypnxtaccount/api/ypnxt/recent-payee/delete-profile-photo")
    Call<ResponseModel<String>> deleteRecentPayeePhoto(@Body RecentPayeeRequestModel jsonObject);

    @POST("services/ypnxtaccount/api/ypnxt/recent-payee/pin")
    Call<ResponseModel<String>> updateRecentPayeePin(@Body RecentPayeeRequestModel jsonObject);

    @POST("services/ypnxtaccount/api/ypnxt/recent-payee/addNickName")
    Call<ResponseModel<String>> recentPayeeName(@Body RecentPayeeRequestModel recentPayeeRequestModel);

    @POST("services/ypnxtaccount/api/ypnxt/recent-payee/block")
    Call<ResponseModel<String>> blockRecentPayee(@Body RecentPayeeRequestModel recentPayeeRequestModel);


    /**
     * RequestSendMoney is also the body type of rewardPointRedemption under the rewards prefix, so
     * changes to that model affect both calls.
     */
    @POST("services/ypnxtaccount/api/ypnxt/v1/send-money")
    Call<ResponseModel<ResponseSendMoney>> sendMoneyNew(@Body RequestSendMoney requestSendMoney);

    /**
     * checkVPAValidity and validateVPA are two names for the same request: the path, body type and
     * payload type are identical.
     */
    @POST("services/ypnxtaccount/api/ypnxt/validate-vpa")
    Call<ResponseModel<VPACheckResponse>> checkVPAValidity(@Body VPACheckRequest vpaCheckRequest);

    @POST("services/ypnxtaccount/api/ypnxt/validate-vpa")
    Call<ResponseModel<VPACheckResponse>> validateVPA(@Body VPACheckRequest vpaCheckRequest);

    /**
     * This is a GET, so every input travels as a query parameter. For example, bankName "A",
     * branchName "B" and pin "1" give get-ifsc?bankName=A&branchName=B&pin=1. Retrofit URL-encodes
     * each value and leaves out any parameter passed as null.
     */
    @GET("services/ypnxtaccount/api/ypnxt/get-ifsc")
    Call<ResponseModel<ArrayList<ResponseIfsc>>> getIfscData(@Query("bankName") String bankName, @Query("branchName") String branchName, @Query("pin") String pin);

    @POST("services/bbps/bbps/app/recently-paid-bill")
    Call<ResponseModel<ArrayList<RecentPaidResponse>>> getRecentPaidBill(@Query("billerCategoryListId.equals") String status);

    @POST("services/bbps/bbps/app/bbps-billers?sort=yppAlias%2Casc")
    Call<ResponseModel<ArrayList<BillersListResponse>>> getMobDataDthBills(@Query("size") String size, @Query("billerCategoryListId.equals") String status, @Query("stateName.equals") String stateName, @Query("cityName.equals") String cityName, @Query("page") String page, @Body JsonObject jsonObject);

    /**
     * This is the same endpoint as getMobDataDthBills but without the city filter. If stateName is
     * passed as null, Retrofit drops that parameter and only category, size and page are sent.
     */
    @POST("services/bbps/bbps/app/bbps-billers?sort=yppAlias%2Casc")
    Call<ResponseModel<ArrayList<BillersListResponse>>> getBillers(@Query("size") String size, @Query("billerCategoryListId.equals") String status, @Query("stateName.equals") String stateName, @Query("page") String page, @Body JsonObject jsonObject);

    /**
     * This narrows the bbps-billers query to size, category and page, and keeps the same fixed
     * sort.
     */
    @POST("services/bbps/bbps/app/bbps-billers?sort=yppAlias%2Casc")
    Call<ResponseModel<ArrayList<BillersListResponse>>> getBillersByCategory(@Query("size") String size, @Query("billerCategoryListId.equals") String status, @Query("page") String page, @Body JsonObject jsonObject);

    /**
     * The path fixes page=0 and no size parameter is passed, so the caller can vary only the
     * category and the yppAlias.contains search text.
     */
    @POST("services/bbps/bbps/app/bbps-billers?page=0&sort=yppAlias%2Casc")
    Call<ResponseModel<ArrayList<BillersListResponse>>> getLandlineBillerName(@Query("billerCategoryListId.equals") String status, @Query("yppAlias.contains") String yppAlias, @Body JsonObject jsonObject);

    /**
     * This posts a free-form JsonObject under the cobank path and decodes the result as a list of
     * BillersListResponse.
     */
    @POST("services/bbps/bbps/cobank/cobapp/qrupay-user/check-ppi-user")
    Call<ResponseModel<ArrayList<BillersListResponse>>> checkPpiUser(@Body JsonObject jsonObject);

    /**
     * The query is fixed in the path to page 0, size 100, sorted by stateName ascending. There is
     * no parameter for asking for another page.
     */
    @POST("services/bbps/bbps/app/state-masters?page=0&size=100&sort=stateName%2Casc")
    Call<ResponseModel<ArrayList<LocationList>>> getStateName(@Body JsonObject jsonObject);

    /**
     * This is fixed to page 0 with size 200, sorted by cityName ascending. The argument named
     * status becomes stateName.equals, which limits the cities to one state.
     */
    @POST("services/bbps/bbps/app/city-masters?page=0&size=200&sort=cityName%2Casc")
    Call<ResponseModel<ArrayList<LocationList>>> getCity(@Query("stateName.equals") String status, @Body JsonObject jsonObject);

    /**
     * A CustomerDetailsModel goes out as the body, and the payload decodes as ResponseSendMoney,
     * the type shared by most payment and complaint results.
     */
    @POST("services/bbps/bbps/app/bill-validation")
    Call<ResponseModel<ResponseSendMoney>> billValidation(@Body CustomerDetailsModel customerDetailsModel);

    /**
     * This POST has only query parameters and no body, so Retrofit sends an empty body with
     * category and brandId in the URL.
     */
    @POST("services/bbps/bbps/app/brand-voucher-catalogue")
    Call<ResponseModel<FetchBrandResponse>> fetchBrandDetail(@Query("category") String category, @Query("brandId") String brandId);

    @POST("services/bbps/bbps/app/brand-voucher-categories")
    Call<ResponseModel<FetchCategoryResponse>> fetchCategory();

    @POST("services/bbps/bbps/app/bill-status")
    Call<ResponseModel<ResponseSendMoney>> getBillStatus(@Body JsonObject jsonObject);

    @POST("services/bbps/bbps/app/unique-mobile-operator-names")
    Call<ResponseModel<ArrayList<OperatorListModule>>> fetchOperators(@Body JsonObject jsonObject);

    /**
     * opCode is substituted into the {opCode} segment. For example, 12 gives
     * mobile-operator/unique-circles/12.
     */
    @POST("services/bbps/bbps/app/mobile-operator/unique-circles/{opCode}")
    Call<ResponseModel<ArrayList<OperatorListModule>>> getCircles(@Path("opCode") int opCode);

    /**
     * getOperators, getRechargePlans and getRecentRecharges all take MobileRechargeRequest. The
     * first decodes one OperatorListModule and the other two decode PlanDetailsModule.
     */
    @POST("services/bbps/bbps/app/mobile-operator")
    Call<ResponseModel<OperatorListModule>> getOperators(@Body MobileRechargeRequest jsonObject);

    /**
     * This shares the mobile-operator path with getOperators, but it sends a JsonObject body plus
     * a mobDigits.equals query parameter and decodes a list of BillersListResponse.
     */
    @POST("services/bbps/bbps/app/mobile-operator?")
    Call<ResponseModel<ArrayList<BillersListResponse>>> getNameOperators(@Query("mobDigits.equals") String mobDigits, @Body JsonObject jsonObject);

    @POST("services/bbps/bbps/app/customer-recharge-plans")
    Call<ResponseModel<PlanDetailsModule>> getRechargePlans(@Body MobileRechargeRequest jsonObject);

    @POST("services/bbps/bbps/app/recent-recharges")
    Call<ResponseModel<PlanDetailsModule>> getRecentRecharges(@Body MobileRechargeRequest jsonObject);

    /**
     * Recharge plan validation uses its own typed request and response, unlike the JsonObject
     * bodies of most bbps calls.
     */
    @POST("services/bbps/bbps/app/validate-recharge-plan-new")
    Call<ResponseModel<ValidateRechargeResponse>> validateRechargePlan(@Body ValidateRechargeRequest jsonObject);

    /**
     * The request body is a ResponseSendMoney, the same type the transaction history and status
     * calls decode, so a transaction object the caller already holds is the input here.
     */
    @POST("services/ypnxtaccount/api/ypnxt/complaint-reason")
    Call<ResponseModel<ArrayList<ComplainModel>>> getReasons(@Body ResponseSendMoney responseSendMoneyApi);

    /**
     * Complaint raising is spread over three paths: this one under ypnxtaccount, raiseDthComplain
     * under bbps bbps-complaint-raise, and raiseRechargeComplaint under bbps
     * recharge-complaint-raise. All three send and receive ResponseSendMoney.
     */
    @POST("services/ypnxtaccount/api/ypnxt/complaint-raise")
    Call<ResponseModel<ResponseSendMoney>> raiseBillPayComplain(@Body ResponseSendMoney responseSendMoney);

    @POST("services/ypnxtaccount/api/ypnxt/help-support")
    Call<ResponseModel<HelpSupportResponse>> getHelpDetail();

    /**
     * The body is a ComplainModel, the same element type that getReasons returns, while the
     * payload is a list of ResponseSendMoney.
     */
    @POST("services/ypnxtaccount/api/ypnxt/complaints")
    Call<ResponseModel<ArrayList<ResponseSendMoney>>> getAllComplaints(@Body ComplainModel complainData);

    /**
     * The bill transaction status, bill complaint status and generic complaint status calls all
     * post a ResponseSendMoney and decode one back, each on its own path.
     */
    @POST("services/bbps/bbps/app/bbpstxn-status")
    Call<ResponseModel<ResponseSendMoney>> getBillTransactionStatus(@Body ResponseSendMoney data);

    @POST("services/bbps/bbps/app/bbps-complaint-raise")
    Call<ResponseModel<ResponseSendMoney>> raiseDthComplain(@Body ResponseSendMoney responseSendMoney);

    @POST("services/bbps/bbps/app/bbps-complaint-status")
    Call<ResponseModel<ResponseSendMoney>> getBillPaymentCompStatus(@Body ResponseSendMoney responseSendMoney);

    @POST("services/ypnxtaccount/api/ypnxt/complaint-status")
    Call<ResponseModel<ResponseSendMoney>> complaintStatus(@Body ResponseSendMoney responseSendMoney);

    /**
     * The body is a JsonObject whose contents are chosen by the caller, and the payload is a list
     * of AllServicesModel.
     */
    @POST("services/bbps/bbps/app/biller-category-lists")
    Call<ResponseModel<ArrayList<AllServicesModel>>> getServices(@Body JsonObject emptyBody);

    /**
     * getRewardsCount takes no arguments, so the request body is empty. getRewardsHistory below
     * sends a MyCouponCashbackRequest.
     */
    @POST("services/ypnxtaccount/api/ypnxt/rewards-points")
    Call<ResponseModel<RewardsCountResponse>> getRewardsCount();

    @POST("services/ypnxtaccount/api/ypnxt/rewards-history")
    Call<ResponseModel<MyRewardsHistory>> getRewardsHistory(@Body MyCouponCashbackRequest data);

    /**
     * sugConsent decodes a list of VpaBankAccount, the same shape as getCustomerInfo and
     * deleteBankAccount.
     */
    @POST("services/ypnxtaccount/api/ypnxt/sug-consent")
    Call<ResponseModel<ArrayList<VpaBankAccount>>> sugConsent(@Body RequestSug requestSug);

    @POST("services/ypnxtaccount/api/ypnxt/create-upi-number")
    Call<ResponseModel<UpiModel>> createUpiNumber(@Body UpiModel upiModel);

    /**
     * Like getBanner, this declares LanguageResponse directly with no ResponseModel wrapper, and
     * it posts an empty body.
     */
    @POST("services/ypnxtaccount/api/ypnxt/languages")
    Call<LanguageResponse> getlanguage();

    /**
     * disableBio, deregisterUser and signOut take no arguments and post empty bodies. Any session
     * identity has to come from headers added outside these declarations.
     */
    @POST("services/ypnxtaccount/api/ypnxt/disable-bio-key")
    Call<ResponseModel<String>> disableBio();

    @POST("services/ypnxtaccount/api/ypnxt/deregister")
    Call<ResponseModel<DeregisterModel>> deregisterUser();

    @POST("services/ypnxtaccount/api/ypnxt/feedback")
    Call<ResponseModel<String>> feedback(@Body RatingModel ratingModel);

    /**
     * This is a no-argument POST whose payload is decoded as OverlayScreenDetailsResponse.
     */
    @POST("services/ypnxtaccount/api/ypnxt/get-overlay-screen-details")
    Call<ResponseModel<OverlayScreenDetailsResponse>> getOverlayDetails();

    /**
     * This is a GET with no parameters. getIfscData and getProfilePhoto are the other GET methods
     * in this interface.
     */
    @GET("services/ypnxtaccount/api/ypnxt/upi-handles")
    Call<ResponseModel<ResponseBodyHandle>> getHandles();

    @POST("services/ypnxtaccount/api/ypnxt/add-vpa")
    Call<ResponseModel<UpiModel>> addVPA(@Body UpiModel upiModel);

    @POST("services/ypnxtaccount/api/ypnxt/update-vpa")
    Call<ResponseModel<UpiModel>> updateVPA(@Body UpiModel upiModel);

    /**
     * addAccount sends AddAccountRequest and decodes AddAccountResponse; fetchAccount posts
     * FetchAccountRequest to fetch-accounts.
     */
    @POST("services/ypnxtaccount/api/ypnxt/add-account")
    Call<ResponseModel<AddAccountResponse>> addAccount(@Body AddAccountRequest request);

    @Multipart
    @POST("services/ypnxtaccount/api/ypnxt/profile/photo")
    Call<ResponseModel<ProfileSettingModel>> uploadProfilePhoto(@Part MultipartBody.Part file);

    /**
     * Deletion uses the delete/photo path, which differs from the profile/photo path that upload
     * and fetch share.
     */
    @POST("services/ypnxtaccount/api/ypnxt/delete/photo")
    Call<ResponseModel<ProfileSettingModel>> deleteProfilePhoto();

    /**
     * This GET uses the same profile/photo path as the multipart upload POST; the HTTP method
     * separates fetching from uploading.
     */
    @GET("services/ypnxtaccount/api/ypnxt/profile/photo")
    Call<ResponseModel<ProfileSettingModel>> getProfilePhoto();

    /**
     * OTP validation for the profile sends the whole ProfileSettingModel rather than the
     * ValidateOtpRequest used by validateOTP.
     */
    @POST("services/ypnxtaccount/api/ypnxt/validate/otp")
    Call<ResponseModel<ProfileSettingModel>> validateProfileOtp(@Body ProfileSettingModel profileSettingModel);

    /**
     * Fetching notifications is a POST with RequestNotification on the path that
     * updateNotificationStatus uses with PUT.
     */
    @POST("services/ypnxtaccount/api/ypnxt/notifications")
    Call<ResponseModel<ResponseNotifications>> getNotifications(@Body RequestNotification createGroupRequest);

    @POST("services/ypnxtaccount/api/ypnxt/check-outage")
    Call<ResponseModel<BankOutageAccount>> getBankOutage();

    @POST("services/ypnxtaccount/api/ypnxt/my-location")
    Call<ResponseModel<String>> getMyLocation();

    @POST("services/ypnxtaccount/api/ypnxt/sign-out")
    Call<ResponseModel<String>> signOut();

    /**
     * collectPayment and isApprove both post RequestApproveDecline and decode ResponseSendMoney,
     * on different paths.
     */
    @POST("services/ypnxtaccount/api/ypnxt/transaction-collect")
    Call<ResponseModel<ResponseSendMoney>> collectPayment(@Body RequestApproveDecline requestApproveDecline);

    /**
     * The status lookup sends a ResponseSendMoney as the request and decodes another
     * ResponseSendMoney as the payload.
     */
    @POST("services/ypnxtaccount/api/ypnxt/v1/transaction-status")
    Call<ResponseModel<ResponseSendMoney>> getTransactionStatus(@Body ResponseSendMoney status);

    /**
     * This is a no-argument POST that returns a list of VpaBankAccount.
     */
    @POST("services/ypnxtaccount/api/ypnxt/fetch-customer-info")
    Call<ResponseModel<ArrayList<VpaBankAccount>>> getCustomerInfo();


    @POST("services/ypnxtaccount/api/ypnxt/fetch-linked-merchants")
    Call<ResponseModel<MerchantModel>> fetchLinkedMerchants();

    /**
     * Listing mandates uses RequestMandate and ResponseMandate. createMandate takes
     * RequestCreateMandate, while updateMandate and pauseMandate share RequestCommonMandate.
     */
    @POST("services/ypnxtaccount/api/ypnxt/mandate/list")
    Call<ResponseModel<ResponseMandate>> fetchMandates(@Body RequestMandate requestMandate);

    @POST("services/ypnxtaccount/api/ypnxt/isapprove-mandate")
    Call<ResponseModel<ResponseSendMoney>> isApprove(@Body RequestApproveDecline requestApproveDecline);

    @POST("services/ypnxtaccount/api/ypnxt/mandate/create")
    Call<ResponseModel<ResponseSendMoney>> createMandate(@Body RequestCreateMandate requestMandate);

    @POST("services/ypnxtaccount/api/ypnxt/mandate/update")
    Call<ResponseModel<ResponseSendMoney>> updateMandate(@Body RequestCommonMandate requestMandate);

    @POST("services/ypnxtaccount/api/ypnxt/mandate/pause")
    Call<ResponseModel<ResponseSendMoney>> pauseMandate(@Body RequestCommonMandate requestMandate);

    /**
     * fetchLiteMandate sends an empty body. executeLiteMandate and updateLiteMandate take their
     * own request types. All three decode ResponseSendMoney.
     */
    @POST("services/ypnxtaccount/api/ypnxt/fetch-lite-mandate")
    Call<ResponseModel<ResponseSendMoney>> fetchLiteMandate();

    @POST("services/ypnxtaccount/api/ypnxt/execute-mandate")
    Call<ResponseModel<ResponseSendMoney>> executeLiteMandate(@Body ExecuteMandateRequest executeMandateRequest);

    @POST("services/ypnxtaccount/api/ypnxt/update-lite-mandate")
    Call<ResponseModel<ResponseSendMoney>> updateLiteMandate(@Body UpdateMandateLiteRequest updateMandateLiteRequest);

    /**
     * The payload is a list of plain strings rather than a model type.
     */
    @POST("services/bbps/bbps/app/fetch-giftcard-categories")
    Call<ResponseModel<ArrayList<String>>> getGiftCardCategories();

    @POST("services/ypnxtaccount/api/ypnxt/yespay-coin-details")
    Call<ResponseModel<YesPayCoinDetails>> getCoinDetails();

    /**
     * TaltaZo history returns ResponseSendMoney entries, the same element type as the transaction
     * history calls.
     */
    @POST("services/ypnxtaccount/api/ypnxt/fastags-transactions")
    Call<ResponseModel<ArrayList<ResponseSendMoney>>> getTaltazoHistory(@Body TaltaZoHistory taltaZoHistory);

    /**
     * A TaltaZoDetailRequest goes out as the body, and the payload is a list of VehicleDetails.
     */
    @POST("services/ypnxtaccount/api/ypnxt/fastags-details")
    Call<ResponseModel<ArrayList<VehicleDetails>>> getVechileDetails(@Body TaltaZoDetailRequest detailRequest);

    /**
     * This is a no-argument POST that decodes a TaltazoListResponse.
     */
    @POST("services/ypnxtaccount/api/ypnxt/user-fastags")
    Call<ResponseModel<TaltazoListResponse>> getUserTaltazoDetails();

    /**
     * The recharge complaint raise and status calls both send ResponseSendMoney under the bbps
     * prefix, even though the parameter is named requestAddFavorite.
     */
    @POST("services/bbps/bbps/app/recharge-complaint-raise")
    Call<ResponseModel<ResponseSendMoney>> raiseRechargeComplaint(@Body ResponseSendMoney requestAddFavorite);

    @POST("services/bbps/bbps/app/recharge-complaint-status")
    Call<ResponseModel<ResponseSendMoney>> rechargeComplaintStatus(@Body ResponseSendMoney requestAddFavorite);

    /**
     * The body is a RequestScanQr and the payload decodes as ResponseScanQr.
     */
    @POST("services/ypnxtaccount/api/ypnxt/scan-vpa")
    Call<ResponseModel<ResponseScanQr>> scanVPA(@Body RequestScanQr requestAddFavorite);

    /**
     * dorvoZoRegistration, dorvoZoSync and disableZeroBalance all post RequestLiteRegister, but
     * registration decodes ResponseLiteRegister while the other two decode ResponseSendMoney.
     */
    @POST("services/ypnxtaccount/api/ypnxt/upi-lite-register")
    Call<ResponseModel<ResponseLiteRegister>> dorvoZoRegistration(@Body RequestLiteRegister RequestLiteRegister);

    @POST("services/ypnxtaccount/api/ypnxt/upi-lite-sync")
    Call<ResponseModel<ResponseSendMoney>> dorvoZoSync(@Body RequestLiteRegister RequestLiteRegister);

    /**
     * This takes no arguments, so the consent check posts an empty body and decodes
     * DorvoZoConsentResponse.
     */
    @POST("services/ypnxtaccount/api/ypnxt/check-lite-consent")
    Call<ResponseModel<DorvoZoConsentResponse>> dorvoZoConsent();

    /**
     * The body type is ConfirmationBannerRequest, the same type getConfirmationBanner sends,
     * although the parameter is named RequestLiteRegister.
     */
    @POST("services/ypnxtaccount/api/ypnxt/update-upi-lite-balance")
    Call<ResponseModel<UpdateCheckBalanceResponse>> dorvoZoUpdateCheckBalance(@Body ConfirmationBannerRequest RequestLiteRegister);

    @POST("services/ypnxtaccount/api/ypnxt/zero-balance-disablement")
    Call<ResponseModel<ResponseSendMoney>> disableZeroBalance(@Body RequestLiteRegister RequestLiteRegister);

    @POST("services/ypnxtaccount/api/ypnxt/request-money")
    Call<ResponseModel<ResponseSendMoney>> requestMoney(@Body RequestMoneyModel requestMoneyModel);

    /**
     * getMoneyTransfer and deletePayee post free-form JsonObject bodies and both decode a list of
     * ResponseSavePayee.
     */
    @POST("services/ypnxtaccount/api/ypnxt/get-payee")
    Call<ResponseModel<ArrayList<ResponseSavePayee>>> getMoneyTransfer(@Body JsonObject jsonObject);

    /**
     * verifyVPA and savePayee both decode a single ResponseSavePayee. savePayee also sends a
     * ResponseSavePayee as its body.
     */
    @POST("services/ypnxtaccount/api/ypnxt/verify-vpa")
    Call<ResponseModel<ResponseSavePayee>> verifyVPA(@Body RequestVerifyVpa requestVerifyVpa);

    @POST("services/ypnxtaccount/api/ypnxt/payee")
    Call<ResponseModel<ResponseSavePayee>> savePayee(@Body ResponseSavePayee jsonObject);

    @POST("services/ypnxtaccount/api/ypnxt/payee-delete")
    Call<ResponseModel<ArrayList<ResponseSavePayee>>> deletePayee(@Body JsonObject jsonObject);

    @POST("services/ypnxtaccount/api/ypnxt/fetch-accounts")
    Call<ResponseModel<FetchAccountResponse>> fetchAccount(@Body FetchAccountRequest lockRequest);

    /**
     * A RequestBankList goes out as the body, and the payload is a list of BankResponse.
     */
    @POST("services/ypnxtaccount/api/ypnxt/banklist")
    Call<ResponseModel<ArrayList<BankResponse>>> getBankList(@Body RequestBankList bankList);

    @POST("services/ypnxtaccount/api/ypnxt/banner-activity")
    Call<ResponseModel<BannerModel>> getBannerActivity(@Body BannerRequestModel bannerRequestModel);

    /**
     * This sends the same RequestSaveFcmToken type as saveFcmToken, to a separate path, and
     * decodes a String payload.
     */
    @POST("services/ypnxtaccount/api/ypnxt/fcm-token-exception")
    Call<ResponseModel<String>> fcmTokenException(@Body RequestSaveFcmToken request);

    /**
     * The body is a JsonObject chosen by the caller, and the payload is a single RecentTransactors
     * object.
     */
    @POST("services/ypnxtaccount/api/ypnxt/recent-transactors")
    Call<ResponseModel<RecentTransactors>> getRecentTransactors(@Body JsonObject jsonObject);

    /**
     * A BillerData is posted as the body, and the payload decodes as TemplateModel.
     */
    @POST("services/bbps/bbps/app/fetch-giftcard-images")
    Call<ResponseModel<TemplateModel>> fetchGiftCardImages(@Body BillerData billerData);

    /**
     * This posts a ReferralCreateRequest to get-parameters and decodes ParametersLimit.
     */
    @POST("services/ypnxtaccount/api/ypnxt/get-parameters")
    Call<ResponseModel<ParametersLimit>> getBalanceGnrsre(@Body ReferralCreateRequest transactionsHistory);

    /**
     * page and size go into the query string while MyReferralRequest is the body. For example,
     * page "0" and size "10" give referral-details?page=0&size=10.
     */
    @POST("services/ypnxtaccount/api/ypnxt/referral-details")
    Call<ResponseModel<MyReferralResponse>> getMyReferralData(@Query("page") String page, @Query("size") String size, @Body MyReferralRequest transactionsHistory);

    /**
     * referralInvite and creditReferalAmount take different request types but decode the same
     * ReferralInviteResponse.
     */
    @POST("services/ypnxtaccount/api/ypnxt/referral-invite")
    Call<ResponseModel<ReferralInviteResponse>> referralInvite(@Body ReferralInviteRequest referralInviteRequest);

    @POST("services/ypnxtaccount/api/ypnxt/credit-referral-reward")
    Call<ResponseModel<ReferralInviteResponse>> creditReferalAmount(@Body CreditReferralRewardRequest creditReferralRewardRequest);

    /**
     * International activation has its own RequestInterActive and ResponseInterActive models.
     */
    @POST("services/ypnxtaccount/api/ypnxt/upi/international/activation")
    Call<ResponseModel<ResponseInterActive>> activationInterNational(@Body RequestInterActive jsonObject);

    @POST("services/ypnxtaccount/api/ypnxt/resend-sms-otp")
    Call<ResponseModel<GenerateSmsOtpResponse>> resendOTP(@Body ResendOtpRequest resendOtpRequest);

    @POST("services/ypnxtaccount/api/ypnxt/validate-sms-otp")
    Call<ResponseModel<ValidateSmsOtpResponse>> validateOTP(@Body ValidateOtpRequest validateOtpRequest);

    @POST("services/bbps/bbps/app/my-vouchers")
    Call<ResponseModel<MyVoucherResponse>> getMyVoucher();

    /**
     * This multipart call adds the file part as given and a second part named vpa from the
     * RequestBody.
     */
    @Multipart
    @POST("services/ypnxtaccount/api/ypnxt/recent-payee/update-profile-photo")
    Call<ResponseModel<String>> uploadRecentPayeePhoto(@Part MultipartBody.Part file, @Part("vpa") RequestBody vpa);

    /**
     * This shares the v1/transaction/history endpoint with three other methods; here the body is a
     * LatestTransactionModel.
     */
    @POST("services/ypnxtaccount/api/ypnxt/v1/transaction/history")
    Call<ResponseModel<ArrayList<ResponseSendMoney>>> getLatestSevenTransactions(@Body LatestTransactionModel transactions);


    // gift voucher data

    @POST("services/bbps/bbps/app/voucher-wishlist")
    Call<ResponseModel<FetchBrandResponse>> fetchBrandWishList();

    /**
     * The body is an EmailRequestModel and the payload is a plain String.
     */
    @POST("services/bbps/bbps/app/send-gv-email")
    Call<ResponseModel<String>> sendGiftVoucherMail(@Body EmailRequestModel emailRequestModel);

    /**
     * This returns FetchBrandResponse, the same payload type as fetchBrandWishList and
     * fetchBrandDetail.
     */
    @POST("services/bbps/bbps/app/update-voucher-wishlist")
    Call<ResponseModel<FetchBrandResponse>> updateBrandWishList(@Body UpdateWishListRequest jsonObject);

    /**
     * This goes to the rewards prefix rather than bbps or ypnxtaccount. The JsonObject body is
     * built by the caller.
     */
    @POST("services/rewards/api/redemption-status")
    Call<ResponseModel<ResponseSendMoney>> getRedemptionStatus(@Body JsonObject redemptionId);


    //rewards api

    @POST("services/bbps/bbps/app/wishlist-mapping")
    Call<ResponseModel<WishListMappingResponse>> getWishListMapping();

    /**
     * RequestSendMoney is reused as the body here, so the same model serves both money transfer
     * and reward point redemption.
     */
    @POST("services/rewards/api/reward-point-redemption")
    Call<ResponseModel<ResponseSendMoney>> rewardPointRedemption(@Body RequestSendMoney requestSendMoney);

    // Api for Coupons

    @POST("services/ypnxt-coupons/api/ypnxt/coupons-categories")
    Call<ResponseModel<ArrayList<CouponCategoryModel>>> fetchCategories();

    /**
     * The coupon rule lookup posts CouponRuleRequest under the ypnxt-coupons prefix and decodes
     * CouponRuleResponse.
     */
    @POST("services/ypnxt-coupons/api/ypnxt/coupons-rule")
    Call<ResponseModel<CouponRuleResponse>> couponRule(@Body CouponRuleRequest ruleRequest);

    /**
     * The body is a ClaimCouponRequest and the payload decodes as ClaimCouponResponse.
     */
    @POST("services/ypnxt-coupons/api/ypnxt/claim-coupon")
    Call<ResponseModel<ClaimCouponResponse>> claimCoupon(@Body ClaimCouponRequest jsonObject);

    // giftcard Api
    @POST("services/bbps/bbps/app/fetch-all-giftcards")
    Call<ResponseModel<MyGiftCardResponseModel>> fetchAllGiftCards();

    /**
     * fetchGiftCardDetails and getGiftCardTransactions share GiftCardDetailsModel. Details,
     * balance, block and cvv all decode MyGiftCardModel.
     */
    @POST("services/bbps/bbps/app/giftcard-details")
    Call<ResponseModel<MyGiftCardModel>> fetchGiftCardDetails(@Body GiftCardDetailsModel jsonObject);

    /**
     * Balance checks send a CheckBalanceModel and decode the MyGiftCardModel payload shared with
     * the other gift card calls.
     */
    @POST("services/bbps/bbps/app/giftcard-balance")
    Call<ResponseModel<MyGiftCardModel>> checkGiftCardBalance(@Body CheckBalanceModel checkBalanceModel);

    /**
     * Blocking a card sends a BlockCardModel and decodes MyGiftCardModel.
     */
    @POST("services/bbps/bbps/app/giftcard-block")
    Call<ResponseModel<MyGiftCardModel>> blockGiftCard(@Body BlockCardModel blockGiftCard);

    /**
     * The CVV lookup sends a RequestCvv and decodes MyGiftCardModel.
     */
    @POST("services/bbps/bbps/app/giftcard-cvv")
    Call<ResponseModel<MyGiftCardModel>> getCvvGiftCard(@Body RequestCvv requestCvv);

    /**
     * Gift card transactions decode GiftCategoryModel, unlike the other gift card calls that
     * decode MyGiftCardModel.
     */
    @POST("services/bbps/bbps/app/giftcard-transactions")
    Call<ResponseModel<GiftCategoryModel>> getGiftCardTransactions(@Body GiftCardDetailsModel giftCardDetailsModel);

    /**
     * userCoupon posts an empty body. couponList below sends a ChooseCouponRequest. Both decode a
     * list of ChooseCouponModel.
     */
    @POST("services/ypnxt-coupons/api/ypnxt/user-coupons")
    Call<ResponseModel<ArrayList<ChooseCouponModel>>> userCoupon();

    // api for chooseCoupon
    @POST("services/ypnxt-coupons/api/ypnxt/coupons-list")
    Call<ResponseModel<ArrayList<ChooseCouponModel>>> couponList(@Body ChooseCouponRequest couponRequest);

    /**
     * This has no connection to getBankOutage's check-outage path. It posts CheckRedemptionRequest
     * to the rewards check-reward-redemption path and decodes CheckRedemptionResponse.
     */
    @POST("services/rewards/api/check-reward-redemption")
    Call<ResponseModel<CheckRedemptionResponse>> getBankOutages(@Body CheckRedemptionRequest redemptionRequest);

}
