/*
 * Reads one JSON entry in three shapes with Gson: a raw map of its fields, the same fields as a
 * typed LiveTextPromoModel, and the system id. Each shape picks up only the keys its class
 * declares. getId falls back to an empty string when the id is absent.
 */
package com.galvitor.ui.views.home;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class LiveTextPromoModelParentResponse {

  public LiveTextPromoModelParentResponse(String json) {
    // The three parses are independent, so the same fields object is read both as a generic map
    // and as a typed model.
    parentMap = new Gson().fromJson(json, new TypeToken<LiveTextPromoModelParentMap>(){}.getType());
    parentObject = new Gson().fromJson(json, new TypeToken<LiveTextPromoModelParentObject>(){}.getType());
    data = new Gson().fromJson(json, new TypeToken<LiveTextPromoModelData>(){}.getType());
  }

  public String getId() {
    if (data != null && data.sys != null) {
      String id = data.sys.id;
      if (id != null) {
        return id;
      }
    }
    // Returns an empty string rather than null when sys or its id is absent, so callers need no
    // null check.
    return "";
  }

  public LiveTextPromoModelParentMap getParentMap() {
    return parentMap;
  }

  public LiveTextPromoModelParentObject getParentObject() {
    return parentObject;
  }

  private LiveTextPromoModelParentMap parentMap;
  private LiveTextPromoModelParentObject parentObject;
  private LiveTextPromoModelData data;

  public static class LiveTextPromoModelParentMap {
    public Map<String, Object> getFields() {
      return fields;
    }
    /**
     * Empty when the JSON has no fields key.
     */
    private Map<String, Object> fields = new HashMap<>();
  }

  public static class LiveTextPromoModelParentObject {
    public LiveTextPromoModel getFields() {
      return fields;
    }
    private LiveTextPromoModel fields;
  }

  public static class LiveTextPromoModelData {

    public static class Sys {
      String id;
    }
    Sys sys;
  }
}
