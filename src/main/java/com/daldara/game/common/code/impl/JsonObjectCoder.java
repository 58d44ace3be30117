/*
 * Parses JSON object text into a HashMap, turning nested objects into maps recursively, and falls
 * back to the caller's default when the text is not a JSON object.
 */
package com.daldara.game.common.code.impl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonObjectCoder {

    public Map<String, Object> decode(String text, Map<String, Object> defaultValue) {
        try {
            return toMap(new JSONObject(text));
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    private Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            // Only nested objects become maps; arrays stay JSONArray and JSON null stays
            // JSONObject.NULL, so callers must handle those types themselves.
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
