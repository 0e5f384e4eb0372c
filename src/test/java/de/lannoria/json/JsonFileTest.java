/*
 * Tests JsonFile against a temporary folder: each test opens a file, changes it through dotted key
 * paths, then opens it again from disk. The second JsonFile reads the file anew, so its values
 * prove that the first one saved them.
 */
package de.lannoria.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonFileTest {
    @TempDir
    Path dir;

    private JsonFile open(String name, JsonType type) {
        return new JsonFile(dir.toString(), name, type).build();
    }

    @Test
    void dottedKeysAreSetKeptAndRead() {
        JsonFile json = open("a.json", JsonType.OBJECT);
        json.set("a.b.text", "x");
        json.set("a.n", 5);
        json.set("flag", true);
        // a.n already holds 5, so this write is skipped; a.c.big is absent, so the next call
        // creates the object c and stores the long.
        json.ifSet("a.n", 7);
        json.ifSet("a.c.big", 9L);

        JsonFile again = open("a.json", JsonType.OBJECT);
        assertEquals("x", again.getString("a.b.text"));
        assertEquals(5, again.getInt("a.n"));
        assertEquals(9L, again.getLong("a.c.big"));
        assertTrue(again.getBoolean("flag"));
        // Absent paths read as null for strings and objects, false for booleans and 0 for ints.
        assertNull(again.getString("a.missing"));
        assertNull(again.getObject("no.such.path"));
        assertFalse(again.getBoolean("a.b.none"));
        assertEquals(0, again.getInt("none"));
    }

    @Test
    void newFilesAreSeededAndAnArrayRootTakesNoKeys() throws IOException {
        open("o.json", JsonType.OBJECT);
        JsonFile array = open("l.json", JsonType.ARRAY);
        // A new object file is written as {} at once.
        assertEquals("{}", Files.readString(dir.resolve("o.json")));
        // A root array has no keys, so set and ifSet leave the file as [] and reads find nothing.
        array.set("k", 1);
        array.ifSet("k.j", 1);
        assertEquals("[]", Files.readString(dir.resolve("l.json")));
        assertNull(array.getString("k"));
    }

    @Test
    void arraysGrowAndRootsAreReplaced() throws IOException {
        JsonFile json = open("a.json", JsonType.OBJECT);
        json.fromString("{\"list\":{\"items\":[1]}}");
        // add appends to the array found by path and saves, as the second open shows.
        json.add(json.getArray("list.items"), "two");
        assertEquals("{\"list\":{\"items\":[1,\"two\"]}}", open("a.json", JsonType.OBJECT).toString());

        Files.writeString(dir.resolve("a.json"), "{\"v\":3}");
        // reloadFile picks up a write made outside the object.
        json.reloadFile();
        assertEquals(3, json.getInt("v"));
    }

    @Test
    void simpleJsonKeepsItsValueTypes() {
        JsonFile json = open("a.json", JsonType.OBJECT);
        // 16777217 is 2^24 + 1, which a float can't hold exactly, so the expected text proves that
        // ints stay ints beside a float.
        json.set("s", new SimpleJson(JsonType.OBJECT).add("n", 16777217).add("m", 5).add("f", 0.5f));
        assertEquals("{\"s\":{\"n\":16777217,\"m\":5,\"f\":0.5}}", open("a.json", JsonType.OBJECT).toString());
    }

    @Test
    void anEmptyFileBecomesAnObject() throws IOException {
        // An empty file opens as an object, and ifSet then builds the nested a.b.
        Files.writeString(dir.resolve("e.json"), "");
        JsonFile json = open("e.json", JsonType.OBJECT);
        json.ifSet("a.b", 1);
        assertEquals(1, json.getInt("a.b"));
    }
}
