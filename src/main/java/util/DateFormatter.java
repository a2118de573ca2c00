package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats message times (milliseconds since the epoch) in the device's time zone.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * The stored timestamp text of a message, e.g. 2024-05-31 18:04:59.
     */
    public static String formatTimestamp(long timeInMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * The day of a message, e.g. 31/05/2024.
     */
    public static String formatDate(long timeInMillis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * The time of a message, e.g. 18:04.
     */
    public static String formatTime(long timeInMillis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeInMillis));
    }
}
