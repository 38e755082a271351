/*
 * Converts between Date and "yyyy-MM-dd HH:mm:ss" text so Room can keep Date values in TEXT
 * columns. Both directions share one formatter under the class lock.
 */
package com.selrivik.Database;

import androidx.room.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampConverter {
    /**
     * The formatter is static and shared; SimpleDateFormat is not thread-safe, so the conversions
     * are synchronized.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @TypeConverter
    public static synchronized Date fromTimestamp(String value) {
        try {
            // A null column gives null, and so does unparseable text, because the ParseException
            // is caught and the method falls through to return null.
            return value == null ? null : dateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  null;
    }

    @TypeConverter
    public static synchronized String dateToTimestamp(Date date) {
        return date == null ? null : dateFormat.format(date.getTime());
    }

}
