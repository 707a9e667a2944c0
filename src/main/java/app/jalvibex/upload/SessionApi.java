/*
 * Sends one blocking create-session request through the shared Retrofit client. The request is
 * filled from the app token, the given access token and the core's environment for its
 * application. An IOException from the call reaches the caller, where CreateSessionTask catches
 * it.
 */
package app.jalvibex.upload;

import android.content.Context;
import android.net.TrafficStats;

import com.jalvibex.library.serverapi.JalvibexService;
import com.jalvibex.library.serverapi.data.CreateSessionRequest;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;

import java.io.IOException;

import retrofit2.Response;

public final class SessionApi {

    public static Response<CreateSessionResponse> createSession2(String appToken, String accessToken) throws IOException {
        com.jalvibex.library.JalvibexCore jalvibex2 = com.jalvibex.library.JalvibexCore.getInstance();
        // The tag is set before the call and cleared in finally, so it covers only this request's
        // traffic on this thread, even when execute throws.
        TrafficStats.setThreadStatsTag(61441);
        CreateSessionRequest request = new CreateSessionRequest();
        request.app_token = appToken;
        request.access_token = accessToken;
        request.environment = jalvibex2.getEnvironment(jalvibex2.getApplication());
        try {
            Response<CreateSessionResponse> response = com.jalvibex.library.send.JalvibexApiClient.getInstance().getRetrofit().create(JalvibexService.class).createSession(request).execute();
            return response;
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
