package net.minecraft;

/**
 * Stand-in for the game's text: translatable texts and literals, made as class_5250.
 */
public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    static class_2561 method_30163(String text) {
        return new class_5250(text, null);
    }

    String getString();
}
