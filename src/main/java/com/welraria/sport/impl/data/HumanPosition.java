package com.welraria.sport.impl.data;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Size;

import cn.welraria.ai.model.PosePoint;

import com.welraria.sport.impl.camera2.CameraConfig;

import java.util.Locale;

import app.context.AppUtils;

/**
 * 人体位置判断
 *
 * Takes the landmarks of one frame (33 points in the pose engine's order, x and y normalised 0..1
 * to the analysed frame) and tells whether the body stands well in the frame:
 * calculating() returns
 * -1 much too far (must come near), -2 a bit far (should come near),
 * -3 much too close (must go back), -4 a bit close (should go back),
 * -5 not in the frame, -6 off the middle of the frame (should move), 1 in position.
 * The movement adapters turn these into their prompt messages.
 *
 * refresh() prepares the frame for drawing: the pose calibrated to the preview
 * (CameraConfig.transformPoint), its bounding rect and the left hand in view pixels. The view is
 * taken as the whole screen, so widthFactor and heightFactor are the screen's size in pixels.
 * The same object is handed to the views in Message.obj and holds the last frame.
 */
public class HumanPosition {

    /**
     * The joint angles shown in the demo screen: left and right arm (at the shoulder, between the
     * trunk and the upper arm), left and right leg (at the hip, between the trunk and the thigh).
     */
    public enum ANGLE {
        LAA, RAA, LLA, RLA
    }

    /**
     * Number of landmarks of a whole body.
     */
    private static final int POINT_COUNT = 33;

    private static final int NOSE = 0;
    private static final int LEFT_SHOULDER = 11;
    private static final int RIGHT_SHOULDER = 12;
    private static final int LEFT_ELBOW = 13;
    private static final int RIGHT_ELBOW = 14;
    private static final int LEFT_INDEX = 19;
    private static final int LEFT_HIP = 23;
    private static final int RIGHT_HIP = 24;
    private static final int LEFT_KNEE = 25;
    private static final int RIGHT_KNEE = 26;
    private static final int LEFT_HEEL = 29;
    private static final int RIGHT_HEEL = 30;

    /**
     * Share of the frame height the body (nose to heels) takes: below MUST_NEAR_LINE the person
     * must come near, below SHOULD_NEAR_LINE should come near, above MUST_FAR_LINE must go back
     * and above SHOULD_FAR_LINE should go back.
     */
    private static final float MUST_NEAR_LINE = 0.35f;
    private static final float SHOULD_NEAR_LINE = 0.5f;
    private static final float SHOULD_FAR_LINE = 0.85f;
    private static final float MUST_FAR_LINE = 0.95f;

    /**
     * The body's middle must stay within this distance of the frame's middle (0.5).
     */
    private static final float CENTER_OFFSET_LINE = 0.3f;

    private volatile PosePoint[] posePoints;

    private volatile PosePoint[] currentPose;

    private volatile RectF currentRect;

    private volatile PointF leftHandPoint;

    private float widthRatio;

    private float heightRatio;

    private float widthFactor;

    private float heightFactor;

    /**
     * Takes the landmarks of the latest frame; null or an incomplete body counts as nobody in the
     * frame.
     */
    public void humanPointCallback(PosePoint[] points) {
        this.posePoints = points != null && points.length >= POINT_COUNT ? points : null;
    }

    /**
     * Evaluates the latest frame; see the class comment for the codes.
     */
    public int calculating() {
        PosePoint[] points = posePoints;
        if (points == null) {
            widthRatio = 0;
            heightRatio = 0;
            return -5;
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PosePoint point : points) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        widthRatio = maxX - minX;
        heightRatio = maxY - minY;
        // Head or feet outside the top or bottom edge: too close when the body fills the height,
        // otherwise not in the frame.
        if (points[NOSE].y < 0 || Math.max(points[LEFT_HEEL].y, points[RIGHT_HEEL].y) > 1) {
            return heightRatio >= MUST_FAR_LINE ? -3 : -5;
        }
        // A side of the body outside the left or right edge.
        if (minX < 0 || maxX > 1) {
            return -5;
        }
        if (heightRatio < MUST_NEAR_LINE) {
            return -1;
        }
        if (heightRatio > MUST_FAR_LINE) {
            return -3;
        }
        if (heightRatio < SHOULD_NEAR_LINE) {
            return -2;
        }
        if (heightRatio > SHOULD_FAR_LINE) {
            return -4;
        }
        if (Math.abs((minX + maxX) / 2 - 0.5f) > CENTER_OFFSET_LINE) {
            return -6;
        }
        return 1;
    }

    /**
     * Prepares the latest frame for the views and returns this object.
     */
    public HumanPosition refresh() {
        DisplayMetrics metrics = AppUtils.getContext().getResources().getDisplayMetrics();
        widthFactor = metrics.widthPixels;
        heightFactor = metrics.heightPixels;
        PosePoint[] points = posePoints;
        if (points == null) {
            currentPose = null;
            currentRect = null;
            leftHandPoint = null;
            return this;
        }
        PointF[] calibrated = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            calibrated[i] = new PointF(points[i].x, points[i].y);
        }
        CameraConfig.getInstance().transformPoint(calibrated);
        PosePoint[] pose = new PosePoint[calibrated.length];
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i < calibrated.length; i++) {
            PosePoint point = new PosePoint();
            point.x = calibrated[i].x;
            point.y = calibrated[i].y;
            pose[i] = point;
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }
        currentPose = pose;
        currentRect = new RectF(left * widthFactor, top * heightFactor, right * widthFactor, bottom * heightFactor);
        leftHandPoint = new PointF(pose[LEFT_INDEX].x * widthFactor, pose[LEFT_INDEX].y * heightFactor);
        return this;
    }

    /**
     * The calibrated pose of the last refresh, normalised 0..1 to the preview; null when nobody
     * was in the frame.
     */
    public PosePoint[] getCurrentPose() {
        return currentPose;
    }

    /**
     * Bounding rect of the last refreshed pose in view pixels, or null.
     */
    public RectF getCurrentRect() {
        return currentRect;
    }

    /**
     * Scale from the normalised pose to view pixels along x.
     */
    public float widthFactor() {
        return widthFactor;
    }

    /**
     * Scale from the normalised pose to view pixels along y.
     */
    public float heightFactor() {
        return heightFactor;
    }

    /**
     * The left hand (index finger landmark) of the last refreshed pose in view pixels, or null.
     */
    public PointF getLeftHandPoint() {
        return leftHandPoint;
    }

    /**
     * Share of the frame width the body took at the last calculating().
     */
    public float getWidthRatio() {
        return widthRatio;
    }

    /**
     * Share of the frame height the body took at the last calculating().
     */
    public float getHeightRatio() {
        return heightRatio;
    }

    /**
     * The angle in whole degrees, e.g. "87°", measured on the analysed frame; "--" when nobody is
     * in the frame.
     */
    public String getHumanAngle(ANGLE angle) {
        PosePoint[] points = posePoints;
        if (points == null) {
            return "--";
        }
        double degree;
        switch (angle) {
            case LAA:
                degree = angle(points[LEFT_HIP], points[LEFT_SHOULDER], points[LEFT_ELBOW]);
                break;
            case RAA:
                degree = angle(points[RIGHT_HIP], points[RIGHT_SHOULDER], points[RIGHT_ELBOW]);
                break;
            case LLA:
                degree = angle(points[LEFT_SHOULDER], points[LEFT_HIP], points[LEFT_KNEE]);
                break;
            default:
                degree = angle(points[RIGHT_SHOULDER], points[RIGHT_HIP], points[RIGHT_KNEE]);
                break;
        }
        return String.format(Locale.getDefault(), "%d°", Math.round(degree));
    }

    /**
     * Angle at the vertex between the rays to a and b, 0..180 degrees. The normalised points are
     * scaled back to the upright frame's shape (the long side is the height in portrait) so that
     * x and y have the same unit.
     */
    private static double angle(PosePoint a, PosePoint vertex, PosePoint b) {
        CameraConfig config = CameraConfig.getInstance();
        Size anaSize = config.getAnaSize();
        float w = anaSize != null ? anaSize.getWidth() : 1;
        float h = anaSize != null ? anaSize.getHeight() : 1;
        if ((config.orientation == Configuration.ORIENTATION_PORTRAIT) == (w > h)) {
            float t = w;
            w = h;
            h = t;
        }
        double ax = (a.x - vertex.x) * w, ay = (a.y - vertex.y) * h;
        double bx = (b.x - vertex.x) * w, by = (b.y - vertex.y) * h;
        double degree = Math.abs(Math.toDegrees(Math.atan2(ay, ax) - Math.atan2(by, bx)));
        return degree > 180 ? 360 - degree : degree;
    }
}
