package network;

import com.squareup.okhttp.Interceptor;

/**
 * Placeholder interceptor for the OkHttp 2 API.
 */
public final class LegacyInterceptor implements Interceptor {
}
