package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for the game's command source; here always the one player.
 */
public class class_2168 {
    private final Player player;

    public class_2168(Player player) {
        this.player = player;
    }

    public Player method_44023() {
        return player;
    }

    /** Sends an error to the source. */
    public void method_9213(class_2561 message) {
        player.receive("[error] " + message.getString());
    }

    /** Sends feedback to the source; the stand-in has no other operator to tell. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }
}
