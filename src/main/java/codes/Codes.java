/*
 * Shared int constants: DEFAULT is 0 and LIMIT is 4.
 */
package codes;

public class Codes {

    public static final int DEFAULT = 0;
    public static final int LIMIT = 4;

}
