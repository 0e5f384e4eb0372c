package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's mutable text: a literal, or a translatable key that getString resolves
 * from the loaded mods' en_us.json, filling its %s with the arguments. A key that no file has
 * shows itself.
 */
public final class class_5250 implements class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String keyOrText;
    private final Object[] args;

    class_5250(String keyOrText, Object[] args) {
        this.keyOrText = keyOrText;
        this.args = args;
    }

    /** Loads assets/<modId>/lang/en_us.json from the class path, where the mod has one. */
    public static void loadLanguage(String modId) throws IOException {
        InputStream in = class_5250.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
        if (in == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    @Override
    public String getString() {
        String format = args == null ? null : LANGUAGE.get(keyOrText);
        if (format == null) {
            return keyOrText;
        }
        return String.format(format, Arrays.stream(args)
                .map(arg -> arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)).toArray());
    }
}
