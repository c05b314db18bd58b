/*
 * Keeps a process-wide map from message id to message. cacheMessage stores each message under its
 * id and replaces any earlier message with the same id.
 */
package fentetec.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageCache {
    public static int sequence;
    public static final Map messageCache;
    public static final boolean enabled = true;

    static {
        // The map is synchronized, and cacheMessage also holds the map's own lock while it writes.
        Map map = Collections.synchronizedMap(new HashMap());
        messageCache = map;
    }

    public static void cacheMessage(app.events.Message2 message) {
        runtime.Intrinsics.checkNotNullParameter(message, "message");
        Map map = messageCache;
        runtime.Intrinsics.checkNotNullExpressionValue(map, "messageCache");
        synchronized (map) {
            map.put(message.id, message);
        }
    }
}
