package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's LiteralArgumentBuilder: a fixed word of a command.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        return reader.readUnquotedString().equals(literal);
    }

    @Override
    public void listSuggestions(CommandContext<S> context, String partial, List<String> result) {
        // Case-sensitive here, unlike Brigadier, which matches the partial word ignoring case.
        if (literal.startsWith(partial)) {
            result.add(literal);
        }
    }
}
