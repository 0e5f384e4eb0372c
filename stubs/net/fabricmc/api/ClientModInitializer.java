package net.fabricmc.api;

/**
 * Stand-in for the Fabric loader's ClientModInitializer: a mod's client entrypoint, which a
 * server never loads.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
