package net.minecraft;

/**
 * Stand-in for the game's sound categories; only the one that the mod plays in.
 */
public enum class_3419 {
    field_15248
}
