package app.util;


import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串格式化工具类
 */
public final class StringFormatUtils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final String[] CHINESE_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] STAGE_PREFIX = {"", "", "初", "高", "大"};

    private StringFormatUtils() {
    }

    /** The count as text. */
    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    /**
     * Size in B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        return formatFileSizeWithPattern(size, "0.0");
    }

    /**
     * Size in B, KB, MB or GB, the number written with the DecimalFormat pattern, e.g.
     * (5_242_880, "#") gives "5MB".
     */
    public static String formatFileSizeWithPattern(long size, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        if (size < 1024) {
            return format.format(size) + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** The text without any whitespace; null stays null. */
    public static String removeSpaces(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }

    /** The text without characters that a file name cannot hold; null stays null. */
    public static String removeSpecialChars(String text) {
        return text == null ? null : text.replaceAll("[\\\\/:*?\"<>|\\s]", "");
    }

    /**
     * Grade and class label, e.g. "三年级2班", "初一3班", "高二1班", "大一5班". The grade number
     * is the student health standard code: tens digit = stage (1 primary, 2 junior, 3 senior,
     * 4 university), units digit = year in the stage; a one-digit grade takes the stage from
     * level.
     */
    public static String getGradeName(Integer classNumber, Integer gradeNumber, int level) {
        int grade = gradeNumber == null ? 0 : gradeNumber;
        int stage = grade >= 10 ? grade / 10 : level;
        int year = grade >= 10 ? grade % 10 : grade;
        StringBuilder name = new StringBuilder();
        if (year > 0 && year <= 10) {
            if (stage >= 2 && stage < STAGE_PREFIX.length) {
                name.append(STAGE_PREFIX[stage]).append(CHINESE_NUMBERS[year]);
            } else {
                name.append(CHINESE_NUMBERS[year]).append("年级");
            }
        }
        if (classNumber != null && classNumber > 0) {
            name.append(classNumber).append("班");
        }
        return name.toString();
    }
}
