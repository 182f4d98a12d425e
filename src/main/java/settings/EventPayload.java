package settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an event's payload.
 */
public final class EventPayload {
    public final Map<String, String> payload = new HashMap<>();

    /** Returns the payload labelled with the widget kind. */
    public Map<String, String> withWidget(String label) {
        payload.put("widget", label);
        return payload;
    }
}
