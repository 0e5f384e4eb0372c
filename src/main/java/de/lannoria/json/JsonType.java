/*
 * Root kinds a JsonFile can start with, each holding the text for a new file.
 */
package de.lannoria.json;

public enum JsonType {

    ARRAY("[]"),
    OBJECT("{}");

    String prefix;

    JsonType(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return this.prefix;
    }
}
