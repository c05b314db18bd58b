/*
 * Holds an optional date attribute and writes it as a JSON object with type "date" and a value in
 * seconds since the epoch, or JSON null once clear has run.
 */
package fentetec.mobile;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class DateValue implements AttributeValue {
    public Date date;

    public DateValue(Date date) {
        this.date = date;
    }

    @Override
    public final void clear() {
        this.date = null;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        Date date = this.date;
        // Integer division drops the milliseconds, so 1700000000999 ms is written as 1700000000.
        object.put("value", date == null ? JSONObject.NULL : Long.valueOf(date.getTime() / 1000));
        object.put("type", "date");
        return object;
    }
}
