package net.fabricmc.api;

/**
 * Stand-in for the Fabric loader's EnvType: the side that a class belongs to.
 */
public enum EnvType {
    CLIENT
}
