/*
 * Stand-in for the landmark type of the maker's AI SDK (cn.welraria.ai.model.PosePoint), which no
 * registry serves. The sport code reads x and y of each point, normalised 0..1 to the analysed
 * frame, in an array of the body's landmarks (indexes 11..32 are read: shoulders, elbows, wrists,
 * index fingers, hips, knees, ankles, heels, feet).
 */
package cn.welraria.ai.model;

public class PosePoint {

    public float x;

    public float y;
}
