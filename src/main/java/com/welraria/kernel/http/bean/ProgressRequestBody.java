/*
 * OkHttp request body that streams a file into the sink in reads of at most 2048 bytes and reports
 * upload progress as a whole percentage to an optional callback. The file length is read once in
 * the constructor and is served as contentLength. writeTo counts its calls in sum and reports
 * nothing on the first call or when the sink is an okio Buffer, so only a later write into a real
 * sink produces progress.
 */
package com.welraria.kernel.http.bean;

import androidx.annotation.NonNull;

import app.util.CloseUtils;

import app.network.EmptyOnSubscribe;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody implements INetRequest {

    public static final int SEGMENT_SIZE = 2048;

    public MediaType mediaType;
    /**
     * 文件
     */
    public File file;
    /**
     * 文件的字节总长度
     */
    public long fileLength;
    /**
     * writeTo 的调用次数
     */
    private int sum;

    public IProcessCallback callback;

    public EmptyOnSubscribe subscribe;

    public interface IProcessCallback {
        /**
         * 当前进度回调
         *
         * @param process 当前进度
         */
        void onProcess(int process);
    }

    public ProgressRequestBody(File file, MediaType mediaType) {
        this.file = file;
        this.fileLength = file.length();
        this.mediaType = mediaType;
    }

    private void notifyProcess(long currentSize) {
        if (null != callback) {
            // Integer percent of bytes sent so far: 1024 of 4096 bytes gives 1024 * 100 / 4096 =
            // 25.
            callback.onProcess((int) (currentSize * 100 / fileLength));
        }
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        sum++;
        long currentSize = 0;
        boolean isCalculateContentLength = sink instanceof Buffer;
        Source source = null;
        try {
            source = Okio.source(file);
            long sumRead;
            while ((sumRead = source.read(sink.getBuffer(), SEGMENT_SIZE)) != -1) {
                currentSize += sumRead;
                // Flushing after each read passes the bytes on before progress is reported for
                // them.
                sink.flush();

                if (!isCalculateContentLength && sum > 1) {
                    notifyProcess(currentSize);
                }
            }
        } finally {
            // Closes the file source even if a read throws.
            CloseUtils.close(source);
        }
    }

    @Override
    public long contentLength() {
        return fileLength;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    public void setCallback(IProcessCallback callback) {
        this.callback = callback;
    }

}
