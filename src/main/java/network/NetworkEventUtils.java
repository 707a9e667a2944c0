/*
 * Builds the request and response events for OkHttp 3 calls and reads their bodies without taking
 * bytes away from the application. postBeforeEvent collects url, size, headers and request body.
 * postAfterEvent posts an optional Redirect event, then Complete or Errors with headers, status,
 * cache flag and response body. Both drop events whose Upgrade header is websocket. Bodies are
 * read only for a recorded content type, with no encoding other than identity, and within
 * getMaxBodySize(). readBodyReflectively does this through reflection for okio classes in any
 * package.
 */
package network;

import android.net.Uri;
import android.os.Build;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.network.data.BodyEncoding;
import com.jalvibex.library.network.data.BodyEncodingUtils;
import com.jalvibex.library.network.data.BodyInfo;
import com.jalvibex.library.network.data.ContentType;
import com.jalvibex.library.network.data.NetworkEventGeneralCustom;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.network.data.NoBodyReason;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.util.IoUtils;
import com.jalvibex.library.util.StringUtils;

import app.logging.JalvibexLogger;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.LogcatAndNetworkHelpers;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetworkEventUtils {
    /**
     * Get-or-create of an entry runs under a lock on this map, so two threads never install two
     * entries for one package.
     */
    public static final HashMap<String, BufferReflection> reflectionCache = new HashMap<>();

    /**
     * Returns null on API 29 and above, when the source's class has no Package, and on API 28,
     * where neither branch reads; otherwise a BodyInfo with the text or a SizeTooLarge reason. The
     * source must be a RealBufferedSource$1 instance, the class isBufferedSourceWrapper tests for,
     * because its enclosing RealBufferedSource is read from it. Reflection failures other than a
     * missing request(long) are thrown to the caller.
     */
    public static BodyInfo readBodyReflectively(Object bufferedSource, Charset responseCharset, BodyEncoding encoding) throws Exception {
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }

        Package okioPackage = bufferedSource.getClass().getPackage();
        if (okioPackage == null) {
            return null;
        }

        String packageName = okioPackage.getName();
        BufferReflection bufferReflection;
        synchronized (reflectionCache) {
            bufferReflection = reflectionCache.get(packageName);
            if (bufferReflection == null) {
                bufferReflection = new BufferReflection(packageName);
                reflectionCache.put(packageName, bufferReflection);
            }
        }

        if (bufferReflection.outerSourceField == null) {
            // RealBufferedSource$1 is an anonymous inner class of RealBufferedSource, and its
            // synthetic this$0 field refers to the enclosing instance, whose buffer() and
            // request/require methods are called below.
            final Class<?> forwardingClass = Class.forName(StringUtils.formatWithDefaultLocale("{0}.RealBufferedSource$1", bufferReflection.packageName));
            bufferReflection.outerSourceField = forwardingClass.getDeclaredField("this$0");
            bufferReflection.outerSourceField.setAccessible(true);
        }

        final Object realBufferedSource = bufferReflection.outerSourceField.get(bufferedSource);

        if (bufferReflection.bufferMethod == null) {
            bufferReflection.bufferMethod = bufferReflection.getRealBufferedSourceClass().getMethod("buffer");
        }

        Object buffer = bufferReflection.bufferMethod.invoke(realBufferedSource);
        Method methodForRequest = null;

        // Only the first failed lookup costs a NoSuchMethodException; after that,
        // requestUnsupported routes straight to the require(long) branch, which uses the OkBuffer
        // class instead of Buffer.
        if (!bufferReflection.requestUnsupported) {
            try {
                if (bufferReflection.requestMethod == null) {
                    bufferReflection.requestMethod = bufferReflection.getRealBufferedSourceClass().getMethod("request", long.class);
                }

                methodForRequest = bufferReflection.requestMethod;
            } catch (NoSuchMethodException e) {
                // Buffer doesn't support request, use the old one
                bufferReflection.requestUnsupported = true;
            }
        }

        if (methodForRequest != null) {
            // request method is available, use it to directly request N bytes from the source
            final int maxContentLength = JalvibexCore.getInstance().getMaxBodySize();
            // Asking for one byte past the limit makes an oversized body detectable: with a limit
            // of 1000, request(1001) leaves more than 1000 bytes buffered for a longer body, and
            // the size test then yields SizeTooLarge. request returns false rather than throwing
            // when the source ends early.
            methodForRequest.invoke(realBufferedSource, maxContentLength + 1);

            if (Build.VERSION.SDK_INT < 28) {
                if (bufferReflection.bufferSizeMethod == null) {
                    bufferReflection.bufferSizeMethod = bufferReflection.getBufferClass().getMethod("size");
                }

                long bufferSize = (long) ((Long) bufferReflection.bufferSizeMethod.invoke(buffer));

                if (bufferSize > maxContentLength) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                }

                if (bufferReflection.bufferCloneMethod == null) {
                    bufferReflection.bufferCloneMethod = bufferReflection.getBufferClass().getMethod("clone");
                }

                // Reading from a clone leaves the original buffer's bytes in place, so the
                // application can still consume the full body.
                buffer = bufferReflection.bufferCloneMethod.invoke(buffer);

                if (BodyEncoding.hasEncoding(encoding)) {
                    if (bufferReflection.inputStreamMethod == null) {
                        bufferReflection.inputStreamMethod = bufferReflection.getBufferClass().getMethod("inputStream");
                    }

                    InputStream inputStream = (InputStream) bufferReflection.inputStreamMethod.invoke(buffer);
                    inputStream = BodyEncodingUtils.wrapWithDecodeStream(inputStream, encoding);

                    try {
                        int maxAllowedContentLength = JalvibexCore.getInstance().getMaxBodySize();
                        byte[] result = new byte[maxAllowedContentLength];
                        int bytesRead = 0;
                        int count;
                        // read may return fewer bytes than asked, so the loop keeps filling from
                        // offset bytesRead until the array is full or the stream returns -1.
                        while (bytesRead < maxAllowedContentLength && (count = inputStream.read(result, bytesRead, maxAllowedContentLength - bytesRead)) != -1) {
                            bytesRead += count;
                        }
                        // With a limit of 4, a decoded body of exactly 4 bytes fills result, the
                        // probe returns -1 and the text is built. A 5-byte body makes the probe
                        // return 1 and gives SizeTooLarge. The raw size test above cannot catch
                        // this because decoding can produce more bytes than it consumed.
                        if (bytesRead == maxAllowedContentLength) {
                            // we reached our limit, one more byte means the body is too large
                            int extraBytes = inputStream.read(new byte[1]);
                            if (extraBytes > 0) {
                                return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                            }
                        }
                        return BodyInfo.fromBody(new String(result, 0, bytesRead, responseCharset));
                    } finally {
                        inputStream.close();
                    }
                } else {
                    if (bufferReflection.readStringMethod == null) {
                        bufferReflection.readStringMethod = bufferReflection.getBufferClass().getMethod("readString", Charset.class);
                    }

                    // Without an encoding, readString drains the clone and decodes it whole; the
                    // size test above already limits it to getMaxBodySize() bytes.
                    String responseText = (String) bufferReflection.readStringMethod.invoke(buffer, responseCharset);
                    return BodyInfo.fromBody(responseText);
                }
            }

        } else {
            // Branch for okio classes whose RealBufferedSource has no request(long): require(long)
            // fills the buffer the same way but throws when the source ends first.
            if (Build.VERSION.SDK_INT < 28) {
                final int maxContentLength = JalvibexCore.getInstance().getMaxBodySize();

                if (bufferReflection.requireMethod == null) {
                    bufferReflection.requireMethod = bufferReflection.getRealBufferedSourceClass().getMethod("require", long.class);
                }

                Method requireMethod = bufferReflection.requireMethod;
                long bufferSize = 0;
                try {
                    requireMethod.invoke(realBufferedSource, maxContentLength + 1);
                } catch (InvocationTargetException e) {
                    // An EOFException wrapped by invoke only means the body is shorter than the
                    // limit plus one, the normal case for a body that fits; any other cause is
                    // rethrown.
                    if (!(e.getCause() instanceof EOFException)) {
                        throw e;
                    }
                }

                if (bufferReflection.okBufferSizeMethod == null) {
                    bufferReflection.okBufferSizeMethod = bufferReflection.getOkBufferClass().getMethod("size");
                }
                bufferSize = ((long) ((Long) bufferReflection.okBufferSizeMethod.invoke(buffer)));

                if (bufferSize > maxContentLength) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                }

                if (bufferReflection.okBufferCloneMethod == null) {
                    bufferReflection.okBufferCloneMethod = bufferReflection.getOkBufferClass().getMethod("clone");
                }
                buffer = bufferReflection.okBufferCloneMethod.invoke(buffer);

                String responseText;

                if (bufferReflection.readBytesMethod == null) {
                    // getDeclaredMethod searches only OkBuffer's own methods, not its
                    // superclasses; setAccessible lets a non-public readBytes be called.
                    bufferReflection.readBytesMethod = bufferReflection.getOkBufferClass().getDeclaredMethod("readBytes", long.class);
                    bufferReflection.readBytesMethod.setAccessible(true);
                }

                // Takes all bufferSize bytes, at most the limit here, from the clone, so the
                // source's buffer keeps them.
                byte[] mResponseData = (byte[]) bufferReflection.readBytesMethod.invoke(buffer, bufferSize);
                if (BodyEncoding.hasEncoding(encoding)) {
                    InputStream inputStream = BodyEncodingUtils.getDecodeStream(encoding, mResponseData);
                    try {
                        int maxAllowedContentLength = JalvibexCore.getInstance().getMaxBodySize();
                        byte[] result = new byte[maxAllowedContentLength];
                        int bytesRead = 0;
                        int count;
                        while (bytesRead < maxAllowedContentLength && (count = inputStream.read(result, bytesRead, maxAllowedContentLength - bytesRead)) != -1) {
                            bytesRead += count;
                        }
                        if (bytesRead == maxAllowedContentLength) {
                            // we reached our limit, one more byte means the body is too large
                            int extraBytes = inputStream.read(new byte[1]);
                            if (extraBytes > 0) {
                                return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                            }
                        }
                        responseText = new String(result, 0, bytesRead, responseCharset);
                    } finally {
                        inputStream.close();
                    }
                } else {
                    responseText = new String(mResponseData, responseCharset);
                }

                return BodyInfo.fromBody(responseText);
            }
        }

        return null;
    }

    /**
     * A name with exactly one value maps to that String, and any other count maps to the List
     * itself. Two Accept headers a and b give a two-element list, while a single Host gives just
     * its string; a null list is stored as null. The raw HashMap lets callers assign it to
     * Map<String, Object>.
     */
    public static HashMap headersToMap(Headers headers) {
        HashMap<String, Object> map = new HashMap<>();

        if (headers != null && headers.names() != null) {
            for (String key : headers.names()) {
                final List<String> values = headers.values(key);

                Object mapValue = (values != null && values.size() == 1) ? values.get(0) : values;

                map.put(key, mapValue);
            }
        }

        return map;
    }

    /**
     * Posts the Before event under requestId unless the url is not recorded or the headers carry
     * Upgrade: websocket. A body of unknown length reports -1 from contentLength, which is stored
     * as the size; an IOException while asking stores 0.
     */
    public static void postBeforeEvent(Interceptor.Chain chain, String requestId) {
        final String url = getRequestUrl(chain.request());

        // No Before event is posted when LogcatAndNetworkHelpers.isRecordedUrl(url) is false.
        if (!LogcatAndNetworkHelpers.isRecordedUrl(url)) {
            return;
        }

        NetworkEvent event = new NetworkEvent(requestId, NetworkEventType.Before.toString());
        event.url = url;
        long contentLength = 0L;
        if (chain.request().body() != null) {
            try {
                contentLength = chain.request().body().contentLength();
            } catch (IOException e) {
                contentLength = 0L;
            }
        }
        event.setSize(contentLength);

        Request currentRequest = chain.request();
        Map<String, Object> headersMap = headersToMap(currentRequest.headers());
        // OkHttp keeps the body's media type on the RequestBody rather than in the header list, so
        // it is added as Content-Type when no header has that exact key.
        if (!headersMap.containsKey("Content-Type") && currentRequest.body() != null) {
            MediaType contentType = currentRequest.body().contentType();
            if (contentType != null) {
                headersMap.put("Content-Type", contentType.toString());
            }
        }

        NetworkEventGeneralCustom custom = new NetworkEventGeneralCustom(headersMap);

        BodyInfo bodyInfo = readRequestBody(chain.request());

        custom.setBodyInfo(bodyInfo);
        event.custom = custom;
        event.method = chain.request().method();

        boolean websocket = isWebSocketUpgrade(event);

        if (!websocket) {
            NetworkEventReporter.getInstance().postEvent(event);
        }
    }

    /**
     * Checks run in order: no body or zero length gives None, an unrecorded content type
     * UnsupportedContentType, an unsupported Charset header UnsupportedCharset, a Content-Encoding
     * other than identity EncodedContent, a declared length over getMaxBodySize() SizeTooLarge.
     * Otherwise the body is written into memory and decoded. Any exception, including one from
     * writeTo, is logged and becomes CantReadData.
     */
    private static BodyInfo readRequestBody(Request request) {
        final String charsetHeader = request.headers().get("Charset");
        try {
            final RequestBody body = request.body();
            if (body == null || body.contentLength() == 0L) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.None);
            }

            boolean useAllUnknownContentTypes = JalvibexCore.getInstance().getConfig().shouldCaptureUnknownContentTypes();
            final MediaType requestType = body.contentType();
            // With a media type, LogcatAndNetworkHelpers.isRecordedContentType decides. Without one, shouldCaptureUnknownContentTypes
            // decides.
            if (requestType != null ? !LogcatAndNetworkHelpers.isRecordedContentType(new ContentType(requestType.type(), requestType.subtype())) : !useAllUnknownContentTypes) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedContentType);
            }

            Charset charset = requestType == null ? null : requestType.charset();
            if (charset == null) {
                // fall back to the Charset header, then to the platform default
                if (!StringUtils.isNullOrEmpty(charsetHeader) && !Charset.isSupported(charsetHeader)) {
                    JalvibexLogger.logWarning("l", StringUtils.formatWithDefaultLocale("Charset {0} is not supported on Android", charsetHeader));
                    return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedCharset);
                }
                // A missing or empty Charset header uses Charset.defaultCharset(); a named one
                // already passed isSupported, so forName does not throw here.
                charset = StringUtils.isNullOrEmpty(charsetHeader) ? Charset.defaultCharset() : Charset.forName(charsetHeader);
            }

            final String encodingHeader = request.headers().get("Content-Encoding");
            boolean hasEncodingHeader = (encodingHeader != null && !encodingHeader.equalsIgnoreCase("identity"));

            // if http request has encoding do not read body
            if (hasEncodingHeader) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.EncodedContent);
            }

            if (body.contentLength() > JalvibexCore.getInstance().getMaxBodySize()) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream((int) body.contentLength());
            // writeTo goes through a buffered okio sink, so flush must push its pending bytes into
            // outputStream before toByteArray reads it, or the tail of the body would be missing.
            BufferedSink sink = Okio.buffer(Okio.sink(outputStream));
            try {
                body.writeTo(sink);
                sink.flush();
                return BodyInfo.fromBody(new String(outputStream.toByteArray(), charset));
            } finally {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            JalvibexLogger.logError("l", "Failed to read response body", e);
            return BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData);
        }
    }

    /**
     * With a response, the call drops unrecorded urls and posts a Redirect event first when a
     * prior response exists, then Complete or Errors. With a null response, it posts Errors
     * carrying the exception text and no headers. Either way the websocket test runs last, on the
     * event's headers.
     */
    public static void postAfterEvent(Interceptor.Chain chain, Response response, String requestId, Exception exception) {
        NetworkEvent event;
        boolean isSuccess = false;

        String url;

        // A null response means proceed failed. This error event skips the LogcatAndNetworkHelpers.isRecordedUrl url check that
        // the response path applies.
        if (response == null) {
            event = new NetworkEvent(requestId, NetworkEventType.Errors.toString());
            final NetworkEventGeneralCustom custom = new NetworkEventGeneralCustom();
            custom.setError(IoUtils.fromExceptionToString(exception));
            event.custom = custom;
            url = NetworkEventUtils.getRequestUrl(chain.request());
            event.url = url;
            event.method = chain.request().method();
        } else {
            url = NetworkEventUtils.getRequestUrl(response.request());

            if (!LogcatAndNetworkHelpers.isRecordedUrl(url)) {
                return;
            }

            if (response.priorResponse() != null && response.priorResponse().request() != null) {
                NetworkEvent redirectEvent = new NetworkEvent(requestId, NetworkEventType.Redirect.toString());
                // Only one Redirect event is posted even after several hops: it carries the final
                // request's url and method and the status of the response just before the final
                // one, such as 301.
                redirectEvent.url = NetworkEventUtils.getRequestUrl(response.request());
                redirectEvent.status = response.priorResponse().code();
                if (response.request() != null) {
                    redirectEvent.method = response.request().method();
                }
                NetworkEventReporter.getInstance().postEvent(redirectEvent);
            }

            NetworkEventType eventType;
            isSuccess = response.code() >= 100 && response.code() < 300;

            eventType = isSuccess ? NetworkEventType.Complete : NetworkEventType.Errors;
            event = new NetworkEvent(requestId, eventType.toString());
            event.setSize((response.body() == null) ? 0L : response.body().contentLength());
            event.url = url;

            Map<String, Object> headersMap = headersToMap(response.headers());

            NetworkEventGeneralCustom custom = new NetworkEventGeneralCustom(headersMap);

            BodyInfo bodyInfo = readResponseBody(response);
            custom.setBodyInfo(bodyInfo);

            event.custom = custom;
            event.status = response.code();

            // A response served from cache alone has no networkResponse but has a cacheResponse; a
            // conditional hit checked over the network has both and is not flagged.
            boolean isFromCache = response.networkResponse() == null && response.cacheResponse() != null;

            if (isFromCache) {
                event.is_from_cache = isFromCache;
            }

            if (!isSuccess) {
                event.error = response.message();
            }

            if (response.request() != null) {
                event.method = response.request().method();
            }
        }

        boolean websocket = isWebSocketUpgrade(event);

        if (!websocket) {
            NetworkEventReporter.getInstance().postEvent(event);
        }
    }

    /**
     * Matches only when the Upgrade entry is a single String equal to websocket in any case. A
     * repeated Upgrade header becomes a List in headersToMap and does not match, and the key must
     * be exactly Upgrade.
     */
    public static boolean isWebSocketUpgrade(NetworkEvent event) {
        if (event.custom != null && event.custom.headers != null) {
            Object value = event.custom.headers.get("Upgrade");
            return (value instanceof String && "websocket".equalsIgnoreCase((String) value));
        }

        return false;
    }

    public static boolean isBufferedSourceWrapper(Object source) {
        if (source == null) {
            return false;
        }

        // We have to work with the actual class name here, since this class is internal and
        // is not available during compilation.
        return "RealBufferedSource$1".equals(StringUtils.getSimpleClassName(source.getClass().getName()));
    }

    /**
     * No body or zero length gives None, an unrecorded type UnsupportedContentType, a non-identity
     * Content-Encoding EncodedContent, and a declared or buffered length over getMaxBodySize()
     * SizeTooLarge. A media type without a charset uses Charset.defaultCharset(). An IOException
     * while buffering is logged and becomes CantReadData.
     */
    public static BodyInfo readResponseBody(Response response) {
        if (response.body() == null || response.body().contentLength() == 0) {
            BodyInfo bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.None);
            return bodyInfo;
        }

        boolean useAllUnknownContentTypes = JalvibexCore.getInstance().getConfig().shouldCaptureUnknownContentTypes();
        final MediaType responseType = response.body().contentType();
        final ContentType responseContentType = (responseType != null) ? new ContentType(responseType.type(), responseType.subtype()) : null;
        if (responseContentType != null ? LogcatAndNetworkHelpers.isRecordedContentType(responseContentType) : useAllUnknownContentTypes) {
            final String encodingHeader = response.headers().get("Content-Encoding");
            boolean hasEncodingHeader = (encodingHeader != null && !encodingHeader.equalsIgnoreCase("identity"));

            // if http response has encoding do not read body
            if (hasEncodingHeader) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.EncodedContent);
            } else {
                BodyInfo bodyInfo;

                try {
                    if (response.body().contentLength() > JalvibexCore.getInstance().getMaxBodySize()) {
                        return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                    }

                    final BufferedSource bufferedResponseSource = response.body().source();
                    Charset charset = responseType == null ? null : responseType.charset();
                    final int maxContentLength = JalvibexCore.getInstance().getMaxBodySize();
                    // request this much bytes from the source, otherwise its buffer will be empty
                    bufferedResponseSource.request(maxContentLength + 1);
                    final Buffer responseBuffer = bufferedResponseSource.buffer();

                    // After request(limit + 1), a body longer than the limit leaves more than
                    // limit bytes buffered; with a limit of 1000, a 5000-byte body of unknown
                    // length fails here.
                    if (responseBuffer.size() > maxContentLength) {
                        bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                    } else {
                        if (charset == null) {
                            charset = Charset.defaultCharset();
                        }
                        // clone() copies the buffered bytes, so readString drains only the copy
                        // and the application still reads the whole body from the source.
                        bodyInfo = BodyInfo.fromBody(responseBuffer.clone().readString(charset));
                    }

                    return bodyInfo;
                } catch (IOException e) {
                    JalvibexLogger.logError("l", "Failed to read response body", e);

                    return BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData);
                }

            }
        } else {
            return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedContentType);
        }
    }

    /**
     * Uri.decode turns percent escapes back into characters, so /a%20b becomes /a b; a null
     * request or url gives null. The decoded form is what the url checks in this class receive.
     */
    public static String getRequestUrl(Request request) {
        if (request != null && request.url() != null) {
            String urlString = request.url().toString();
            urlString = Uri.decode(urlString);

            return urlString;
        } else {
            return null;
        }
    }
}
