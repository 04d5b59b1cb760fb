/*
 * Stand-in for the maker's log library (cn.welraria.log), which the registry does not serve: the
 * release-mode file printer that app.core.LogManager builds. Written from that caller; it hands
 * the work on to xlog's served FilePrinter.
 */
package cn.welraria.log;

import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

/**
 * Writes each line to a daily file in the log folder, named by the prefix and the date.
 */
public class XlogPrinter implements Printer {

    private final Printer files;

    private XlogPrinter(Builder builder) {
        String prefix = builder.namePrefix;
        files = new FilePrinter.Builder(builder.logDir)
                .fileNameGenerator(new DateFileNameGenerator() {
                    @Override
                    public String generateFileName(int logLevel, long timestamp) {
                        return prefix + super.generateFileName(logLevel, timestamp);
                    }
                })
                .build();
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        files.println(logLevel, tag, msg);
    }

    public static class Builder {
        private final String logDir;
        private String namePrefix = "";
        private String cacheDir;

        public Builder(String logDir) {
            this.logDir = logDir;
        }

        public Builder namePrefix(String namePrefix) {
            this.namePrefix = namePrefix;
            return this;
        }

        /** The library's memory-mapped buffer folder; lines here go straight to the log folder. */
        public Builder cacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public XlogPrinter build() {
            return new XlogPrinter(this);
        }
    }
}
