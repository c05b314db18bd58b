package fentetec.mobile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A date value that can be emptied with clear before being written as JSON.
 */
public interface DateHolder {
    void clear();
    JSONObject toJson() throws JSONException;
}
