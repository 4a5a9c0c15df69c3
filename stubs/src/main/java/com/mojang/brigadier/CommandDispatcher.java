// Stand-in for Brigadier's CommandDispatcher: the command tree, running a line and listing its Tab completions.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null, null);

    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    /** Runs the line (words split by single spaces); an unknown or incomplete line, or a bad argument, throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<CommandSyntaxException> errors = new ArrayList<>();
        CommandNode<S> end = root.walk(new StringReader(input), source, arguments, errors);
        if (end == null) {
            throw errors.isEmpty() ? new CommandSyntaxException("Unknown or incomplete command, see below for error") : errors.get(0);
        }
        return end.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** What Tab lists for the last word of a chat line (a leading "/" is skipped), sorted as the game shows them. */
    public List<String> getCompletionSuggestions(String input, S source) {
        StringReader reader = new StringReader(input);
        reader.setCursor(input.startsWith("/") ? 1 : 0);
        TreeSet<String> result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
        root.complete(reader, Math.max(input.lastIndexOf(' ') + 1, reader.getCursor()), source, new HashMap<>(), result);
        return new ArrayList<>(result);
    }
}
