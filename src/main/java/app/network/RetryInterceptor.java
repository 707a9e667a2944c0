/*
 * Repeats a request while it fails, using the shared static SecurityUtils.counter as the attempt
 * count. Unsuccessful responses other than 451, and IOExceptions, are retried while the counter is
 * below 3. At 3 the last response is returned or the exception rethrown.
 */
package app.network;

import app.security.SecurityUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    public RetryInterceptor() {}

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Example: starting from 0, three failures raise the counter to 3, and the fourth result
        // is returned as is. If the counter already exceeds 3, no attempt is made and the
        // IOException below is thrown.
        while (SecurityUtils.counter <= 3) {
            try {
                Request request = chain.request();
                Response response = chain.proceed(request);
                if (!response.isSuccessful() && response.code() != 451) {
                    if (SecurityUtils.counter < 3) {
                        SecurityUtils.counter++;
                        // Closing the failed response releases its connection before proceed runs
                        // again.
                        response.close();
                        continue;
                    }
                    return response;
                } else {
                    return response;
                }
            } catch (Exception e) {
                if (e instanceof IOException) {
                    if (SecurityUtils.counter < 3) {
                        SecurityUtils.counter++;
                        e.getLocalizedMessage();
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        }
        throw new IOException("Max retry attempts reached, request failed.");
    }
}
