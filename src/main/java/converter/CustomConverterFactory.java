package converter;

import androidx.annotation.Nullable;

import app.annotation.RuntimeMarker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.kernel.http.security.SecurityResponseConverter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sits before GsonConverterFactory (RetrofitManager). It takes the response bodies that plain Gson
 * cannot read:
 * <ul>
 * <li>a method marked {@link RuntimeMarker} gets an encrypted {code, message, data:{pyd,t}} body,
 * read by {@link SecurityResponseConverter} into the declared BaseResponse type;</li>
 * <li>a method that declares its payload type instead of BaseResponse (api.ExerciserApi, the league
 * uploads of api.ExerciseApi) gets the {code, message, data} envelope unwrapped: data is returned,
 * and a code other than {@link BaseResponse#SUCCESS_CODE} becomes a BaseException with the
 * server's code and message, which reaches the subscriber's error path.</li>
 * </ul>
 * Every other response type (BaseResponse) returns null here, so Gson reads it. ResponseBody and
 * Void never get here: Retrofit's built-in converters take them first. Request bodies are left to
 * Gson.
 */
public final class CustomConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomConverterFactory create() {
        return new CustomConverterFactory(new Gson());
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof RuntimeMarker) {
                return new SecurityResponseConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
            }
        }
        if (getRawType(type) != BaseResponse.class) {
            TypeToken<?> envelope = TypeToken.getParameterized(BaseResponse.class, type);
            return new DataConverter<>((TypeAdapter<BaseResponse<Object>>) gson.getAdapter(envelope));
        }
        return null;
    }

    /**
     * Reads the envelope and hands on its data.
     */
    static final class DataConverter<T> implements Converter<ResponseBody, T> {

        private final TypeAdapter<BaseResponse<T>> adapter;

        DataConverter(TypeAdapter<BaseResponse<T>> adapter) {
            this.adapter = adapter;
        }

        @Nullable
        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                BaseResponse<T> response = adapter.fromJson(value.charStream());
                if (response == null) {
                    throw new JsonParseException("empty response body");
                }
                if (!response.isSuccess()) {
                    throw new BaseException(response.getMessage(), response.getCode());
                }
                return response.getData();
            } finally {
                value.close();
            }
        }
    }
}
