/*
 * Rewrites each request that passes through this OkHttp interceptor. It adds auth, device and
 * version headers and puts deviceId and simId into POST and PUT JSON bodies or into GET query
 * strings. For URLs that shouldEncrypt does not exclude, the body is sent as AES-GCM ciphertext,
 * and the AES key and IV are wrapped with an RSA public key held in resources. intercept calls
 * prepareJsonBody, which calls encryptRequest; that method leaves its key and IV in the aesKey and
 * iv fields. intercept copies that pair under a lock and uses it to decrypt the reply's result
 * field. After the call, the host is checked through Utility.cachedConfig, which RetrofitFactory
 * fills, and 401 or 403 codes are handed to StatusCodeHandler on the main thread.
 */
package network3;

import android.content.Context;
import android.util.Base64;

import com.yesbank.yespaynext.R;
import com.bravevex.StatusCodeHandler;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import okio.Buffer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class EncryptionInterceptor implements Interceptor {
    public Context context;

    public String accessToken;
    /**
     * IV from the latest encryptRequest call, stored as 16 ASCII bytes. Each call overwrites it,
     * so intercept reads it only inside its lock.
     */
    public byte[]iv;
    public String ivString;
    /**
     * AES key from the latest encryptRequest call. intercept pairs it with iv to decrypt the reply
     * to the same request.
     */
    public SecretKeySpec aesKey;

    /**
     * Instantiates a new encryption interceptor.
     *
     * @param context the context
     * @param token   the token
     */
    public EncryptionInterceptor(Context context, String token) {
        this.context = context;
        accessToken = token;
    }

    /**
     * Should encrypt.
     *
     * @param originalRequest the original request
     * @return true, if successful
     */
    public static boolean shouldEncrypt(Request originalRequest) {
        // Matches substrings of the whole URL, query included, so a URL with any of these
        // fragments anywhere, such as "mock", is sent and read as plain JSON. intercept and
        // prepareJsonBody both use this test, so the request and reply handling always agree.
        return !originalRequest.url().toString().contains("ypnxt/upi-handles")
                && !originalRequest.url().toString().contains("ypnxt/get-ifsc")
                && !originalRequest.url().toString().contains("ypnxt/banners")
                && !originalRequest.url().toString().contains("ypnxt/profile/photo")
                && !originalRequest.url().toString().contains("recent-payee/update-profile")
                && !originalRequest.url().toString().contains("ypnxt/update-check")
                && !originalRequest.url().toString().contains("ypnxt/help-support")
                && !originalRequest.url().toString().contains("mock");
    }


    /**
     * Prepare json body encrypted.
     *
     * @param originalStringRequestBodyJson the original string request body JSON
     * @return the string
     */
    public final String encryptRequest(JSONObject originalStringRequestBodyJson) {
        String stringRequestBody = null, encryptedKeyToBeSent, encryptedIVToBeSent;
        JSONObject jsonRequestBody = new JSONObject();
        Cipher cipher;
        try {

            byte[] keyGen = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(keyGen);
            // The 16 random bytes Base64-encode to 24 characters (22 plus "==" padding). The first
            // 16 characters, taken as bytes, become a 16-byte AES-128 key.
            byte[] keyGenerator = android.util.Base64.encodeToString(keyGen, android.util.Base64.DEFAULT).substring(0, 16).getBytes();

            aesKey = new SecretKeySpec(keyGenerator, 0, keyGenerator.length, "AES");

            iv = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            // The IV is made the same way: 16 random bytes are Base64-encoded, cut to 16
            // characters, and those characters' bytes replace iv, giving a 16-byte GCM IV.
            String ivString = android.util.Base64.encodeToString(iv, android.util.Base64.DEFAULT).substring(0, 16);
            iv = ivString.getBytes();

            try {

                context.getResources().getString(R.string.isflag);
                String request = originalStringRequestBodyJson.toString();
                SecretKeySpec secretKeySpecs = new SecretKeySpec(aesKey.getEncoded(), "AES");
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // With a 128-bit tag, doFinal returns the ciphertext followed by a 16-byte tag.
                // The IV is not part of that output and is sent separately under RSA.
                GCMParameterSpec spec = new GCMParameterSpec(128, iv);
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpecs, spec);
                byte[] cipherTextWithIvAndTag = cipher.doFinal(request.getBytes());
                java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
                stringRequestBody = encoder.encodeToString(cipherTextWithIvAndTag);

            } catch (Exception e) {
                e.getMessage();
            }

            byte[] pydemEncrypted = null;
            // Wraps the raw 16 key bytes with RSA/PKCS1, using the X.509 public key stored
            // Base64-encoded in resources.
            String publicKey = context.getResources().getString(R.string.publicRsaKey);
            try {
                byte[] key1 = aesKey.getEncoded();
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                byte[] byteKey = java.util.Base64.getDecoder().decode(publicKey);
                X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
                KeyFactory kf = KeyFactory.getInstance("RSA");
                PublicKey pKey = kf.generatePublic(X509publicKey);
                cipher.init(Cipher.ENCRYPT_MODE, pKey);
                pydemEncrypted = cipher.doFinal(key1);
            } catch (Exception e) {
                e.getMessage();
            }
            java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
            // If the RSA step failed, pydemEncrypted is null and encodeToString throws. The outer
            // catch then returns the JSON built so far, which at this point is an empty object.
            encryptedKeyToBeSent = encoder.encodeToString(pydemEncrypted);

            this.ivString = new String(iv);

            // If the AES step failed, stringRequestBody is null, and org.json's put with a null
            // value leaves requestBody out.
            jsonRequestBody.put("requestBody", stringRequestBody);
            jsonRequestBody.put("key", encryptedKeyToBeSent);

            byte[] pydemEncrypted3 = null;
            String publicKey3 = context.getResources().getString(R.string.publicRsaKey);
            try {
                // The IV's text bytes are wrapped the same way, with a fresh RSA cipher built from
                // the same key resource.
                byte[] ivString1 = this.ivString.getBytes();
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                byte[] byteKey3 = java.util.Base64.getDecoder().decode(publicKey3);
                X509EncodedKeySpec X509publicKey3 = new X509EncodedKeySpec(byteKey3);
                KeyFactory kf3 = KeyFactory.getInstance("RSA");
                PublicKey pKey3 = kf3.generatePublic(X509publicKey3);
                cipher.init(Cipher.ENCRYPT_MODE, pKey3);
                pydemEncrypted3 = cipher.doFinal(ivString1);
            } catch (Exception e) {
                e.getMessage();
            }
            java.util.Base64.Encoder encoder3 = java.util.Base64.getEncoder();
            encryptedIVToBeSent = encoder3.encodeToString(pydemEncrypted3);

            jsonRequestBody.put("iv", encryptedIVToBeSent);
        } catch (Exception e) {
        }
        // Returns {"requestBody": Base64 ciphertext, "key": Base64 wrapped key, "iv": Base64
        // wrapped IV}, or only the fields already put if an exception was thrown.
        return jsonRequestBody.toString();
    }


    /**
     * Prepare json body request.
     *
     * @param jsonObject the current json object
     * @param request    the request
     * @param context    the context
     * @return the string
     */
    public final String prepareJsonBody(Context context, String jsonObject, Request request) {

        String jsonFormattedRequestBody = "";
        try {
            // An empty body becomes {} so bodyless requests still carry the device fields. A body
            // that is not a JSON object throws here, and the method returns the empty string.
            JSONObject jsonRequestBody = jsonObject.equals("") ? new JSONObject() : new JSONObject(jsonObject);
            // For example, {"amount":5} becomes {"amount":5,"deviceId":…,"simId":…}, and any
            // existing keys with these names are overwritten before encryption.
            jsonRequestBody.put("deviceId", ConstantMethods.getAndroidId(context));
            jsonRequestBody.put("simId", Utility.getSubscriptionIds(context));
            // encryptRequest also replaces the iv and aesKey fields, which intercept reads right
            // after this call.
            if (shouldEncrypt(request)) {
                jsonFormattedRequestBody = encryptRequest(jsonRequestBody);
            } else {
                jsonFormattedRequestBody = jsonRequestBody.toString();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return jsonFormattedRequestBody;
    }


    /**
     * Intercept request and response.
     *
     * @param chain the chain
     * @return the response
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Context context = this.context;
        String accesToken = this.accessToken;
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // Authorization is added only when the token is neither null nor empty.
        if (accesToken != null && !accesToken.equals("")) {
            requestBuilder.addHeader("Authorization", "Bearer " + accesToken);
        }
        requestBuilder.addHeader("version", "1.9.51");
        requestBuilder.addHeader("deviceId", ConstantMethods.getAndroidId(context));
        requestBuilder.addHeader("simId", Utility.getSubscriptionIds(context));


        requestBuilder.addHeader("Api-Version", "1.2");
        requestBuilder.addHeader("Application-Version", "1.9.51");
        requestBuilder.addHeader("Device-OS", "Android");

        // Uses the same URL test that later decides whether the reply is decrypted.
        requestBuilder.addHeader("isApiRequestEncrypted",
                shouldEncrypt(originalRequest) ? "true" : "false");

        String jsonObject;
        byte[] requestIv;
        SecretKeySpec requestKey;
        // The lock covers body preparation and the copy of iv and aesKey. Another request on this
        // interceptor therefore cannot replace the pair between encryption and the copy, and the
        // reply is decrypted with these copies after the lock is released.
        synchronized (this) {
        if (originalRequest.body() != null) {
            RequestBody requestBody = originalRequest.body();
            // If writeTo throws, this placeholder text is kept; it is not JSON, so prepareJsonBody
            // returns the empty string.
            String bodyString = "did not work";
            try {
                Buffer buffer = new Buffer();
                if (requestBody != null)
                    requestBody.writeTo(buffer);
                else
                    bodyString = "";
                bodyString = buffer.readUtf8();
            } catch (IOException e) {
            }
            if (!bodyString.isEmpty()) {
                jsonObject = prepareJsonBody(context, bodyString, originalRequest);
            } else {
                jsonObject = prepareJsonBody(context, bodyString, originalRequest);
            }
        } else {
            jsonObject = prepareJsonBody(context, "", originalRequest);
        }
        requestIv = iv;
        requestKey = aesKey;
        }

        // A POST with a JSON content type, or with none, gets the prepared body. Any other content
        // type, such as form or multipart, keeps its own body and only gains the headers.
        if (originalRequest.method().equalsIgnoreCase("post")) {
            if (originalRequest.body().contentType() != null) {
                if (originalRequest.body().contentType().toString().toLowerCase().contains("json"))
                    originalRequest = requestBuilder
                            .post(RequestBody.create(MediaType.parse(
                                    "application/json;charset=UTF-8"), jsonObject ))
                            .build();
                else
                    originalRequest = requestBuilder.build();
            } else {
                originalRequest = requestBuilder.post(RequestBody.create(MediaType.parse(
                        "application/json;charset=UTF-8"), jsonObject
                )).build();
            }
        } else if (originalRequest.method().equalsIgnoreCase("get")) {
            // GET has no body, so deviceId and simId go into the query string: joined with & when
            // the URL already has a ?, otherwise with ?. For example, /a?x=1 becomes
            // /a?x=1&deviceId=…&simId=….
            String url = originalRequest.url().toString();
            originalRequest = requestBuilder.url(originalRequest.url().toString().contains("?") ?
                    url + "&" + "deviceId" + "=" + ConstantMethods.getAndroidId(context)
                            + "&" + "simId" + "=" + Utility.getSubscriptionIds(context) : url + "?" + "deviceId" + "=" + ConstantMethods.getAndroidId(context)
                    + "&" + "simId" + "=" + Utility.getSubscriptionIds(context)).get().build();
        } else if (originalRequest.method().equalsIgnoreCase("put")) {
            // PUT always gets the prepared body as JSON, whatever its original content type.
            originalRequest = requestBuilder
                    .put(RequestBody.create(MediaType.parse(
                            "application/json;charset=UTF-8"), jsonObject ))
                    .build();
        }


        String authHeader = originalRequest.headers().get("Authorization");
        String apiHeader = originalRequest.headers().get("Api-Version");
        String deviceIdHeader = originalRequest.headers().get("deviceId");
        String simIdHeader = originalRequest.headers().get("simId");
        String applicationVersionHeader = originalRequest.headers().get("Application-Version");
        String deviceOsHeader = originalRequest.headers().get("Device-OS");
        String encryptedHeader = originalRequest.headers().get("isApiRequestEncrypted");



        String appVerionHeader =  originalRequest.headers().get("Application-Version");

        Response response = chain.proceed(originalRequest);

        //starting Pinning;
        Boolean flag = true;
        try {
            // Checks the reply's host against the pins that RetrofitFactory.createRetrofit put in
            // Utility.cachedConfig. Any exception thrown here counts as a failure.
            Utility.cachedConfig.validate(originalRequest.url().host(), response);
        } catch (Exception e) {
            e.getMessage();
            flag = false;
        }

        if (!flag) {
            response.close();
            // The real reply is closed and replaced by a local 410 with an empty body, tied to the
            // request as it entered the chain, so callers get an HTTP error status rather than an
            // exception.
            return new Response.Builder()
                    .code(HttpURLConnection.HTTP_GONE)
                    .body(ResponseBody.create(null, ""))
                    .protocol(Protocol.HTTP_2)
                    .message("SSl Pinning Failed")
                    .request(chain.request())
                    .build();
        }
        //End Pin;

        if (response.code()==HttpURLConnection.HTTP_UNAUTHORIZED || response.code()==HttpURLConnection.HTTP_FORBIDDEN){
            // Posted straight to the main thread: StatusCodeHandler takes the screen on show as its owner.
            new android.os.Handler(this.context.getMainLooper()).post(new StatusCodeHandler(null, this.context, response.code()));
        }


        // make response body.
        String decryptedResponseString = null;
        // Decrypts with the key and IV copied under the lock for this request. The reply must be a
        // JSON object whose result field holds Base64 of the ciphertext and tag.
        if (shouldEncrypt(originalRequest)) {
            try {
                JSONObject encryptedResponseJson = new JSONObject(response.body().string());
                String responseString = encryptedResponseJson.getString("result");
                byte[] ivspec = requestIv;
                byte[] objectBytes = requestKey.getEncoded();
                SecretKeySpec secretKeyspec = new SecretKeySpec(objectBytes, 0, objectBytes.length, "AES");
                Cipher decryption = Cipher.getInstance("AES/GCM/NoPadding");
                GCMParameterSpec gcmParameterSpecs = new GCMParameterSpec(128, ivspec);
                decryption.init(Cipher.DECRYPT_MODE, secretKeyspec, gcmParameterSpecs);
                byte[] cipherBytes = java.util.Base64.getDecoder().decode(responseString);
                byte[] cipherTextWithIvAndTag2 = decryption.doFinal(cipherBytes);
                // Any failure above, such as a reply in another shape or a tag that does not
                // verify, leaves decryptedResponseString null.
                decryptedResponseString = new String(cipherTextWithIvAndTag2);

            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            decryptedResponseString = response.body().string();
        }

        // The body is rebuilt as a new ResponseBody with the reply's own content type, because
        // string() has already read the original stream.
        if(decryptedResponseString != null)
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), decryptedResponseString)).build();
        else {
            // Without a decrypted string, the reply is rebuilt from its existing parts.
            return response.newBuilder().build();
        }
    }
}
