/*
 * Routes URL opens to one of two underlying stream handlers and wraps any HTTP result in a
 * tracking connection. The constructor resolves the handlers' openConnection methods by
 * reflection, once for the (URL) signature and once for the (URL, Proxy) signature. At open time
 * the code picks one of those four methods based on whether a proxy was given and whether the
 * protocol is "https". It invokes that method on the matching handler, then wraps the result by
 * its connection type.
 */
package network;

import app.logging.JalvibexLogger;
import app.logging.ReflectionUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import javax.net.ssl.HttpsURLConnection;

public final class WrappingStreamHandler extends URLStreamHandler {
    /**
     * Receives every "https" open; fallbackHandler receives all other protocols.
     */
    public URLStreamHandler primaryHandler;
    public URLStreamHandler fallbackHandler;
    public Method secureOpen;
    public Method plainOpen;
    public Method secureProxyOpen;
    public Method plainProxyOpen;

    public WrappingStreamHandler(URLStreamHandler primary, URLStreamHandler fallback) {
        this.primaryHandler = primary;
        this.fallbackHandler = fallback;
        Class[] paramTypes = { URL.class };
        try {
            // setAccessible is needed because openConnection is protected in URLStreamHandler, so
            // it cannot be invoked from here otherwise.
            this.secureOpen = ReflectionUtils.findOpenConnectionMethod(null, primary.getClass(), paramTypes);
            this.secureOpen.setAccessible(true);

            this.plainOpen = ReflectionUtils.findOpenConnectionMethod(null, this.fallbackHandler.getClass(), paramTypes);
            this.plainOpen.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // Plain connections reuse the primary handler's method when the lookup fails
            if (this.primaryHandler != null) {
                this.plainOpen = this.secureOpen;
            }
        }

        // Repeats the same lookup for the proxy overload, with the same fallback when it fails.
        paramTypes = new Class[] { URL.class, Proxy.class };
        try {
            this.secureProxyOpen = ReflectionUtils.findOpenConnectionMethod(null, this.primaryHandler.getClass(), paramTypes);
            this.secureProxyOpen.setAccessible(true);

            this.plainProxyOpen = ReflectionUtils.findOpenConnectionMethod(null, this.fallbackHandler.getClass(), paramTypes);
            this.plainProxyOpen.setAccessible(true);
        } catch (NoSuchMethodException e) {
            if (this.primaryHandler != null) {
                this.plainProxyOpen = this.secureProxyOpen;
            }
        }
    }

    @Override
    public final URLConnection openConnection(final URL url) throws IOException {
        // A null proxy sends the call down the non-proxy branch of the two-argument overload.
        return openConnection(url, null);
    }

    @Override
    public final URLConnection openConnection(final URL url, final Proxy proxy) throws IOException {
        // URL stores its protocol lowercased, so an "HTTPS" spelling also matches here.
        boolean isHttps = "https".equals(url.getProtocol());
        try {
            URLConnection result;
            if (proxy != null) {
                if (isHttps) {
                    result = (URLConnection) this.secureProxyOpen.invoke(primaryHandler, url, proxy);
                } else {
                    result = (URLConnection) this.plainProxyOpen.invoke(fallbackHandler, url, proxy);
                }
            } else {
                if (isHttps) {
                    result = (URLConnection) this.secureOpen.invoke(this.primaryHandler, url);
                } else {
                    result = (URLConnection) this.plainOpen.invoke(fallbackHandler, url);
                }
            }
            // HttpsURLConnection is tested first because it extends HttpURLConnection; reversing
            // the order would wrap secure connections in the plain wrapper.
            if (result instanceof HttpsURLConnection) {
                return new TrackedHttpsConnection(((HttpsURLConnection) result));
            } else if (result instanceof HttpURLConnection) {
                return new WrappingHttpConnection(((HttpURLConnection) result));
            } else {
                // Non-HTTP connections, such as ones for other protocols, are returned unwrapped.
                return result;
            }
        } catch (final Exception e) {
            // Any failure, including an IOException from the handler that arrives wrapped in
            // InvocationTargetException, is logged and rethrown as a new IOException with the
            // original as its cause.
            String msg = "Failed to wrap base openConnection(). isHttps = " + isHttps;
            JalvibexLogger.logError("a", msg, e);
            throw new IOException(msg, e);
        }
    }
}
