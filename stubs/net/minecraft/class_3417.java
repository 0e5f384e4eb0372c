package net.minecraft;

/**
 * Stand-in for the game's sound events; only the one that the mod plays.
 */
public final class class_3417 {
    public static final Reference<Sound> field_14622 = new Reference<>(new Sound("field_14622"));

    /** A registered entry; comp_349 is its value. */
    public record Reference<T>(T comp_349) {
    }

    public record Sound(String id) {
    }
}
