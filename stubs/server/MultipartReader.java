/*
 * Part of the stand-in for the app's REST server (see BackendServer): reads a multipart/form-data
 * body (what OkHttp's MultipartBody.Builder with FORM type writes) into its named parts. Used by
 * the upload paths of app.api.ExerciseApi (AppExerciseApiHandler).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

final class MultipartReader {

    /** One part: its form name, file name (null for plain fields), content type and bytes. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Form name -> its parts in the order sent. */
    private final Map<String, List<Part>> parts = new LinkedHashMap<>();

    private MultipartReader() {
    }

    /** The parts of the call's body. */
    static MultipartReader of(Request r) throws ApiError {
        return parse(r.raw(), r.contentType());
    }

    /** Splits the body at the boundary named in the Content-Type header. */
    static MultipartReader parse(byte[] body, String contentType) throws ApiError {
        String boundary = null;
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String p = param.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = unquote(p.substring("boundary=".length()));
                }
            }
        }
        if (boundary == null || body == null) {
            throw new ApiError(400, "not a multipart/form-data body");
        }
        MultipartReader reader = new MultipartReader();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // the closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                throw new ApiError(400, "multipart body without its closing boundary");
            }
            // The part ends with the CRLF that precedes the next delimiter.
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            reader.readPart(body, start, end);
            pos = next;
        }
        return reader;
    }

    private void readPart(byte[] body, int start, int end) throws ApiError {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headerEnd < 0 || headerEnd > end) {
            throw new ApiError(400, "multipart part without headers");
        }
        String name = null;
        String filename = null;
        String type = null;
        for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-disposition")) {
                for (String param : value.split(";")) {
                    String p = param.trim();
                    if (p.startsWith("name=")) {
                        name = unquote(p.substring(5));
                    } else if (p.startsWith("filename=")) {
                        filename = unquote(p.substring(9));
                    }
                }
            } else if (header.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            throw new ApiError(400, "multipart part without a name");
        }
        byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
        parts.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(name, filename, type, data));
    }

    /** The text of the first part of that name, or null. */
    String field(String name) {
        List<Part> list = parts.get(name);
        return list == null || list.isEmpty() ? null : list.get(0).text();
    }

    String required(String name) throws ApiError {
        String value = field(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "missing " + name);
        }
        return value;
    }

    /** Every part of that name (empty when none). */
    List<Part> all(String name) {
        return parts.getOrDefault(name, new ArrayList<>());
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
