/*
 * Records traffic made through HttpURLConnection as NetworkEvent objects and hands each one to
 * NetworkEventReporter. For one eventId the expected call order is postBeforeEvent, then
 * postBeforeEventSupplement, then postInputStreamClosedEvent. postBeforeEvent posts the request
 * headers and keeps the headers and a copy of the event. postBeforeEventSupplement posts a
 * Complete or Errors event from the response, keeps a copy of a Complete event, then fills the
 * stored Before event with the request body and reposts it as a supplement.
 * postInputStreamClosedEvent does the same for the stored Complete event with the response body.
 * The three maps are shared state, each locked on itself, and entries older than 21600000 ms (six
 * hours) are pruned on every insert.
 */
package network;

import android.net.Uri;
import android.os.Build;

import app.logging.JalvibexLogger;

import com.jalvibex.library.network.data.BodyEncoding;
import com.jalvibex.library.network.data.BodyInfo;
import com.jalvibex.library.network.data.BufferInfo;
import com.jalvibex.library.network.data.ContentType;
import com.jalvibex.library.network.data.NetworkEventGeneralCustom;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.network.data.NoBodyReason;
import com.jalvibex.library.network.data.ObjectWithTimestamp;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.util.IoUtils;
import com.jalvibex.library.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import kotlinx.coroutines.LogcatAndNetworkHelpers;

import okhttp3.MediaType;

public final class HttpConnectionRecorder {
    /**
     * Not used by readStreamBody, which allocates its own buffer per call.
     */
    public final char[] readBuffer = new char[8192];

    /**
     * Request headers stored by postBeforeEvent under the eventId. postBeforeEventSupplement reads
     * them to classify the request body and always removes the entry afterwards.
     */
    public final HashMap<String, ObjectWithTimestamp<Map<String,Object>>> pendingRequestHeaders = new HashMap<>();
    /**
     * Copy of each Before event, kept until postBeforeEventSupplement removes it and reposts it
     * with the request body attached.
     */
    public final HashMap<String, ObjectWithTimestamp<NetworkEvent>> beforeEventMap = new HashMap<>();
    /**
     * Copy of each Complete event. Only the success branch of postBeforeEventSupplement adds one,
     * and postInputStreamClosedEvent removes it.
     */
    public final HashMap<String, ObjectWithTimestamp<NetworkEvent>> completeEventMap = new HashMap<>();


    /**
     * Builds a flat header map, using the request properties for a Before event and the response
     * header fields otherwise. A single-element list is reduced to its string, so ["a"] gives "a".
     * Any other list, including an empty one or null, is stored as it is, so ["x","y"] stays a
     * list.
     */
    public static HashMap extractHeaders(HttpURLConnection httpURLConnection, NetworkEventType networkEventType) {
        HashMap headers = new HashMap<String, String>();

        Map<String, List<String>> headersField = null;
        if (networkEventType == NetworkEventType.Before) {
            headersField = httpURLConnection.getRequestProperties();
        } else {
            headersField = httpURLConnection.getHeaderFields();
        }

        if (headersField != null) {
            for (Map.Entry<String, List<String>> entry : headersField.entrySet()) {
                String key = entry.getKey();
                // HttpURLConnection reports the response status line under a null key, so for
                // responses that key is given a fixed name. A null key from request properties is
                // kept unchanged.
                if (key == null && networkEventType == NetworkEventType.Complete) {
                    key = "Http-Status-Line(null)";
                }
                List<String> headerValueList = entry.getValue();
                Object headerValue = headerValueList != null && headerValueList.size() == 1
                        ? headerValueList.get(0)
                        : headerValueList;
                headers.put(key, headerValue);
            }
        }

        return headers;
    }


    /**
     * Returns null when the connection has no URL. Otherwise the URL is percent-decoded with
     * Uri.decode, so "a%20b" becomes "a b".
     */
    public static String getDecodedUrl(HttpURLConnection httpURLConnection) {
        if (httpURLConnection.getURL() == null) {
            return null;
        }

        return Uri.decode(httpURLConnection.getURL().toString());
    }

    /**
     * Returns a BodyInfo that holds either the response body text or the reason there is none. The
     * checks run in a fixed order: input disabled or content length 0, then content type (unless
     * unknown types are captured), then size, then charset. The body comes from bufferInfo when it
     * is given, otherwise from connection.getContent(). Any exception is logged and ends in
     * CantReadData.
     */
    public final BodyInfo buildBodyInfo(HttpURLConnection connection, BufferInfo bufferInfo) {
        if (!connection.getDoInput() || connection.getContentLength() == 0) {
            return BodyInfo.fromNoBodyReason(NoBodyReason.None);
        }

        MediaType mediaType = null;
        if (!com.jalvibex.library.JalvibexCore.getInstance().getConfig().shouldCaptureUnknownContentTypes()) {
            String contentType = connection.getContentType();
            if (StringUtils.isNullOrEmpty(contentType)) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.NoContentType);
            }

            mediaType = LogcatAndNetworkHelpers.parseMediaType(contentType);
            if (!LogcatAndNetworkHelpers.isRecordedContentType(mediaType == null ? null : new ContentType(mediaType.type(), mediaType.subtype()))) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedContentType);
            }
        }

        // getContentLength returns -1 when the length is unknown, so such responses pass this
        // check and the check at the top.
        if (connection.getContentLength() > com.jalvibex.library.JalvibexCore.getInstance().getMaxBodySize()) {
            return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
        }

        try {
            // mediaType stays null when unknown content types are captured, so the charset then
            // comes only from the "Charset" header or the platform default.
            Charset charset = mediaType == null ? null : mediaType.charset();
            if (charset == null) {
                String charsetHeader = connection.getHeaderField("Charset");
                // An unsupported charset name returns UnsupportedCharset instead of reaching
                // Charset.forName. An illegal name makes isSupported throw, which the catch turns
                // into CantReadData.
                if (!StringUtils.isNullOrEmpty(charsetHeader) && !Charset.isSupported(charsetHeader)) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedCharset);
                }

                charset = charsetHeader == null ? Charset.defaultCharset() : Charset.forName(charsetHeader);
            }

            if (bufferInfo != null) {
                if (bufferInfo.IsExceeded) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                }

                byte[] responseBytes = bufferInfo.Buffer;
                if (responseBytes == null || responseBytes.length == 0) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.None);
                }

                // Only the first FilledBufferLength bytes are decoded, because the buffer array
                // can be longer than the part that was filled.
                return BodyInfo.fromBody(new String(responseBytes, 0, bufferInfo.FilledBufferLength, charset));
            }

            BodyInfo result = null;
            // body is taken from the connection
            Object content = connection.getContent();
            BodyEncoding bodyEncoding = BodyEncoding.parse(connection.getContentEncoding());
            // The reflective read is used only below Android Q. On newer versions a wrapper that
            // is also an InputStream falls through to readStreamBody.
            if (NetworkEventUtils.isBufferedSourceWrapper(content) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                result = NetworkEventUtils.readBodyReflectively(content, charset , bodyEncoding);
            } else if (content instanceof InputStream) {
                result = readStreamBody((InputStream) content, bodyEncoding, charset);
            }

            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            JalvibexLogger.logError("c", "Failed to get json representation of HttpURLConnection content.", e);
        }

        // Also reached when the content is neither kind of stream, or when readStreamBody returns
        // null for a stream without mark support.
        return BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData);
    }


    /**
     * Posts the response event for eventId and then the supplement for the stored Before event,
     * which carries the request body. If getResponseCode throws, the status stays 0 and the error
     * branch runs.
     */
    public final void postBeforeEventSupplement(HttpURLConnection httpURLConnection, BufferInfo bufferInfo, Exception throwable, String eventId) {
        String url = getDecodedUrl(httpURLConnection);
        if (!LogcatAndNetworkHelpers.isRecordedUrl(url)) {
            return;
        }

        int responseCode = 0;
        try {
            responseCode = httpURLConnection.getResponseCode();
        } catch (IOException e) {
        }

        // Status 100 to 399 counts as valid, so 204 or 302 without an exception gives a Complete
        // event, while 404, 500 or 0 give an Errors event.
        boolean isValidResponse = (responseCode >= 100 && responseCode < 300) || (responseCode >= 300 && responseCode < 400);
        if (isValidResponse && throwable == null) {
            NetworkEvent event = new NetworkEvent(eventId, NetworkEventType.Complete.toString());

            event.url = url;
            event.setSize(httpURLConnection.getContentLength());
            event.status = responseCode;
            event.method = httpURLConnection.getRequestMethod();

            NetworkEventType eventType = NetworkEventType.Complete;

            NetworkEventGeneralCustom networkEventData = new NetworkEventGeneralCustom(extractHeaders(httpURLConnection, eventType));

            // With no buffer, the body is read from the connection content at this point. The
            // stream copy read later supplies the body again in postInputStreamClosedEvent.
            BodyInfo bodyInfo = buildBodyInfo(httpURLConnection, null);
            if (bodyInfo != null) {
                networkEventData.setBodyInfo(bodyInfo);
            }

            event.custom = networkEventData;

            // When a body was captured, the size becomes its character count instead of the
            // Content-Length. For example, a Content-Length of 120 with a 100-char decoded body
            // records 100.
            if (networkEventData.body != null) {
                event.setSize(networkEventData.body.length());
            }

            // put complete event into map, remove if closed event fires otherwise will be removed by timeout
            final ObjectWithTimestamp<NetworkEvent> valueToPut = new ObjectWithTimestamp<>(System.currentTimeMillis(), new NetworkEvent(event));
            synchronized (completeEventMap) {
              completeEventMap.put(eventId, valueToPut);
              // entries older than six hours are dropped
              ObjectWithTimestamp.removeOldValuesFromMap(completeEventMap, 21600000L);
            }

            NetworkEventReporter.getInstance().postEvent(event);
        } else {
            // Failure path: an exception was passed in, or the status is outside 100 to 399.
            NetworkEvent event = new NetworkEvent(eventId, NetworkEventType.Errors.toString());

            event.url = url;
            event.status = responseCode;
            event.method = httpURLConnection.getRequestMethod();

            NetworkEventGeneralCustom networkEventData = new NetworkEventGeneralCustom(extractHeaders(httpURLConnection, NetworkEventType.Complete));

            boolean shouldSetError = true;
            // With an exception, only its text is recorded as the error here, and shouldSetError
            // stays true, so the body is still tried through buildBodyInfo below.
            if (throwable != null) {
                networkEventData.setError(IoUtils.fromExceptionToString(throwable));
            } else {
                InputStream inputStream = httpURLConnection.getErrorStream();
                BodyInfo errorContent = null;
                // The error stream is read reflectively with the header charset and no content
                // decoding. Any other non-null stream goes through readStreamBody with the default
                // charset and no decompression.
                if (NetworkEventUtils.isBufferedSourceWrapper(inputStream)) {
                    String charsetHeader = httpURLConnection.getHeaderField("Charset");
                    if (!StringUtils.isNullOrEmpty(charsetHeader) && !Charset.isSupported(charsetHeader)) {
                        errorContent = BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedCharset);
                    } else {
                        Charset charset = charsetHeader == null ? Charset.defaultCharset() : Charset.forName(charsetHeader);
                        try {
                            // If the reflective read fails, errorContent stays null and the
                            // buildBodyInfo fallback runs instead.
                            errorContent = NetworkEventUtils.readBodyReflectively(inputStream, charset, null);
                        } catch (Exception e) { }
                    }
                } else if (inputStream != null) {
                    errorContent = readStreamBody(inputStream, BodyEncoding.None);
                }

                // Once an error body is captured, the response message becomes the error text and
                // the fallback body lookup is skipped.
                if (errorContent != null && errorContent.Body != null) {
                    networkEventData.setBodyInfo(errorContent);

                    String errorMessage = "";
                    try {
                        errorMessage = httpURLConnection.getResponseMessage();
                    } catch (Exception e) { }

                    networkEventData.setError(errorMessage);
                    shouldSetError = false;
                }
            }

            if (shouldSetError) {
                BodyInfo bodyInfo = buildBodyInfo(httpURLConnection, null);
                // A NoContentType reason is not attached to error events. Any other reason or body
                // is attached.
                if (bodyInfo != null && bodyInfo.NoBodyReason_2 != NoBodyReason.NoContentType) {
                    networkEventData.setBodyInfo(bodyInfo);
                }
            }

            event.custom = networkEventData;

            // Without a body the size is 0, not the Content-Length.
            event.setSize(networkEventData.body != null ? networkEventData.body.length() : 0);

            String error = null;
            try {
                error = httpURLConnection.getResponseMessage();
            } catch (IOException e) { }

            // Null when getResponseMessage threw an IOException.
            event.error = error;

            NetworkEventReporter.getInstance().postEvent(event);


        }

        // Request body for the Before supplement. This runs after either branch, and only when
        // output was enabled and a buffer was passed. Otherwise the reason is None.
        BodyInfo bodyInfo;
        try {
            if (httpURLConnection.getDoOutput() && bufferInfo != null) {
                if (bufferInfo.IsExceeded) {
                    bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                } else {
                    // body is taken from the stream
                    byte[] requestBytes = bufferInfo.Buffer;
                    // With a captured request body, classification needs the headers stored by
                    // postBeforeEvent. If they are missing, because postBeforeEvent was not called
                    // or the entry expired, the result is CantReadData.
                    if (requestBytes == null || requestBytes.length == 0) {
                        bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.None);
                    } else {
                        String charset = null;
                        Map<String, Object> headers = null;
                        boolean hasHeaders;
                        // look up the headers recorded for this request
                        synchronized (pendingRequestHeaders) {
                            hasHeaders = pendingRequestHeaders.containsKey(eventId);
                            if (hasHeaders) {
                                headers = pendingRequestHeaders.get(eventId).Object;
                            }
                        }

                        if (!hasHeaders) {
                            bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData);
                        } else if (!com.jalvibex.library.JalvibexCore.getInstance().getConfig().shouldCaptureUnknownContentTypes()) {
                            // The header is looked up by the exact key "Content-Type" in the map
                            // built by extractHeaders.
                            String type = (String) headers.get("Content-Type");
                            if (type == null) {
                                try {
                                    // Without a Content-Type header, the type is guessed from the
                                    // connection's input stream. An IOException is logged and
                                    // leaves the type null, which gives NoContentType.
                                    type = URLConnection.guessContentTypeFromStream(httpURLConnection.getInputStream());
                                } catch (IOException e) {
                                    JalvibexLogger.logError("c", "Failed to get connection input stream", e);
                                }
                            }
                            if (type == null) {
                                bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.NoContentType);
                            } else {
                                MediaType mediaType = LogcatAndNetworkHelpers.parseMediaType(type);
                                if (mediaType != null && LogcatAndNetworkHelpers.isRecordedContentType(new ContentType(mediaType.type(), mediaType.subtype()))) {
                                    charset = (String) headers.get("Charset");
                                    if (!StringUtils.isNullOrEmpty(charset) && !Charset.isSupported(charset)) {
                                        bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedCharset);
                                    } else {
                                        bodyInfo = BodyInfo.fromBody(StringUtils.convertToString(bufferInfo.Buffer, charset));
                                    }
                                } else {
                                    bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedContentType);
                                }
                            }
                        } else {
                            // When unknown content types are captured, the content-type check is
                            // skipped and only the charset is validated.
                            charset = (String) headers.get("Charset");
                            if (!StringUtils.isNullOrEmpty(charset) && !Charset.isSupported(charset)) {
                                bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedCharset);
                            } else {
                                bodyInfo = BodyInfo.fromBody(StringUtils.convertToString(bufferInfo.Buffer, charset));
                            }
                        }
                    }
                }
            } else {
                bodyInfo = BodyInfo.fromNoBodyReason(NoBodyReason.None);
            }
        } finally {
            // The stored headers are removed even if classification throws, so the entry does not
            // stay until the six-hour pruning.
            synchronized (pendingRequestHeaders){
                pendingRequestHeaders.remove(eventId);
            }
        }

        ObjectWithTimestamp<NetworkEvent> beforeEventData;
        synchronized (beforeEventMap) {
            beforeEventData = beforeEventMap.get(eventId);
            beforeEventMap.remove(eventId);
        }

        // A missing Before event, from a skipped postBeforeEvent or an expired entry, only logs a
        // warning. The response event above has already been posted.
        if (beforeEventData == null) {
            JalvibexLogger.logWarning("c", "mEventIdToBeforeEventMap does not contain eventId in postBeforeEventSupplement() method");
        } else {
            NetworkEvent beforeEvent = beforeEventData.Object;
            beforeEvent.isSupplement = true;  //set a supplement bit
            if (beforeEvent.custom == null) {
                beforeEvent.custom = new NetworkEventGeneralCustom();
            }
            beforeEvent.custom.setBodyInfo(bodyInfo);

            NetworkEventReporter.getInstance().postEvent(beforeEvent);
        }
    }

    /**
     * Must run before postBeforeEventSupplement for the same eventId, because that method needs
     * the headers and the Before event stored here. Unrecorded URLs are skipped in both methods,
     * so the pairing stays consistent.
     */
    public final void postBeforeEvent(HttpURLConnection httpURLConnection, String eventId) {
        String url = getDecodedUrl(httpURLConnection);
        if (!LogcatAndNetworkHelpers.isRecordedUrl(url)) {
            return;
        }

        NetworkEventType eventType = NetworkEventType.Before;
        NetworkEvent event = new NetworkEvent(eventId, eventType.toString());

        event.url = url;
        event.method = httpURLConnection.getRequestMethod();

        NetworkEventGeneralCustom networkEventData = new NetworkEventGeneralCustom(extractHeaders(httpURLConnection, eventType));

        event.setSize(networkEventData.body == null ? 0 : networkEventData.body.length());
        event.custom = networkEventData;

        // put headers into map, remove when complete fires
        final ObjectWithTimestamp<Map<String, Object>> headersToPut = new ObjectWithTimestamp<>(System.currentTimeMillis(), networkEventData.headers);
        synchronized (pendingRequestHeaders) {
          pendingRequestHeaders.put(eventId, headersToPut);
          // Removes entries stored more than six hours ago, so ids whose later calls never arrive
          // do not build up.
          ObjectWithTimestamp.removeOldValuesFromMap(pendingRequestHeaders, 21600000L);
        }

        // put before event into the map too to not recreate it later
        final ObjectWithTimestamp<NetworkEvent> beforeEvent = new ObjectWithTimestamp<>(System.currentTimeMillis(), new NetworkEvent(event));
        synchronized (beforeEventMap) {
            beforeEventMap.put(eventId, beforeEvent);
            ObjectWithTimestamp.removeOldValuesFromMap(beforeEventMap, 21600000L);
        }

        NetworkEventReporter.getInstance().postEvent(event);
    }

    /**
     * Overload that decodes with the platform default charset.
     */
    public final BodyInfo readStreamBody(InputStream stream, BodyEncoding encoding) {
        return readStreamBody(stream, encoding, Charset.defaultCharset());
    }

    /**
     * Reads up to a character limit from a stream that supports mark, then resets it so the same
     * bytes can still be read by the caller. Returns null for a null stream or one without mark
     * support. Gzip and Deflate encodings are decompressed on top of the marked stream.
     */
    private BodyInfo readStreamBody(InputStream stream, BodyEncoding encoding, Charset charset) {
        if (stream == null || !stream.markSupported()) {
            return null;
        }

        final int maxBufferLength = com.jalvibex.library.JalvibexCore.getInstance().getMaxBodySize();
        // The read limit for mark is the max body size in bytes. With compressed content more
        // bytes than that can be consumed, and then reset can fail, which is only logged.
        stream.mark(maxBufferLength);
        StringBuilder bodyBuilder = new StringBuilder();
        try {
            InputStream sourceStream = stream;
            if (encoding == BodyEncoding.Gzip) {
                sourceStream = new GZIPInputStream(stream);
            } else if (encoding == BodyEncoding.Deflate) {
                sourceStream = new InflaterInputStream(stream);
            }

            InputStreamReader reader = new InputStreamReader(sourceStream, charset);
            // limit in chars derived from the byte limit
            final int correctedMaxLength = (maxBufferLength / 2 - 1);
            int readDataLength = 0;
            int readLength = 0;
            final char[] readBuffer = new char[this.readBuffer.length];
            do {
                // The requested length shrinks near the limit. With a limit of 10000 and 8192
                // chars already read, the next read asks for 1808, so the total never passes the
                // limit.
                readLength = reader.read(readBuffer, 0, Math.min(readBuffer.length, correctedMaxLength - readDataLength));
                if (readLength > 0) {
                    readDataLength += readLength;
                    bodyBuilder.append(readBuffer, 0, readLength);
                }
            } while (readLength > 0 && readDataLength < correctedMaxLength);
        } catch (IOException e) {
            // Text read so far is kept, and a note is appended, on a new line if there is text, so
            // a partial body is still returned.
            JalvibexLogger.logError("c", "Failed to read error stream for connection", e);
            if (bodyBuilder.length() > 0) {
                bodyBuilder.append(StringUtils.getLineSeparator());
            }
            bodyBuilder.append("Jalvibex: Failed to read last part of the error stream.");
        }

        try {
            stream.reset();
        } catch(IOException e) {
            JalvibexLogger.logError("c", "Failed to reset connection error stream", e);
        }

        return BodyInfo.fromBody(bodyBuilder.toString());
    }

    /**
     * Attaches the response body to the Complete event stored by postBeforeEventSupplement and
     * reposts it as a supplement. The body comes from the buffer, or from the connection when
     * inputStream is null. No event is stored after an error response, so that case only logs a
     * warning.
     */
    public final void postInputStreamClosedEvent(BufferInfo inputStream, String eventId, HttpURLConnection httpConnection) {
        String url = getDecodedUrl(httpConnection);
        if (!LogcatAndNetworkHelpers.isRecordedUrl(url)) {
            return;
        }

        BodyInfo bodyInfo = buildBodyInfo(httpConnection, inputStream);
        ObjectWithTimestamp<NetworkEvent> completeEventData;
        synchronized (completeEventMap) {
            completeEventData = completeEventMap.get(eventId);
            completeEventMap.remove(eventId);
        }
        if (completeEventData == null) {
            JalvibexLogger.logWarning("c", "mEventIdToCompleteEventMap does not contain eventId in postInputStreamClosedEvent() method");
        } else {
            NetworkEvent completeEvent = completeEventData.Object;
            completeEvent.isSupplement = true;  //set a supplement bit
            if (completeEvent.custom == null) {
                completeEvent.custom = new NetworkEventGeneralCustom();
            }
            completeEvent.custom.setBodyInfo(bodyInfo);

            NetworkEventReporter.getInstance().postEvent(completeEvent);
        }
    }
}
