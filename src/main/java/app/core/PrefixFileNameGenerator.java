package app.core;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

/**
 * xlog file names for {@link LogManager}'s debug printer: the per-process prefix (for example
 * "log_main_") followed by xlog's date name, so each process gets one file per day.
 */
public class PrefixFileNameGenerator extends DateFileNameGenerator {

    public final String prefix;

    public PrefixFileNameGenerator(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return prefix + super.generateFileName(logLevel, timestamp);
    }
}
