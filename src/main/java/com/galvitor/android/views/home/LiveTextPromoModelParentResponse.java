/*
 * Parses one JSON response three separate times into three views. One is a raw map of "fields" for
 * generic lookups. One is a typed LiveTextPromoModel built from the same "fields". The last reads
 * only "sys.id". Every parse runs in the constructor, so the getters just return the stored
 * results.
 */
package com.galvitor.android.views.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class LiveTextPromoModelParentResponse {

    /**
     * The map starts empty, so it is non-null even when the JSON lacks "fields".
     */
    public static class LiveTextPromoModelParentMap {


        private Map<String, Object> fields;

        public LiveTextPromoModelParentMap() {
            fields = new HashMap<>();
        }

        public Map<String, Object> getFields() {
            return fields;
        }
    }

    public static class LiveTextPromoModelParentObject {

        private LiveTextPromoModel fields;

        public LiveTextPromoModel getFields() {
            return fields;
        }
    }

    /**
     * Captures only the id nested under "sys"; all other keys are ignored by Gson.
     */
    static class LiveTextPromoModelData {

        Sys sys;

        static class Sys {

            String id;
        }
    }

    private LiveTextPromoModelParentObject parentObject;

    private LiveTextPromoModelParentMap parentMap;

    private LiveTextPromoModelData data;

    public LiveTextPromoModelParentResponse(String json) {

        parentMap = new Gson().fromJson(json, new TypeToken<LiveTextPromoModelParentMap>(){}.getType());

        parentObject = new Gson().fromJson(json, new TypeToken<LiveTextPromoModelParentObject>(){}.getType());

        data = new Gson().fromJson(json, new TypeToken<LiveTextPromoModelData>(){}.getType());

    }

    /**
     * Returns an empty string rather than null when the id is missing at any level.
     */
    public String getId() {
        if (data == null || data.sys == null || data.sys.id == null) {
            return "";
        }
        return data.sys.id;
    }

    public LiveTextPromoModelParentObject getParentObject() {
        return parentObject;
    }

    public LiveTextPromoModelParentMap getParentMap() {
        return parentMap;
    }
}
