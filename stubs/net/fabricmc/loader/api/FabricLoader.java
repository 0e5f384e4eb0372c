package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Enumeration;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_5250;

/**
 * Stand-in for the Fabric loader: the game folder of the running server, and the mods found on
 * the class path, loaded once per process as the real loader does. Only main entrypoints are
 * created: the stand-in is a server, which loads no client entrypoint.
 */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return Loader.INSTANCE;
    }

    Path getGameDir();

    Path getConfigDir();

    /** Points the loader at the starting server's game folder; the first call loads the mods. */
    void load(Path gameDir) throws IOException, ReflectiveOperationException;

    /** The one loader of the process. */
    final class Loader implements FabricLoader {
        private static final Loader INSTANCE = new Loader();

        private Path gameDir = Path.of("run");
        private boolean modsLoaded;

        @Override
        public Path getGameDir() {
            return gameDir;
        }

        @Override
        public Path getConfigDir() {
            return gameDir.resolve("config");
        }

        @Override
        public void load(Path gameDir) throws IOException, ReflectiveOperationException {
            this.gameDir = gameDir;
            if (modsLoaded) {
                return;
            }
            modsLoaded = true;
            Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                JsonObject mod;
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mod = JsonParser.parseReader(reader).getAsJsonObject();
                }
                class_5250.loadLanguage(mod.get("id").getAsString());
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has("main")) {
                    for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                        ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
                    }
                }
            }
        }
    }
}
