/*
 * Joins MP4 segments into one file. Each segment is loaded with Mp4Loader, and only tracks whose
 * handler is "vide" are kept, so audio tracks are dropped. The kept tracks are concatenated in
 * order by AppendTrack into a single track of a new Movie, and the built container is written to
 * the output path. One overload takes an ordered list of paths. The folder overload sorts the
 * folder's files, skips merging when there are none or just one, and returns the output path. Both
 * block on file I/O and pass IOException to the caller.
 */
package com.welraria.sport.utils;

import androidx.annotation.WorkerThread;

import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.coremedia.iso.boxes.Container;
import app.media.Mp4Loader;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import app.util.LogUtils;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.data.LzFileOutputOptions;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 合并视频
 */
public final class MergeVideoHelper {

    /**
     * Handler type of MP4 video tracks; tracks with any other handler are left out of the merge.
     */
    private static final String PREFIX_VIDEO_HANDLER = "vide";

    /**
     * The join order is the list order. Any unreadable segment throws before anything is written.
     */
    public static void mergeVideo(List<String> videoList, String outputPath) throws IOException {
        List<Movie> movies = new ArrayList<>();
        for (String video : videoList) {
            Movie movie = Mp4Loader.readTracksFromPath(video);
            movies.add(movie);
        }

        List<Track> videoTracks = new LinkedList<>();

        for (Movie m : movies) {
            for (Track t : m.getTracks()) {
                if (PREFIX_VIDEO_HANDLER.equals(t.getHandler())) {
                    videoTracks.add(t);
                }
            }
        }

        Movie result = new Movie();

        // With no video tracks the movie stays empty, but an empty container is still built and
        // written.
        if (videoTracks.size() > 0) {
            result.addTrack(
                    new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()]))
            );
        }

        Container out = new DefaultMp4Builder().build(result);

        // The file is opened for read and write, and the finally block closes it even when writing
        // throws.
        RandomAccessFile ram = new RandomAccessFile(outputPath, "rw");
        try {
            FileChannel fileChannel = ram.getChannel();
            out.writeContainer(fileChannel);
        } finally {
            ram.close();
        }
        LogUtils.debug("TAG_SPORT", "mergeVideo success");
    }

    /**
     * 合并分段视频
     *
     * @param options 输出配置
     * @return 合并后的视频文件
     */
    @WorkerThread
    public static String mergeVideo(LzFileOutputOptions options) throws IOException {
        File folder = options.getOutputVideoFolder();
        // The path is read before any checks, so callers get it back on every return, including
        // early ones where nothing was written.
        String outputPath = options.getOutputVideFile().getAbsolutePath();

        // A missing folder, or a path that is not a directory, returns at once without writing
        // anything.
        if (!folder.exists() || !folder.isDirectory()) {
            return outputPath;
        }

        // Every entry in the folder is read as an MP4. Segments are joined in name order, which
        // for their millis names is the order they were recorded in.
        File[] videos = folder.listFiles();
        // listFiles returns null when the folder cannot be read; both null and empty arrays return
        // without writing.
        if (!XUtil.isNotEmpty(videos)) {
            return outputPath;
        }
        Arrays.sort(videos);

        // Nothing is written to outputPath in this case, yet the same success line is logged.
        if (videos.length == 1) {
            // 只有一个视频时无需合并
            LogUtils.debug("TAG_SPORT", "mergeVideo success");
            return outputPath;
        }

        List<Movie> movies = new ArrayList<>();
        for (File video : videos) {
            Movie movie = Mp4Loader.readTracksFromPath(video.getAbsolutePath());
            movies.add(movie);
        }

        List<Track> videoTracks = new LinkedList<>();

        for (Movie m : movies) {
            for (Track t : m.getTracks()) {
                if (PREFIX_VIDEO_HANDLER.equals(t.getHandler())) {
                    videoTracks.add(t);
                }
            }
        }

        Movie result = new Movie();

        if (videoTracks.size() > 0) {
            result.addTrack(
                    new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()]))
            );
        }

        Container out = new DefaultMp4Builder().build(result);

        RandomAccessFile ram = new RandomAccessFile(outputPath, "rw");
        try {
            FileChannel fileChannel = ram.getChannel();
            out.writeContainer(fileChannel);
        } finally {
            ram.close();
        }
        LogUtils.debug("TAG_SPORT", "mergeVideo success");
        return outputPath;
    }

}
