package com.jalvibex.library.send;

import android.os.AsyncTask;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.yesbank.yespaynext.R;

import java.util.concurrent.TimeUnit;

import api.converter.JsonConverterFactory;
import app.jalvibex.upload.CreateSessionTask;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The SDK server's client: Retrofit on the base URL of the setting R.string.jalvibex_api_base_url,
 * and the task that opens the session.
 */
public final class JalvibexApiClient {
    private static JalvibexApiClient instance;
    private Retrofit retrofit;
    private CreateSessionTask sessionTask;

    private JalvibexApiClient() {
    }

    public static synchronized JalvibexApiClient getInstance() {
        if (instance == null) {
            instance = new JalvibexApiClient();
        }
        return instance;
    }

    /** The Retrofit client of the SDK server. */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
            retrofit = new Retrofit.Builder().baseUrl(JalvibexCore.getInstance().getApplication().getString(R.string.jalvibex_api_base_url))
                    .client(client).addConverterFactory(new JsonConverterFactory()).build();
        }
        return retrofit;
    }

    /** The app token. */
    public String getAppToken() {
        return JalvibexCore.getInstance().getAppToken();
    }

    /** The task opening the session, started once; null when the SDK is killed. */
    public synchronized AsyncTask getSessionTask() {
        if (JalvibexCore.getInstance().shouldShutdown() || JalvibexCore.getInstance().getAppToken() == null) {
            return null;
        }
        if (sessionTask == null || sessionTask.getStatus() == AsyncTask.Status.FINISHED && !hasValidSession()) {
            sessionTask = new CreateSessionTask(JalvibexCore.getInstance().getAppToken(), false);
            sessionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return sessionTask;
    }

    /** The server refused the app token: no call is made. */
    public boolean j() {
        CreateSessionResponse session = JalvibexCore.getInstance().getResourceStore() == null ? null : JalvibexCore.getInstance().getResourceStore().B();
        return JalvibexCore.getInstance().shouldShutdown() || session != null && session.result != null && session.result.isInvalid;
    }

    private boolean hasValidSession() {
        CreateSessionResponse session = JalvibexCore.getInstance().getResourceStore().B();
        return session != null && session.result != null && !session.result.isInvalid;
    }
}
