/*
 * Creates the Retrofit client for the base URL in R.string.urls and sends calls only when the
 * device has a validated internet connection. createRetrofit sets timeouts, pins three certificate
 * keys for the base URL's host and adds RetryInterceptor. enqueueWithNetworkCheck checks
 * connectivity and then enqueues with an ErrorMappingCallback, so the caller's ResultCallback2
 * receives either the response or a message and code.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.appcompat.app.AppCompatActivity;

import app.net.ResultCallback2;
import app.security.SecurityUtils;

import com.yesbank.yespaynext.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    // Builds the Retrofit instance with certificate pinning and the retry interceptor
    public static Retrofit createRetrofit(AppCompatActivity context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each read and each connect is limited to 15 seconds; RetryInterceptor may repeat a
        // request, so one call can take several times that.
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        new OkHttpClient.Builder();
        CertificatePinner keys = null;
        try {
            // All three pins are added for the same host, and a connection is accepted when the
            // server's chain matches any one of them. A URL string that fails to parse leaves keys
            // null.
            keys = new CertificatePinner.Builder().add(new URI(context.getResources().getString(R.string.urls)).getHost(), context.getResources().getString(R.string.sslKey_db_sdk)).add(new URI(context.getResources().getString(R.string.urls)).getHost(), context.getResources().getString(R.string.sslKey2_db_sdk)).add(new URI(context.getResources().getString(R.string.urls)).getHost(), context.getResources().getString(R.string.sslKey3_db_sdk)).build();
        } catch (URISyntaxException e) {
            e.getMessage();
        }
        builder.addInterceptor(new RetryInterceptor());
        OkHttpClient client = builder.certificatePinner(keys).build();
        // Callbacks run on the activity's main executor, so result handlers can update views and
        // LiveData directly.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(context.getResources().getString(R.string.urls)).addConverterFactory(GsonConverterFactory.create()).client(client)
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context)).build();
        return retrofit;
    }

    // Enqueues the call only when a validated internet connection is available
    public static void enqueueWithNetworkCheck(AppCompatActivity context, Call call,
                                               ResultCallback2 callback) {
        int retryCount = SecurityUtils.counter;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork;
        NetworkCapabilities capabilities;
        // Both capabilities are required, because INTERNET can be true on a network whose
        // connectivity the system has not validated.
        boolean isConnected = connectivityManager != null
                && (activeNetwork = connectivityManager.getActiveNetwork()) != null
                && (capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        if (isConnected) {
            call.enqueue(new ErrorMappingCallback(callback));
        } else {
            // Without a connection the call is never enqueued, and the caller gets DB120
            // synchronously.
            callback.onResult("Device network is not available", "DB120");
        }
    }
}
