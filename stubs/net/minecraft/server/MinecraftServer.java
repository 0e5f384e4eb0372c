package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

/**
 * Stand-in for the game's server, not the game: it loads the mods, fires their hooks, ticks 20
 * times a second and takes console lines for its one player and for the console itself. Started
 * by mvn -q compile exec:java with run/ as the game folder; -Dexec.args=singleplayer makes it an
 * integrated singleplayer server.
 */
public class MinecraftServer {
    private final Path gameDir;
    private final boolean singleplayer;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3324 playerList = new class_3324();
    private final class_3222 player = new class_3222(this);
    private boolean running;

    /** Where every line that the server prints goes. */
    public Consumer<String> console = System.out::println;

    public MinecraftServer(Path gameDir, boolean singleplayer) {
        this.gameDir = gameDir;
        this.singleplayer = singleplayer;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of("run"), args.length > 0 && args[0].equals("singleplayer"));
        server.start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
                // The console is gone: stop as at its end.
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            long next = System.nanoTime() + 50_000_000;
            for (String line = lines.poll(); line != null && server.running; line = lines.poll()) {
                server.handle(line);
            }
            if (server.running) {
                server.tick();
            }
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
    }

    public boolean method_3724() {
        return singleplayer;
    }

    public Path method_27050(class_5218 path) {
        return gameDir.resolve("world").resolve(path.relativePath()).normalize();
    }

    public int method_3788() {
        return playerList.method_14571().size();
    }

    public class_3324 method_3760() {
        return playerList;
    }

    /** Loads the mods, lets them register their commands, puts the player online and fires SERVER_STARTED. */
    public void start() throws IOException, ReflectiveOperationException {
        FabricLoader.getInstance().load(gameDir);
        class_2170.class_5364 environment = singleplayer ? class_2170.class_5364.INTEGRATED : class_2170.class_5364.DEDICATED;
        CommandRegistrationCallback.EVENT.listeners().forEach(callback -> callback.register(dispatcher, null, environment));
        playerList.method_14571().add(player);
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(callback -> callback.onServerStarted(this));
        running = true;
        console.accept("Started the " + environment.name().toLowerCase() + " server in " + gameDir);
    }

    /** One server tick. */
    public void tick() {
        ServerTickEvents.START_SERVER_TICK.listeners().forEach(callback -> callback.onStartTick(this));
    }

    /**
     * One console line: /command as the player, /command ending in a Tab, op, deop, leave, join,
     * stop, or any other line as a command from the console.
     */
    public void handle(String line) {
        List<class_3222> online = playerList.method_14571();
        if (line.startsWith("/")) {
            command(new class_2168(this, player), line.substring(1), online.contains(player));
            return;
        }
        switch (line.strip()) {
            case "op" -> player.setPermissionLevel(4);
            case "deop" -> player.setPermissionLevel(0);
            case "leave" -> online.remove(player);
            case "join" -> {
                if (!online.contains(player)) {
                    online.add(player);
                }
            }
            case "stop" -> {
                stop();
                return;
            }
            case "" -> {
                return;
            }
            default -> {
                command(new class_2168(this, null), line.strip(), true);
                return;
            }
        }
        console.accept("Done: " + line.strip() + " (players online: " + online.size() + ")");
    }

    private void command(class_2168 source, String command, boolean playerOnline) {
        try {
            if (command.endsWith("\t")) {
                String partial = command.substring(0, command.length() - 1);
                console.accept("Suggestions: " + String.join(" ", dispatcher.getCompletionSuggestions(partial, source).getList()));
            } else if (!playerOnline) {
                console.accept("The player is not online; type join first");
            } else {
                dispatcher.execute(command, source);
            }
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_30163(e.getMessage()));
        }
    }

    /** Fires SERVER_STOPPING and ends the tick loop. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.listeners().forEach(callback -> callback.onServerStopping(this));
        running = false;
        console.accept("Stopped the server");
    }
}
