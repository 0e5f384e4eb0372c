package net.minecraft;

/**
 * Stand-in for the game's command registry access. The stand-in game has no registries, so the
 * registration callback is handed null.
 */
public final class class_7157 {
}
