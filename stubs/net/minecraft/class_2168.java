package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's command source: the one player's, or the server console's, which has
 * no player and permission level 4.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    /** The player, or null for the console. */
    public class_3222 method_44023() {
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public boolean method_9259(int level) {
        return player == null ? level <= 4 : player.method_5687(level);
    }

    /** Sends an error to the source. */
    public void method_9213(class_2561 message) {
        send("[error] " + message.getString());
    }

    /** Sends feedback to the source; the stand-in has no other operator to tell. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (player == null) {
            send("[console] " + feedback.get().getString());
        } else {
            player.method_7353(feedback.get(), false);
        }
    }

    private void send(String line) {
        if (player == null) {
            server.console.accept(line);
        } else {
            player.receive(line);
        }
    }
}
