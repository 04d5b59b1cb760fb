// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. One day of the calendar, with the marks
// ("schemes") the app puts on it.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.List;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    /** 1 to 12. */
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** True when the day belongs to the month being shown. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** True for today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public boolean hasScheme() {
        return (scheme != null && !scheme.isEmpty()) || (schemes != null && !schemes.isEmpty());
    }

    /** Copies the marks of another Calendar of the same day onto this one. */
    void mergeScheme(Calendar other) {
        if (other == null) {
            scheme = null;
            schemeColor = 0;
            schemes = null;
            return;
        }
        scheme = other.scheme;
        schemeColor = other.schemeColor;
        schemes = other.schemes;
    }

    /** Local midnight of this day, in epoch milliseconds. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public int compareTo(Calendar o) {
        return Integer.compare(key(), o.key());
    }

    private int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return key();
    }

    /** yyyyMMdd; the key of CalendarView#setSchemeDate. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /** One mark on a day: an app-defined type, a colour and a text. */
    public static final class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;

        public Scheme(int type, int shcemeColor, String scheme) {
            this.type = type;
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
        }

        public int getType() {
            return type;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
