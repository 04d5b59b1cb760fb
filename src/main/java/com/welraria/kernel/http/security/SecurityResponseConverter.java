/*
 * Retrofit converter that reads an encrypted envelope, decrypts its payload and hands plain JSON
 * to the caller's adapter. convert parses the whole body as a SecurityResponse. It then writes
 * code, message and, when present, the decrypted data as a new JSON object into an okio Buffer
 * through a UTF-8 writer. dataAdapter parses that text as T. The response body is closed on every
 * path, and any failure that is not an IOException is wrapped in one.
 */
package com.welraria.kernel.http.security;

import androidx.annotation.Nullable;

import app.util.AesUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;

public final class SecurityResponseConverter<T> implements Converter<ResponseBody, T> {

    public static final MediaType       JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset         UTF_8           = StandardCharsets.UTF_8;
    public final        Gson            gson;
    public final        TypeAdapter<T> dataAdapter;
    public final        TypeAdapter<SecurityResponse> responseAdapter;

    public SecurityResponseConverter(Gson gson, TypeAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
        this.gson = gson;
        this.responseAdapter = gson.getAdapter(SecurityResponse.class);
    }

    @Nullable
    @Override
    public T convert(ResponseBody value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        try {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            SecurityResponse response = responseAdapter.read(jsonReader);
            // Rejects trailing content after the envelope, such as a second JSON object appended
            // to the first.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }

            SecurityResponse.SecurityBody body = response.getData();
            JsonWriter bytesWriter = gson.newJsonWriter(writer);
            bytesWriter.beginObject();
            bytesWriter.name("code").value(response.getCode());
            bytesWriter.name("message").value(response.getMessage());
            // An error answer carries no encrypted payload: its code and message pass on alone.
            if (body != null && body.getPyd() != null) {
                byte[] bytes = AesUtils.decrypt(body.getPyd().getBytes(), AesUtils.generateCode(body.getT()));
                // jsonValue inserts the decrypted text raw, not as a quoted string, so the payload
                // must itself be valid JSON.
                bytesWriter.name("data").jsonValue(new String(bytes));
            }
            bytesWriter.endObject();
            // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its
            // buffered characters into the okio Buffer before readUtf8 reads it.
            bytesWriter.close();

            buffer.close();

            return dataAdapter.fromJson(buffer.readUtf8());
        } catch (IOException e) {
            // An IOException is rethrown as is so that it is not wrapped a second time by the next
            // clause.
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            value.close();
            buffer.close();
            writer.close();
        }
    }
}
