/*
 * Data holder that Gson fills from the "bmi" object of the standard table: a scale value and a
 * list of bands, each with min and max limits, a rating string and a score. BMICalculateUtil reads
 * the limits of the first four bands by position.
 */
package com.welraria.ui.custome.bmi;

import java.io.Serializable;
import java.util.List;

public class BMIJavaBean implements Serializable {
    private double scale;
    private List<SegmentationDTO> segmentation;

    public double getScale() {
        return scale;
    }

    public List<SegmentationDTO> getSegmentation() {
        return segmentation;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setSegmentation(List<SegmentationDTO> segmentation) {
        this.segmentation = segmentation;
    }

    /**
     * One band; its position in the list, not its rating, decides which band it is.
     */
    public static class SegmentationDTO implements Serializable {
        private double max;
        private double min;
        private String rating;
        private int score;

        public double getMax() {
            return max;
        }

        public double getMin() {
            return min;
        }

        public String getRating() {
            return rating;
        }

        public int getScore() {
            return score;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
