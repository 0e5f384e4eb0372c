/*
 * Keeps one JSON file on disk mirrored in rootElement. build() must run first: it creates the
 * folder and file if needed and seeds a new file with the JsonType prefix. It then parses the file
 * and swaps an empty result for an empty object; until then rootElement is null, and lookups, key
 * writes and toString fail. Reads walk dot-separated keys through nested objects and return null,
 * false or 0 when a step is missing. Every write changes rootElement and then rewrites the whole
 * file, pretty-printed.
 */
package de.lannoria.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.regex.Pattern;

public class JsonFile {

    public File folder;
    public File file;
    public JsonType jsonType;
    public JsonElement rootElement;

    /**
     * Cached by build() from the parsed root; reloadFile and fromString replace rootElement
     * without updating them.
     */
    private boolean isObject;
    private boolean isArray;

    public JsonFile(String folderPath, String fileName, JsonType jsonType) {
        this.folder = new File(folderPath);
        // Joined with a forward slash; build() creates only folder, not any subfolder written into
        // fileName.
        this.file = new File(folderPath + "/" + fileName);
        this.jsonType = jsonType;
    }

    public JsonFile build() {
        try {
            if (!this.folder.exists()) {
                this.folder.mkdirs();
            }
            // A new file gets "[]" or "{}" from jsonType, so the first parse finds a value instead
            // of an empty document.
            if (!this.file.exists()) {
                this.file.createNewFile();
                BufferedWriter w = new BufferedWriter(new FileWriter(this.file));
                w.write(this.jsonType.getPrefix());
                w.close();
            }
            JsonReader reader = new JsonReader(new FileReader(file));
            reader.setLenient(true);
            this.rootElement = JsonParser.parseReader(reader);
            reader.close();
            // An empty file parses to JSON null, which is replaced by an empty object and written
            // back. The replacement is an object even when jsonType is ARRAY.
            if (this.rootElement == null || this.rootElement.isJsonNull()) {
                this.rootElement = new JsonObject();
                writeToFile();
                System.out.println("Warning: The json file " + file.getName() + " was empty. A json object was automatically created, but don't clear the file manually, it can break the code.");
            }
            this.isObject = this.rootElement.isJsonObject();
            this.isArray = this.rootElement.isJsonArray();
        } catch (IOException ex) {
            System.out.println("An Error appeared creating json file: " + ex.getMessage());
        }
        return this;
    }

    /**
     * A missing key gives null; a found object or JSON null makes Gson's getAsString throw.
     */
    public String getString(String key) {
        JsonElement currentObject = getElementFromObject(key);

        if (currentObject != null) {
            return currentObject.getAsString();
        }
        return null;
    }

    /**
     * Absent keys read as false, so a stored false and a missing key look the same; a string
     * "true" also reads as true through Gson.
     */
    public boolean getBoolean(String key) {
        JsonElement currentObject = getElementFromObject(key);

        if (currentObject != null) {
            return currentObject.getAsBoolean();
        }
        return false;
    }

    /**
     * Absent keys give 0, here and in getLong and getFloat, so a stored zero and a missing key
     * cannot be told apart.
     */
    public int getInt(String key) {
        JsonElement currentObject = getElementFromObject(key);

        if (currentObject != null) {
            return currentObject.getAsInt();
        }
        return 0;
    }

    public long getLong(String key) {
        JsonElement currentObject = getElementFromObject(key);

        if (currentObject != null) {
            return currentObject.getAsLong();
        }
        return 0;
    }

    public float getFloat(String key) {
        JsonElement currentObject = getElementFromObject(key);

        if (currentObject != null) {
            return currentObject.getAsFloat();
        }
        return 0;
    }

    /**
     * Returns the live nested object: changes to it alter rootElement but reach the file only on
     * the next write. A non-object value makes Gson throw.
     */
    public JsonObject getObject(String key) {
        JsonElement currentObject = getElementFromObject(key);

        if (currentObject != null) {
            return currentObject.getAsJsonObject();
        }
        return null;
    }

    /**
     * Serializes the whole root and replaces the file content; every mutating method ends here, so
     * each single change costs a full rewrite.
     */
    public void writeToFile() {
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(this.file));
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            writer.write(gson.toJson(this.rootElement));
            writer.close();
        } catch (IOException e) {
            System.out.println("Sorry, cannot write to file '" + this.file.getName() + "'. Is the folder protected?");
        }
    }

    /**
     * Replaces rootElement with the file's current content. Only IOException is caught; Gson's
     * unchecked parse exceptions pass to the caller. An empty file leaves a JSON null root here,
     * which build() would have replaced.
     */
    public void reloadFile() {
        try {
            JsonReader reader = new JsonReader(new FileReader(this.file));
            this.rootElement = JsonParser.parseReader(reader);
            reader.close();
        } catch (IOException e) {
            System.out.println("Error appeared on reloading file " + this.file.getName() + ". Message: " + e.getMessage());
        }
    }

    /**
     * Text that fails to parse throws before the assignment and the write, so memory and file stay
     * as they were.
     */
    public void fromString(String jsonString) {
        JsonReader r = new JsonReader(new StringReader(jsonString));
        this.rootElement = JsonParser.parseReader(r);
        this.writeToFile();
    }

    /**
     * Overwrites or creates the value at key and saves. For "a.b.c" the walk enters a and then b,
     * adding an empty object for each one that is missing, and stores c in b. With a trailing dot,
     * as in "a.", split drops the empty tail and the key acts as "a".
     */
    public void set(String key, Object value) {
        JsonElement currentJsonObject = this.rootElement;
        String keyWanted;

        // Dotted keys walk nested objects, creating missing ones on the way
        if (key.contains(".")) {
            String[] splittedKey = key.split(Pattern.quote("."));
            String[] keyObjects = Arrays.copyOf(splittedKey, splittedKey.length -1);
            keyWanted = splittedKey[splittedKey.length-1];
            for (String kObj : keyObjects) {
                // Returns without writing when the path runs into an array; objects added earlier
                // in this walk stay in memory only.
                if (currentJsonObject.isJsonArray()) {
                    System.out.println("Error appeared on go through objects: At least 1 element isn't a object!");
                    return;
                }
                if (currentJsonObject.getAsJsonObject().get(kObj) == null) {
                    currentJsonObject.getAsJsonObject().add(kObj, new JsonObject());
                }
                currentJsonObject = currentJsonObject.getAsJsonObject().get(kObj);
            }
        } else {
            keyWanted = key;
            if (currentJsonObject.isJsonArray()) {
                System.out.println("Error appeared on go through objects: At least 1 element isn't a object!");
                return;
            }
        }

        // The type checks are separate ifs, but the listed types do not overlap, so at most one
        // branch runs. A value of any other type, or null, stores nothing, yet the file is still
        // rewritten.
        if (value instanceof String) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, value.toString());
        }
        if (value instanceof Number) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, (Number) value);
        }
        if (value instanceof Boolean) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, Boolean.parseBoolean(value.toString()));
        }
        if (value instanceof Character) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, value.toString().charAt(0));
        }
        if (value instanceof JsonElement) {
            currentJsonObject.getAsJsonObject().add(keyWanted, (JsonElement) value);
        }
        // The builder's root is added itself, not copied, so later edits to that SimpleJson change
        // this tree too.
        if (value instanceof SimpleJson) {
            currentJsonObject.getAsJsonObject().add(keyWanted, ((SimpleJson) value).toJson());
        }
        this.writeToFile();
    }

    /**
     * Uses the same walk as set but stores the value only when keyWanted is absent, so a saved
     * value wins over the one given. An existing key returns before any write.
     */
    public void ifSet(String key, Object value) {
        JsonElement currentJsonObject = this.rootElement;
        String keyWanted;

        if (key.contains(".")) {
            String[] splittedKey = key.split(Pattern.quote("."));
            String[] keyObjects = Arrays.copyOf(splittedKey, splittedKey.length -1);
            keyWanted = splittedKey[splittedKey.length-1];
            for (String kObj : keyObjects) {
                if (currentJsonObject.isJsonArray()) {
                    System.out.println("Error appeared on go through objects: At least 1 element isn't a object!");
                    return;
                }
                if (currentJsonObject.getAsJsonObject().get(kObj) == null) {
                    currentJsonObject.getAsJsonObject().add(kObj, new JsonObject());
                }
                currentJsonObject = currentJsonObject.getAsJsonObject().get(kObj);
            }
        } else {
            keyWanted = key;
            if (currentJsonObject.isJsonArray()) {
                System.out.println("Error appeared on go through objects: At least 1 element isn't a object!");
                return;
            }
        }

        // The loop tests each container before stepping into it, so this catches a path whose last
        // step lands on an array.
        if (currentJsonObject.isJsonArray()) {
            System.out.println("Error appeared on go through objects: At least 1 element isn't a object!");
            return;
        }

        if (currentJsonObject.getAsJsonObject().has(keyWanted)) {
            return;
        }

        if (value instanceof String) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, value.toString());
        }
        if (value instanceof Number) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, (Number) value);
        }
        if (value instanceof Boolean) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, Boolean.parseBoolean(value.toString()));
        }
        if (value instanceof Character) {
            currentJsonObject.getAsJsonObject().addProperty(keyWanted, value.toString().charAt(0));
        }
        if (value instanceof JsonElement) {
            currentJsonObject.getAsJsonObject().add(keyWanted, (JsonElement) value);
        }
        if (value instanceof SimpleJson) {
            currentJsonObject.getAsJsonObject().add(keyWanted, ((SimpleJson) value).toJson());
        }
        this.writeToFile();
    }

    /**
     * Appends to the given array and then writes rootElement, so only an array reached from this
     * file's root, such as one from getArray, is saved.
     */
    public void add(JsonArray array, Object value) {
        if (value instanceof String) {
            array.add(value.toString());
        }
        if (value instanceof Number) {
            array.add((Number) value);
        }
        if (value instanceof Boolean) {
            array.add(Boolean.parseBoolean(value.toString()));
        }
        if (value instanceof Character) {
            array.add(value.toString().charAt(0));
        }
        if (value instanceof JsonElement) {
            array.add((JsonElement) value);
        }
        if (value instanceof SimpleJson) {
            array.add(((SimpleJson) value).toJson());
        }
        this.writeToFile();
    }

    /**
     * Unlike set, the walk creates nothing. A missing step or final key gives null silently; an
     * array on the path, or a final value that is not an array, prints a message and gives null.
     */
    public JsonArray getArray(String key) {
        JsonElement currentJsonObject = this.rootElement;
        String keyWanted;

        if (key.contains(".")) {
            String[] splittedKey = key.split(Pattern.quote("."));
            String[] keyObjects = Arrays.copyOf(splittedKey, splittedKey.length -1);
            keyWanted = splittedKey[splittedKey.length-1];
            for (String kObj : keyObjects) {
                if (currentJsonObject.isJsonArray()) {
                    System.out.println("Error appeared on go through objects till array: At least 1 element on the way to the array isn't a object!");
                    return null;
                }
                if (currentJsonObject.getAsJsonObject().get(kObj) == null) {
                    return null;
                }
                currentJsonObject = currentJsonObject.getAsJsonObject().get(kObj);
            }
        } else {
            keyWanted = key;
            if (currentJsonObject.isJsonArray()) {
                System.out.println("Error appeared on go through objects till array: At least 1 element on the way to the array isn't a object!");
                return null;
            }
        }

        JsonElement wantedArray = currentJsonObject.getAsJsonObject().get(keyWanted);
        if (wantedArray == null) {
            return null;
        }
        if (wantedArray.isJsonArray()) {
            return wantedArray.getAsJsonArray();
        }
        System.out.println("Error appeared on return array. The requested array isn't an array");
        return null;
    }

    /**
     * Shared lookup behind every typed getter: for "a.b" it returns the value under b inside
     * object a, or null when a or b is absent. A primitive met on the path makes getAsJsonObject
     * throw.
     */
    public JsonElement getElementFromObject(String key) {
        JsonElement currentJsonObject = this.rootElement;
        String keyWanted;

        if (key.contains(".")) {
            String[] splittedKey = key.split(Pattern.quote("."));
            String[] keyObjects = Arrays.copyOf(splittedKey, splittedKey.length -1);
            keyWanted = splittedKey[splittedKey.length-1];
            for (String kObj : keyObjects) {
                if (currentJsonObject.isJsonArray()) {
                    System.out.println("Error appeared on go through objects till array: At least 1 element on the way to the array isn't a object!");
                    return null;
                }
                if (currentJsonObject.getAsJsonObject().get(kObj) == null) {
                    return null;
                }
                currentJsonObject = currentJsonObject.getAsJsonObject().get(kObj);
            }
        } else {
            keyWanted = key;
            if (currentJsonObject.isJsonArray()) {
                System.out.println("Error appeared on go through objects till array: At least 1 element on the way to the array isn't a object!");
                return null;
            }
        }

        return currentJsonObject.getAsJsonObject().get(keyWanted);
    }

    /**
     * Compact one-line form of rootElement, unlike the pretty-printed file; it throws if build()
     * never set a root.
     */
    @Override
    public String toString() {
        return this.rootElement.toString();
    }
}
