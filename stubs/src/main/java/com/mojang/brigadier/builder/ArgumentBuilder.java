// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;
    protected SuggestionProvider<S> suggestions;

    ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Keeps the child builder live and keeps same-named children side by side, unlike Brigadier,
     * which builds the child during this call and merges children that share a name.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    /** Reads this node into arguments; false unless it matches and the line ends or a space follows. */
    private boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type != null)
            arguments.put(name, type.parse(reader));
        else if (reader.getString().startsWith(name, reader.getCursor()))
            reader.setCursor(reader.getCursor() + name.length());
        else
            return false;
        return !reader.canRead() || reader.peek() == ' ';
    }

    /** The command the rest of the line leads to, via the usable children in order; when completing, adds what Tab lists for the last word. */
    public Command<S> walk(StringReader reader, S source, Map<String, Object> arguments, List<CommandSyntaxException> errors, List<String> completions) {
        int start = reader.getCursor();
        String input = reader.getString();
        // Tries every usable child in insertion order and takes the first that yields a command,
        // whereas Brigadier tries only the matching literal when one exists.
        for (ArgumentBuilder<S, ?> child : children) {
            reader.setCursor(start);
            if (!child.requirement.test(source))
                continue;
            try {
                if (completions != null && start == input.lastIndexOf(' ') + 1) {
                    if (child.type == null && child.name.toLowerCase().startsWith(input.substring(start).toLowerCase()))
                        completions.add(child.name);
                    else if (child.suggestions != null)
                        completions.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(input, start)).join());
                } else if (child.parse(reader, arguments)) {
                    if (!reader.canRead() && child.command != null && completions == null)
                        return child.command;
                    if (reader.canRead()) {
                        reader.skip();
                        Command<S> command = child.walk(reader, source, arguments, errors, completions);
                        if (command != null)
                            return command;
                    }
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
            }
            if (child.type != null)
                arguments.remove(child.name);
        }
        return null;
    }
}
