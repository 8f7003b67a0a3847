/*
 * Parses a JSON array string into a list of the given class, converting each element with one
 * shared Gson instance.
 */
package com.dalvenix.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonParserUtil {
    public static final Gson gson = new GsonBuilder().create();

    public static <T> List<T> parseJsonList(String json, Class<T> tClass) {
        JsonElement jelement = new JsonParser().parse(json);
        // Input that is not a JSON array makes getAsJsonArray throw; an empty array gives an empty
        // list.
        JsonArray asJsonArray = jelement.getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement element : asJsonArray) {
            list.add(gson.fromJson(element, tClass));
        }
        return list;
    }
}
