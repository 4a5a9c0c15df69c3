// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the line, else throws the first argument error met or a generic one. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<CommandSyntaxException> errors = new ArrayList<>();
        Command<S> command = root.walk(new StringReader(input), source, arguments, errors, null);
        if (command == null)
            throw errors.isEmpty() ? new CommandSyntaxException("Unknown or incomplete command, see below for error") : errors.get(0);
        return command.run(new CommandContext<>(source, arguments));
    }

    /** What Tab lists for the last word of the line. */
    public List<String> getCompletionSuggestions(String input, S source) {
        List<String> completions = new ArrayList<>();
        root.walk(new StringReader(input), source, new HashMap<>(), new ArrayList<>(), completions);
        return completions;
    }
}
