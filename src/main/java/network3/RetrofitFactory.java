/*
 * Builds a new Retrofit instance for the private API base URL in resources on every call. It sets
 * 30-second read and connect timeouts, OkHttp certificate pinning for that host, and an
 * EncryptionInterceptor that carries the given token. As a side effect it replaces
 * Utility.cachedConfig with the current and future pins, which EncryptionInterceptor checks
 * against each reply.
 */
package network3;

import android.content.Context;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.Utility;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {
    private final static long READ_TIME_OUT = 30;
    private final static long CONNECTION_TIME_OUT = 30;

    public static Retrofit createRetrofit(Context context, String authToken) {

        try {
            // Both pins target the same host, parsed from the base URL. If reading or parsing
            // fails, the exception is absorbed and Utility.cachedConfig keeps its previous value.
            ArrayList<AppConstants.PinEntry> pins = new ArrayList<>(Arrays.asList(new AppConstants.PinEntry(new URI(context.getResources().getString(R.string.private_api_base_url)).getHost(), context.getResources().getString(R.string.ypnSslKeyCurrent)),
                    new AppConstants.PinEntry(new URI(context.getResources().getString(R.string.private_api_base_url)).getHost(), context.getResources().getString(R.string.ypnSslKeyFuture))));
            Utility.cachedConfig = new AppConstants(new HashSet<>(pins));
        } catch (Exception e) {
            e.getMessage();
        }


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
                // the same pins, checked in the TLS handshake, before the token and the body are sent
                .certificatePinner(new CertificatePinner.Builder().add(HttpUrl.get(context.getResources().getString(R.string.private_api_base_url)).host(),
                        context.getResources().getString(R.string.ypnSslKeyCurrent), context.getResources().getString(R.string.ypnSslKeyFuture)).build())
                .addInterceptor(new EncryptionInterceptor(context, authToken))
                .build();

        // Gson turns request objects into JSON first, so the interceptor adds device fields to,
        // and encrypts, the already-serialized body.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(context.getResources().getString(R.string.private_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // replies on the main thread, as Retrofit does by itself on Android (it does not detect Android under Robolectric)
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context))
                .build();
    }
}
