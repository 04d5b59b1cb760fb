/*
 * Holds one shared int constant, DEFAULT, set to 0.
 */
package defaults;

public class Defaults {

    public static final int DEFAULT = 0;
}
