package app.util;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public final class EmailValidator {
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private EmailValidator() {
    }

    /** True for an address of the form name@domain.tld; null and "" are invalid. */
    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
