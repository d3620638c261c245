package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a reply body as text, for services that return Call&lt;String&gt; and parse it themselves.
 */
public class ResultConverterFactory extends Converter.Factory {

    public static ResultConverterFactory create() {
        return new ResultConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }
}
