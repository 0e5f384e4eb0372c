/*
 * Builds a JSON object or array in memory for handing to JsonFile, which stores the root it gets
 * from toJson. Overloads with a key work only on an object root, and those without a key only on
 * an array root. On a mismatch a message is printed and nothing changes. Every add returns this so
 * calls chain, e.g. new SimpleJson(JsonType.OBJECT).add("name", "x").add("count", 3).
 */
package de.lannoria.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SimpleJson {

    public JsonElement rootElement;

    /**
     * OBJECT gives an object root; ARRAY, and also null, give an array root, since the else takes
     * every other value.
     */
    public SimpleJson(JsonType jsonType) {
        if (jsonType == JsonType.OBJECT) {
            this.rootElement = new JsonObject();
        } else {
            this.rootElement = new JsonArray();
        }
    }

    /**
     * A repeated key replaces the earlier value, as Gson's addProperty does.
     */
    public SimpleJson add(String key, String value) {
        if (rootElement.isJsonObject()) {
            rootElement.getAsJsonObject().addProperty(key, value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an object!");
        }
        return this;
    }

    public SimpleJson add(String key, int value) {
        if (rootElement.isJsonObject()) {
            rootElement.getAsJsonObject().addProperty(key, value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an object!");
        }
        return this;
    }

    public SimpleJson add(String key, float value) {
        if (rootElement.isJsonObject()) {
            rootElement.getAsJsonObject().addProperty(key, value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an object!");
        }
        return this;
    }

    public SimpleJson add(String key, long value) {
        if (rootElement.isJsonObject()) {
            rootElement.getAsJsonObject().addProperty(key, value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an object!");
        }
        return this;
    }

    public SimpleJson add(String key, boolean value) {
        if (rootElement.isJsonObject()) {
            rootElement.getAsJsonObject().addProperty(key, value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an object!");
        }
        return this;
    }

    public SimpleJson add(String key, JsonElement value) {
        if (rootElement.isJsonObject()) {
            rootElement.getAsJsonObject().add(key, value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an object!");
        }
        return this;
    }

    public SimpleJson add(String value) {
        if (rootElement.isJsonArray()) {
            rootElement.getAsJsonArray().add(value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an array!");
        }
        return this;
    }

    /**
     * There is no keyless int or long overload, so add(3) on an array widens to this float
     * version; an int such as 16777217 is then stored as 16777216.
     */
    public SimpleJson add(float value) {
        if (rootElement.isJsonArray()) {
            rootElement.getAsJsonArray().add(value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an array!");
        }
        return this;
    }

    public SimpleJson add(boolean value) {
        if (rootElement.isJsonArray()) {
            rootElement.getAsJsonArray().add(value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an array!");
        }
        return this;
    }

    public SimpleJson add(JsonElement value) {
        if (rootElement.isJsonArray()) {
            rootElement.getAsJsonArray().add(value);
        } else {
            System.out.println("Error in SimpleJson class: root element isn't an array!");
        }
        return this;
    }

    /**
     * Returns the live root, not a copy, so adding to this builder after passing it on also
     * changes the stored tree.
     */
    public JsonElement toJson() {
        return this.rootElement;
    }
}
