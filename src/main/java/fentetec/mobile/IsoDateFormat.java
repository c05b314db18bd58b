/*
 * Shared formatter for timestamps with milliseconds and a numeric zone offset, fixed to UTC once
 * in the static initializer.
 */
package fentetec.mobile;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class IsoDateFormat {
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    static {
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
