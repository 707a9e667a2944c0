/*
 * Sends one synchronous PUT on the given client, with the file as the body and the caller's MD5 in
 * a Content-MD5 header. The caller owns the returned Response and must close it.
 */
package com.jalvibex.library.serverapi;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads a report bundle to the storage endpoint the server named. */
public class AmazonService {
    public Response uploadBundle(OkHttpClient client, String url, File file, String contentType, String contentMd5)
            throws IOException {
        // A null or empty content type sends the body with no media type.
        RequestBody body = RequestBody.create(file, contentType == null || contentType.isEmpty() ? null : MediaType.parse(contentType));
        Request request = new Request.Builder().url(url).put(body).header("Content-MD5", contentMd5).build();
        return client.newCall(request).execute();
    }
}
