/*
 * Offers one static log method whose body does nothing with the message.
 */
package app.util2;

public class Logger {

    public static void log(String msg) {
    }

}
