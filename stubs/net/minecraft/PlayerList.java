package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's player manager.
 */
public class PlayerList {
    private final List<Player> players = new ArrayList<>();

    /** The online players. */
    public List<Player> method_14571() {
        return players;
    }
}
