package com.welraria.sport.utils;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraViewSizeUtil {

    /**
     * Keeps sizes that exactly match the aspect ratio and are at least w by h, then returns the
     * smallest by area. The ratio test uses integer division: for 4:3, 1440x1080 passes because
     * 1440*3/4 == 1080. If nothing qualifies, choices[0] is returned, so choices must be
     * non-empty. A zero aspect width throws ArithmeticException.
     */
    public static Size chooseOptimalSize(Size[] choices, int w, int h, Size aspectRatio) {
        // Collect the supported resolutions that are at least as big as the preview Surface
        List<Size> bigEnough = new ArrayList<>();
        int width = aspectRatio.getWidth();
        int height = aspectRatio.getHeight();
        for (Size option : choices) {
            if (option.getHeight() == option.getWidth() * height / width &&
                    option.getWidth() >= w && option.getHeight() >= h) {
                bigEnough.add(option);
            }
        }

        // Pick the smallest of those, assuming we found any
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        } else {
            return choices[0];
        }
    }

    public static class CompareSizesByArea implements Comparator<Size> {

        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }

    }

    /**
     * Returns the first 16:9 size no wider than 1080, for example 960x540. Otherwise it returns
     * the last entry, so an empty array throws.
     */
    public static Size chooseVideoSize(Size[] choices) {
        for (Size size : choices) {
            if (size.getWidth() == size.getHeight() * 16 / 9 && size.getWidth() <= 1080) {
                return size;
            }
        }
        return choices[choices.length - 1];
    }
}
