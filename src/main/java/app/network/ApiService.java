/*
 * Declares four Retrofit POST calls relative to the client's base URL. Each sends a JSON body and
 * a version header and returns a Call that the caller enqueues, for example through
 * RetrofitClient.enqueueWithNetworkCheck.
 */
package app.network;

import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;
import com.pritavan.ypp.sdk.Modules.SMSOutwardModules;
import com.pritavan.ypp.sdk.Modules.StatusModule;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {
    @POST("system/v2/sdk/mobile/get-token")
    Call<GetTokenModule> getToken(@Body JsonObject encodedRequest, @Header("version") String version);

    /**
     * Returns the same GetTokenModule type as getToken.
     */
    @POST("system/v2/sdk/mobile/de-register")
    Call<GetTokenModule> deRegister(@Body JsonObject encodedRequest, @Header("version") String version);

    @POST("system/v2/sdk/mobile/check-sms-status")
    Call<StatusModule> checkSmsStatus(@Body JsonObject encodedRequest, @Header("version") String version);

    @POST("system/v2/sdk/mobile/outward-sms-initiation")
    Call<SMSOutwardModules> initiateOutwardSms(@Body JsonObject encodedRequest, @Header("version") String version);
}
