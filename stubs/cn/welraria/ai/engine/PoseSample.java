/*
 * Part of the STAND-IN for the maker's AI SDK (see ActionManager): the pose frames the stand-in
 * replays in place of a camera and a pose model. A setting names the file: the system property
 * "welraria.pose.sample", else stubs/cn/welraria/ai/pose_sample.txt (read from the working
 * directory, the project root). The file holds "fps N" (the replay rate) and one frame a line:
 * 33 landmarks in BlazePose order as 66 numbers "x y", normalised 0..1 to the frame; lines
 * starting with # are comments.
 */
package cn.welraria.ai.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cn.welraria.ai.model.PosePoint;

public final class PoseSample {

    public static final String SETTING = "welraria.pose.sample";
    private static final String DEFAULT_FILE = "stubs/cn/welraria/ai/pose_sample.txt";
    private static final int POINT_COUNT = 33;

    public final float fps;
    public final List<PosePoint[]> frames;

    private PoseSample(float fps, List<PosePoint[]> frames) {
        this.fps = fps;
        this.frames = frames;
    }

    /**
     * Reads the file the setting names.
     */
    public static PoseSample load() {
        String file = System.getProperty(SETTING, DEFAULT_FILE);
        float fps = 0;
        List<PosePoint[]> frames = new ArrayList<>();
        try (BufferedReader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\s+");
                if ("fps".equals(parts[0])) {
                    fps = Float.parseFloat(parts[1]);
                    continue;
                }
                PosePoint[] frame = new PosePoint[POINT_COUNT];
                for (int i = 0; i < POINT_COUNT; i++) {
                    frame[i] = new PosePoint();
                    frame[i].x = Float.parseFloat(parts[2 * i]);
                    frame[i].y = Float.parseFloat(parts[2 * i + 1]);
                }
                frames.add(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException("pose sample " + file + " can not be read", e);
        }
        return new PoseSample(fps, frames);
    }

    /**
     * Time between two frames at the file's rate.
     */
    public long frameMillis() {
        return fps > 0 ? Math.round(1000 / fps) : 1000;
    }
}
