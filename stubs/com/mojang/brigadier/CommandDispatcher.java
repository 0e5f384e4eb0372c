package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher: holds the registered command trees, runs a typed
 * line and lists the completions for a partly typed one. Words are separated by single spaces.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return new LiteralCommandNode<>();
    }

    /** Runs the command that the whole line names; an unknown or incomplete line is an error. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input, arguments);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The completions for the last word of the line, after the words before it are read. */
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int lastSpace = input.lastIndexOf(' ');
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.substring(0, Math.max(lastSpace, 0)), arguments);
        List<String> result = new ArrayList<>();
        if (node != null) {
            CommandContext<S> context = new CommandContext<>(source, arguments);
            String partial = input.substring(lastSpace + 1);
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                child.listSuggestions(context, partial, result);
            }
        }
        return new Suggestions(result);
    }

    /** The node that the words of the line lead to, or null where a word matches no child. */
    private ArgumentBuilder<S, ?> walk(String input, Map<String, Object> arguments) {
        StringReader reader = new StringReader(input);
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            if (node != root && (reader.read() != ' ' || !reader.canRead())) {
                return null;
            }
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> found = null;
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                reader.setCursor(start);
                try {
                    if (child.parse(reader, arguments) && (!reader.canRead() || input.charAt(reader.getCursor()) == ' ')) {
                        found = child;
                        break;
                    }
                } catch (CommandSyntaxException ignored) {
                    // This child can't read the word; the next one may.
                }
            }
            if (found == null) {
                return null;
            }
            node = found;
        }
        return node;
    }
}
