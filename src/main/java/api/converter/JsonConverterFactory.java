/*
 * Retrofit factory that gives every request and response type this package's JSON converters,
 * whatever the type or annotations.
 */
package api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Offered for every type. Values that are not JsonConvertible are then turned into null by
        // the converter itself.
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ApiResponseConverter<>(type);
    }
}
