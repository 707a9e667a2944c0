/*
 * Turns raw HTTP response bodies into typed API response objects. The converter keeps the Type it
 * was built with and matches it by identity against five known response classes. Each class has
 * its own JSON parsing route: a static fromJsonString, or JsonSerializer with a creator. Any other
 * type yields null.
 */
package api.converter;

import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.EmptyResponse;
import com.jalvibex.library.serverapi.data.feedback.AddMessageResponse;
import com.jalvibex.library.serverapi.data.feedback.GetMessagesResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import json.JsonSerializer;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ApiResponseConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Compared with == against Class objects, so only a plain class literal matches. A
     * parameterized or wrapped Type falls through to null.
     */
    public Type responseType;

    public ApiResponseConverter(Type type) {
        responseType = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T convert(ResponseBody value) throws IOException {
        // Each branch calls value.string() exactly once, which reads the whole body as text. Only
        // one branch can run per body.
        if (responseType == CreateSessionResponse.class) {
            return (T)CreateSessionResponse.fromJsonString(value.string());
        } else if (responseType == CreateIssueResponse.class) {
            return (T)CreateIssueResponse.fromJsonString(value.string());
        } else if (responseType == EmptyResponse.class) {
            return (T)JsonSerializer.fromJson(value.string(), EmptyResponse.FROM_JSON_CREATOR);
        } else if (responseType == AddMessageResponse.class) {
            return (T)JsonSerializer.fromJson(value.string(), AddMessageResponse.FROM_JSON_CREATOR);
        } else if (responseType == GetMessagesResponse.class) {
            return (T)JsonSerializer.fromJson(value.string(), GetMessagesResponse.FROM_JSON_CREATOR);
        }

        return null;
    }
}
