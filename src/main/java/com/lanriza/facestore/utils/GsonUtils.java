/*
 * Static helpers that turn JSON text into objects, using a fresh Gson instance on each call.
 */
package com.lanriza.facestore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonUtils {
    public static <T> T parseJSON(String json, Class<T> classOfT) {
        return (new Gson()).fromJson(json, classOfT);
    }

    public static <T> T parseJSON(String json, Type listClassType) {
        return (new Gson()).fromJson(json, listClassType);
    }

    public static <T> List<T> jsonToList(String json, Class<? extends T[]> clazz) {
        // The result is a fixed-size list backed by the parsed array, so add and remove are
        // unsupported.
        return Arrays.asList((new Gson()).fromJson(json, clazz));
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // Parsing goes through JsonObject elements because T is erased at runtime; each element is
        // then converted with the concrete class. The input must be a JSON array of objects.
        Type type = new TypeToken<ArrayList<JsonObject>>() {}.getType();
        ArrayList<JsonObject> jsonObjects = (new Gson()).fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add((new Gson()).fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    private GsonUtils() {}
}
