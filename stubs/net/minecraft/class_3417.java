package net.minecraft;

/**
 * Stand-in for the game's sound events; only the one that the mod plays.
 */
public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_14622 = new class_6880.class_6883<>(new class_3414("field_14622"));
}
