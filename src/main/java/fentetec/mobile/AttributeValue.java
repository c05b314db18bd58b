package fentetec.mobile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An attribute value (a typed value or a date) that can be emptied with clear before being written as JSON.
 */
public interface AttributeValue {
    void clear();
    JSONObject toJson() throws JSONException;
}
