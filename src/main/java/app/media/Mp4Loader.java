/*
 * Builds an mp4parser Movie from an MP4 source, adding one track per TrackBox. A track whose
 * scheme type is cenc or cbc1 becomes an encrypted track; any other track becomes a plain one.
 * Each track is named after the source plus "[trackId]". The movie header's matrix is copied to
 * the result, and readTracksFromPath wraps a file path as the source.
 */
package app.media;

import com.coremedia.iso.IsoFile;

import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;

import java.io.File;
import java.io.IOException;

import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;

import com.googlecode.mp4parser.authoring.CencMp4TrackImplImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;

import com.googlecode.mp4parser.util.Path;

/**
 * 封装 mp4 文件读取。
 *
 */
public class Mp4Loader {

    public static Movie readTracks(DataSource source) throws IOException {
        IsoFile file = new IsoFile(source);
        Movie trackCollection = new Movie();
        for (TrackBox track : file.getMovieBox().getBoxes(TrackBox.class)) {
            // A track without this box chain yields null and is read as a plain track.
            SchemeTypeBox enc = (SchemeTypeBox) Path.getPath(track, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            if (enc != null && (enc.getSchemeType().equals("cenc") || enc.getSchemeType().equals("cbc1"))) {
                CencMp4TrackImplImpl encryptedTrack = new CencMp4TrackImplImpl(source.toString() + "[" + track.getTrackHeaderBox().getTrackId() + "]", track);
                trackCollection.addTrack(encryptedTrack);
            } else {
                Mp4TrackImpl plainTrack = new Mp4TrackImpl(source.toString() + "[" + track.getTrackHeaderBox().getTrackId() + "]", track);
                trackCollection.addTrack(plainTrack);
            }
        }
        trackCollection.setMatrix(file.getMovieBox().getMovieHeaderBox().getMatrix());
        return trackCollection;
    }

    public static Movie readTracksFromPath(String path) throws IOException {
        FileDataSourceImpl dataSource = new FileDataSourceImpl(new File(path));
        // On success the data source is left open. On any failure it is closed, a close error is
        // attached as suppressed, and the original exception is rethrown.
        try {
            return readTracks(dataSource);
        } catch (IOException | RuntimeException | Error e) {
            try {
                dataSource.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
    }


}
