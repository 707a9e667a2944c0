/*
 * Records Ktor client traffic as network events. recordRequest posts a Before event and stores a
 * fresh UUID in the request attributes under eventIdKey. recordResponse reads that id back and
 * posts a Redirect event when a location header exists, then a Complete event under the same id.
 * Each event carries the headers and a BodyInfo that checks content type, charset, content
 * encoding and the maximum body size, in that order, before reading bytes. Suspending channel
 * reads are turned into blocking calls, so these helpers block the calling thread until data
 * arrives.
 */
package network;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.network.data.BodyInfo;
import com.jalvibex.library.network.data.NetworkEventGeneralCustom;
import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.network.data.NoBodyReason;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.jalvibex.library.util.StringUtils;

import io.ktor.client.call.HttpClientCall;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestData;
import io.ktor.client.statement.HttpResponse;
import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.content.ByteArrayContent;
import io.ktor.http.content.OutgoingContent;
import io.ktor.http.content.OutputStreamContent;
import io.ktor.http.content.TextContent;
import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;
import io.ktor.util.pipeline.PipelineContext;
import io.ktor.utils.io.ByteReadChannel;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.LogcatAndNetworkHelpers;

import okhttp3.MediaType;

import app.logging.JalvibexLogger;
import app.logging.CoroutineBridge;

public final class KtorNetworkEvents {
    /**
     * Links a request's Before event to its later events; recordRequest sets the value to a random
     * UUID string.
     */
    public static final AttributeKey<String> eventIdKey = new AttributeKey<>("KTOR_JALVIBEX_EVENT_ID");

    /**
     * Returns 0 when content-length is missing or not a number, so 0 means both unknown and empty;
     * callers treat 0 as a cue to fall back to another size.
     */
    public static long getContentLength(Headers headers) {
        String header = headers.get("content-length");
        if (header == null) {
            return 0L;
        }
        try {
            return Long.parseLong(header);
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    public static NetworkEventGeneralCustom createRequestCustom(HttpRequestData httpRequestData) {
        NetworkEventGeneralCustom networkEventGeneralCustom = new NetworkEventGeneralCustom(headersToMap(httpRequestData.getHeaders()));
        networkEventGeneralCustom.setBodyInfo(getRequestBodyInfo(httpRequestData));
        return networkEventGeneralCustom;
    }

    public static NetworkEventGeneralCustom createResponseCustom(HttpResponse httpResponse) {
        NetworkEventGeneralCustom networkEventGeneralCustom = new NetworkEventGeneralCustom(headersToMap(httpResponse.getHeaders()));
        networkEventGeneralCustom.setBodyInfo(getResponseBodyInfo(httpResponse));
        return networkEventGeneralCustom;
    }

    /**
     * Posts nothing unless the response has a non-empty location header; the event takes that
     * location as its url, along with the response status, e.g. 302.
     */
    public static void recordRedirect(HttpClientCall httpClientCall, String eventId) {
        HttpResponse response = httpClientCall.getResponse();
        if (response == null) {
            return;
        }
        String location = response.getHeaders().get("location");
        if (StringUtils.isNullOrEmpty(location)) {
            return;
        }
        NetworkEvent networkEvent = new NetworkEvent(eventId, NetworkEventType.Redirect.toString());
        networkEvent.url = location;
        networkEvent.status = response.getStatus().getValue();
        HttpRequest request = httpClientCall.getRequest();
        if (request != null) {
            networkEvent.method = request.getMethod().getValue();
        }
        NetworkEventReporter.getInstance().postEvent(networkEvent);
    }

    public static void recordRequest(HttpRequestBuilder httpRequestBuilder) {
        HttpRequestData requestData = httpRequestBuilder.build();
        String url = requestData.getUrl().toString();
        // Requests whose URL is not recorded post nothing and get no event id.
        if (!LogcatAndNetworkHelpers.isRecordedUrl(url)) {
            return;
        }
        Attributes attributes = requestData.getAttributes();
        String eventId = UUID.randomUUID().toString();
        // The id is stored so recordResponse can reuse it; without it, the Complete event gets a
        // newly minted id instead.
        if (attributes != null) {
            attributes.put(eventIdKey, eventId);
        }
        NetworkEvent networkEvent = new NetworkEvent(eventId, NetworkEventType.Before.toString());
        networkEvent.url = url;
        networkEvent.method = httpRequestBuilder.getMethod().getValue();
        networkEvent.custom = createRequestCustom(requestData);
        // Size comes from the body's declared length or the content-length header; if that gives
        // 0, the size in the custom body data is used instead.
        long size = getRequestSize(requestData);
        if (size == 0) {
            size = networkEvent.custom.size;
        }
        networkEvent.setSize(size);
        NetworkEventReporter.getInstance().postEvent(networkEvent);
    }

    public static void recordResponse(PipelineContext pipelineContext) {
        HttpClientCall httpClientCall = (HttpClientCall) pipelineContext.getContext();
        if (httpClientCall != null) {
            if (!LogcatAndNetworkHelpers.isRecordedUrl(httpClientCall.getRequest().getUrl().toString())) {
                return;
            }
            // Looks for the id on the call first, then on its request, and mints a new UUID only
            // when neither has one; that Complete event then matches no Before event.
            String eventId = (String) httpClientCall.getAttributes().getOrNull(eventIdKey);
            if (StringUtils.isNullOrEmpty(eventId)) {
                eventId = (String) httpClientCall.getRequest().getAttributes().getOrNull(eventIdKey);
            }
            if (StringUtils.isNullOrEmpty(eventId)) {
                eventId = UUID.randomUUID().toString();
            }
            // The redirect is posted before the Complete event, under the same id.
            recordRedirect(httpClientCall, eventId);
            HttpRequest request = httpClientCall.getRequest();
            HttpResponse response = httpClientCall.getResponse();
            NetworkEvent networkEvent = new NetworkEvent(eventId, NetworkEventType.Complete.toString());
            if (request != null) {
                networkEvent.url = request.getUrl().toString();
                networkEvent.method = request.getMethod().getValue();
            }
            networkEvent.custom = createResponseCustom(httpClientCall.getResponse());
            networkEvent.status = response.getStatus().getValue();
            // Same fallback as in recordRequest: a missing or zero content-length lets the custom
            // body data's size stand in.
            long size = getContentLength(response.getHeaders());
            if (size == 0) {
                size = networkEvent.custom.size;
            }
            networkEvent.setSize(size);
            NetworkEventReporter.getInstance().postEvent(networkEvent);
        }
    }

    /**
     * A missing content type is decided by defaultSupported; a present one is checked against the
     * recorded-type list whatever that flag says.
     */
    public static boolean isSupportedContentType(ContentType contentType, boolean defaultSupported) {
        if (contentType == null) {
            return defaultSupported;
        }
        return LogcatAndNetworkHelpers.isRecordedContentType(new com.jalvibex.library.network.data.ContentType(contentType.getContentType(), contentType.getContentSubtype()));
    }

    /**
     * Adapts a suspending call to blocking code: the caller passes this continuation, and if the
     * call suspends, joining future waits until resumeWith delivers the result.
     */
    public static final class BlockingContinuation<T> implements Continuation<T> {

        public final CompletableFuture<T> future;

        public BlockingContinuation(CompletableFuture<T> completableFuture) {
            this.future = completableFuture;
        }

        public static <T> BlockingContinuation<T> create() {
            return new BlockingContinuation<>(new CompletableFuture<>());
        }

        @Override
        public final CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public final void resumeWith(Object obj) {
            try {
                this.future.complete((T) obj);
            } catch (Exception e) {
                this.future.completeExceptionally(e);
            }
        }
    }

    /**
     * Reads exactly length bytes into a fresh buffer and returns its whole backing array; a length
     * below 1 returns null without reading.
     */
    public static byte[] readFully(int length, ByteReadChannel byteReadChannel) {
        if (length < 1) {
            return null;
        }
        BlockingContinuation continuation = BlockingContinuation.create();
        ByteBuffer buffer = ByteBuffer.allocate(length);
        Object result = byteReadChannel.readFully(buffer, continuation);
        // When readFully finishes without suspending, the bytes are already in the buffer and no
        // wait is needed.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            continuation.future.join();
        }
        return buffer.array();
    }

    public static byte[] readAvailable(ByteReadChannel byteReadChannel, int maxSize) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The buffer holds maxSize + 1 bytes, so a single read can already go past maxSize and
        // reveal an oversized body.
        ByteBuffer buffer = ByteBuffer.allocate(maxSize + 1);
        int total = 0;
        // Keeps reading until more than maxSize bytes are gathered, a negative count signals the
        // end, or a read fails. With maxSize 100, reads of 60 and 50 return 110 bytes, which the
        // caller detects as too large.
        while (true) {
            ((Buffer) buffer).clear();
            Function readCall = (Function<Continuation, Object>) continuation -> byteReadChannel.readAvailable(buffer, continuation);
            Object result = null;
            try {
                // Exceptions from the blocking read are swallowed; result stays null, which ends
                // the loop and returns what was collected so far.
                result = CoroutineBridge.blockingAwait(readCall);
            } catch (Exception ignored) {
            }
            if (result != null) {
                int count = (Integer) result;
                if (count >= 0) {
                    total += count;
                    byteArrayOutputStream.write(buffer.array(), 0, count);
                    // keep reading until more than maxSize bytes were collected or the channel ends
                    if (total <= maxSize) {
                        continue;
                    }
                }
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    public static BodyInfo getRequestBodyInfo(HttpRequestData httpRequestData) {
        Charset charset;
        try {
            OutgoingContent body = httpRequestData.getBody();
            // No body gives NoData; after that, the checks run in the order content type, charset,
            // content encoding, size.
            if (body == null) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.NoData);
            }
            String charsetHeader = httpRequestData.getHeaders().get("Charset");
            // Matters only when the body has no content type at all.
            boolean defaultSupported = JalvibexCore.getInstance().getConfig().shouldCaptureUnknownContentTypes();
            ContentType contentType = body.getContentType();
            if (!isSupportedContentType(contentType, defaultSupported)) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedContentType);
            }
            Charset bodyCharset = null;
            if (contentType != null) {
                // Charset.forName throws for a missing or unknown charset parameter; that is
                // caught and treated as none, which moves the lookup on to the Charset header.
                try {
                    charset = Charset.forName(contentType.parameter("charset"));
                } catch (Throwable ignored) {
                    charset = null;
                }
            } else {
                charset = null;
            }
            if (charset != null) {
                bodyCharset = charset;
            } else if (!StringUtils.isNullOrEmpty(charsetHeader) && !Charset.isSupported(charsetHeader)) {
                JalvibexLogger.logWarning("f", StringUtils.formatWithDefaultLocale("Charset {0} is not supported on Android", new Object[]{charsetHeader}));
                return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedCharset);
            } else {
                bodyCharset = StringUtils.isNullOrEmpty(charsetHeader) ? Charset.defaultCharset() : Charset.forName(charsetHeader);
            }
            // Any Content-Encoding other than identity means the bytes are encoded, so they are
            // not turned into text.
            if (hasContentEncoding(httpRequestData.getHeaders())) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.EncodedContent);
            }
            byte[] bytes = null;
            Long declaredLength = body.getContentLength();
            long contentLength;
            // A declared length of null or 0 is treated as unknown and kept at 0, so the length is
            // later taken from the bytes read.
            if (declaredLength != null && body.getContentLength().longValue() != 0) {
                contentLength = body.getContentLength();
                if (contentLength > JalvibexCore.getInstance().getMaxBodySize()) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge, Long.valueOf(contentLength));
                }
            } else {
                contentLength = 0L;
            }
            // Text and byte-array bodies already hold their bytes. Channel bodies are read from
            // readFrom(): in full when the length is known, and only up to just past the maximum
            // when it is not.
            if (body instanceof TextContent) {
                bytes = ((TextContent) body).bytes();
            } else if (body instanceof ByteArrayContent) {
                bytes = ((ByteArrayContent) body).bytes();
            } else if (body instanceof OutgoingContent.ReadChannelContent) {
                if (contentLength > 0) {
                    bytes = readFully((int) contentLength, ((OutgoingContent.ReadChannelContent) body).readFrom());
                } else {
                    byte[] readBytes = readAvailable(((OutgoingContent.ReadChannelContent) body).readFrom(), JalvibexCore.getInstance().getMaxBodySize());
                    if (readBytes == null) {
                        return BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData, Long.valueOf(contentLength));
                    }
                    bytes = readBytes;
                }
            } else {
                // other bodies, such as OutputStreamContent, are not captured
                boolean isOutputStreamContent = body instanceof OutputStreamContent;
            }
            // Example: a TextContent of unknown length with 42 bytes ends with contentLength 42.
            // The second size check then catches unknown-length bodies that turned out too large.
            if (contentLength == 0) {
                contentLength = bytes == null ? 0L : bytes.length;
            }
            if (contentLength > JalvibexCore.getInstance().getMaxBodySize()) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge, Long.valueOf(contentLength));
            }
            // A body type that yields no bytes is reported as an empty string with its length.
            return BodyInfo.fromBody(bytes != null ? new String(bytes, bodyCharset) : "", Long.valueOf(contentLength));
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("f", "Failed to read response body", e);
            return BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData);
        }
    }

    public static BodyInfo getResponseBodyInfo(HttpResponse httpResponse) {
        try {
            // A missing or invalid content-length gives 0, which selects the open-ended read
            // below.
            long contentLength = getContentLength(httpResponse.getHeaders());
            String charsetHeader = httpResponse.getHeaders().get("Charset");
            MediaType mediaType = LogcatAndNetworkHelpers.parseMediaType(httpResponse.getHeaders().get("Content-Type"));
            // A Content-Type that parseMediaType does not turn into a media type is reported as
            // unsupported here, whereas for requests a missing type is decided by the config flag.
            if (mediaType == null || !LogcatAndNetworkHelpers.isRecordedContentType(new com.jalvibex.library.network.data.ContentType(mediaType.type(), mediaType.subtype()))) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedContentType, Long.valueOf(contentLength));
            }
            JalvibexCore.getInstance().getConfig().shouldCaptureUnknownContentTypes();
            if (!LogcatAndNetworkHelpers.isRecordedContentType(new com.jalvibex.library.network.data.ContentType(mediaType.type(), mediaType.subtype()))) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedContentType, Long.valueOf(contentLength));
            }
            // The charset parameter of Content-Type takes priority; otherwise the Charset header
            // decides, as in getRequestBodyInfo.
            Charset charset = mediaType.charset();
            if (charset == null) {
                if (!StringUtils.isNullOrEmpty(charsetHeader) && !Charset.isSupported(charsetHeader)) {
                    JalvibexLogger.logWarning("f", StringUtils.formatWithDefaultLocale("Charset {0} is not supported on Android", new Object[]{charsetHeader}));
                    return BodyInfo.fromNoBodyReason(NoBodyReason.UnsupportedCharset, Long.valueOf(contentLength));
                } else if (StringUtils.isNullOrEmpty(charsetHeader)) {
                    charset = Charset.defaultCharset();
                } else {
                    charset = Charset.forName(charsetHeader);
                }
            }
            if (hasContentEncoding(httpResponse.getHeaders())) {
                return BodyInfo.fromNoBodyReason(NoBodyReason.EncodedContent, Long.valueOf(contentLength));
            }
            int maxSize = JalvibexCore.getInstance().getMaxBodySize();
            byte[] bytes = null;
            // Known length: rejected up front if over maxSize, otherwise exactly that many bytes
            // are read. Unknown length: up to maxSize + 1 bytes are read, so with maxSize 1000, a
            // body yielding 1001 bytes is SizeTooLarge and one yielding 800 gets contentLength
            // 800.
            if (contentLength > 0) {
                if (contentLength > maxSize) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge, Long.valueOf(contentLength));
                }
                bytes = readFully((int) contentLength, httpResponse.getContent());
            } else {
                byte[] readBytes = readAvailable(httpResponse.getContent(), maxSize);
                if (readBytes == null) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData);
                }
                if (readBytes.length > maxSize) {
                    return BodyInfo.fromNoBodyReason(NoBodyReason.SizeTooLarge);
                }
                contentLength = readBytes.length;
                bytes = readBytes;
            }
            if (bytes != null) {
                return BodyInfo.fromBody(new String(bytes, charset), Long.valueOf(contentLength));
            }
            return BodyInfo.fromBody("", Long.valueOf(contentLength));
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLogger.logError("f", "Failed to read response body", e);
            return BodyInfo.fromNoBodyReason(NoBodyReason.CantReadData);
        }
    }

    /**
     * A single-valued header maps to a String and a multi-valued one to its List, so consumers
     * must handle both; e.g. two Set-Cookie headers become a two-element list.
     */
    public static HashMap headersToMap(Headers headers) {
        HashMap hashMap = new HashMap();
        if (headers != null && headers.names() != null) {
            for (String name : headers.names()) {
                List<String> all = headers.getAll(name);
                Object value;
                if (all != null && all.size() == 1) {
                    value = all.get(0);
                } else {
                    value = all;
                }
                hashMap.put(name, value);
            }
        }
        return hashMap;
    }

    /**
     * Prefers the body's own content length, including an explicit 0, and falls back to the
     * content-length header only when the body is null, has no length or throws.
     */
    public static long getRequestSize(HttpRequestData httpRequestData) {
        OutgoingContent body = httpRequestData.getBody();
        if (body != null) {
            try {
                Long contentLength = body.getContentLength();
                if (contentLength != null) {
                    return contentLength.longValue();
                }
            } catch (Throwable ignored) {
            }
        }
        return getContentLength(httpRequestData.getHeaders());
    }

    /**
     * identity is compared case-insensitively and counts as no encoding, as does a missing header.
     */
    public static boolean hasContentEncoding(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        return encoding != null && !encoding.equalsIgnoreCase("identity");
    }
}
