package callback;

/**
 * 生日选择回调: told the picked year, month and day (as shown, e.g. "2010", "3", "7") when the
 * user confirms the birthday picker.
 */
public interface OnBirthdaySelectedListener {
    void onBirthdaySelected(String year, String month, String day);
}
