// Stand-in for the game's class net.minecraft.util.GsonHelper: typed reads from JSON.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** The long under the key; missing or not a number throws. */
    public static long m_13921_(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element instanceof JsonPrimitive primitive && primitive.isNumber()) {
            return primitive.getAsLong();
        }
        throw new JsonSyntaxException(element == null ? "Missing " + key + ", expected to find a Long" : "Expected " + key + " to be a Long");
    }

    /** The boolean under the key, or the fallback when it is missing. */
    public static boolean m_13855_(JsonObject json, String key, boolean fallback) {
        JsonElement element = json.get(key);
        if (element == null) {
            return fallback;
        }
        if (element instanceof JsonPrimitive primitive && primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a Boolean");
    }
}
