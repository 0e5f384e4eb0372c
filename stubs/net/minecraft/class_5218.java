package net.minecraft;

/**
 * Stand-in for the game's world save paths, each a folder inside the world folder; field_24188 is
 * the world folder's root.
 */
public record class_5218(String relativePath) {
    public static final class_5218 field_24188 = new class_5218(".");
}
