package api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3copy.RequestBody;
import okhttp3copy.ResponseBody;

import retrofit2copy.Converter;
import retrofit2copy.Retrofit;

/**
 * Returns a converter for every type, never null, whatever the type or annotations.
 */
public final class JsonConverterFactory extends Converter.Factory {
    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared return type is kept so the converter can pick a parser by exact class.
        return new ApiResponseConverter<>(type);
    }
}
