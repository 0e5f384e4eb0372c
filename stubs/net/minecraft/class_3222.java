package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's server player: prints what it is sent on the server's console, and an
 * action-bar text only when it differs from the one shown.
 */
public class class_3222 {
    private final MinecraftServer server;
    private int permissionLevel;
    private String actionBar;

    public class_3222(MinecraftServer server) {
        this.server = server;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    /** Plays a sound to this player. */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        receive("[sound] " + sound.id() + " " + category + " volume " + volume + " pitch " + pitch);
    }

    /** Sends a message to this player, on the action bar when the flag is true. */
    public void method_7353(class_2561 message, boolean overlay) {
        String text = message.getString();
        if (!overlay) {
            receive("[chat] " + text);
        } else if (!text.equals(actionBar)) {
            actionBar = text;
            receive("[action bar] " + text);
        }
    }

    void receive(String line) {
        server.console.accept(line);
    }
}
