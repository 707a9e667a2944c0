/*
 * Retrofit interface of the SDK server; paths resolve against the base URL of the Retrofit
 * instance that creates it. The session and issue calls carry their tokens inside the JSON body.
 * The feedback calls send the app and access tokens as headers. Each method returns a Call that
 * the caller must execute or enqueue.
 */
package com.jalvibex.library.serverapi;

import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.CreateSessionRequest;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.EmptyResponse;
import com.jalvibex.library.serverapi.data.feedback.AddMessageRequest;
import com.jalvibex.library.serverapi.data.feedback.AddMessageResponse;
import com.jalvibex.library.serverapi.data.feedback.GetMessagesResponse;
import com.jalvibex.library.serverapi.data.feedback.MarkMessageAsReadRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The SDK server's API. */
public interface JalvibexService {
    @POST("api/session/create")
    Call<CreateSessionResponse> createSession(@Body CreateSessionRequest request);

    /**
     * Its response carries the endpoint the bundle is later uploaded to.
     */
    @POST("api/issue/create")
    Call<CreateIssueResponse> createIssueStep1(@Body CreateIssueRequest request);

    /**
     * Both message reads use the same path and differ only in the query: this one sends before, to
     * page toward older messages.
     */
    @GET("api/feedback/messages")
    Call<GetMessagesResponse> getFeedbackMessages(@Header("App-Token") String appToken,
            @Header("Access-Token") String accessToken, @Query("before") String before, @Query("limit") int limit,
            @Query("with_greeting") boolean withGreeting);

    /**
     * Sends since in place of before, for messages after the given point.
     */
    @GET("api/feedback/messages")
    Call<GetMessagesResponse> getFeedbackMessagesSinceNow(@Header("App-Token") String appToken,
            @Header("Access-Token") String accessToken, @Query("since") String since, @Query("limit") int limit,
            @Query("with_greeting") boolean withGreeting);

    @POST("api/feedback/messages")
    Call<AddMessageResponse> addFeedbackMessage(@Header("App-Token") String appToken,
            @Header("Access-Token") String accessToken, @Body AddMessageRequest request);

    /**
     * Answers with an EmptyResponse, so only ok and error come back.
     */
    @POST("api/feedback/messages/read")
    Call<EmptyResponse> markFeedbackMessageAsRead(@Header("App-Token") String appToken,
            @Header("Access-Token") String accessToken, @Body MarkMessageAsReadRequest request);
}
