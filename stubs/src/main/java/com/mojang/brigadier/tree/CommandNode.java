// Stand-in for Brigadier's CommandNode: one literal word or named argument of the command tree, and the walk over it.
package com.mojang.brigadier.tree;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final SuggestionProvider<S> suggestions;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    /** A literal node when type is null, else an argument node. */
    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** A child with a name already present is merged into it: its command replaces, its children add. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.putIfAbsent(node.name, node);
        if (existing != null) {
            existing.command = node.command != null ? node.command : existing.command;
            node.children.values().forEach(existing::addChild);
        }
    }

    /** Reads this node at the cursor into arguments; false when a literal's word differs. */
    private boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type != null) {
            arguments.put(name, type.parse(reader));
            return true;
        }
        String input = reader.getString();
        int end = reader.getCursor() + name.length();
        if (!input.startsWith(name, reader.getCursor()) || end < input.length() && input.charAt(end) != ' ') {
            return false;
        }
        reader.setCursor(end);
        return true;
    }

    /** The node with a command that the rest of the line leads to, trying the children the source can use in order; null if none. */
    public CommandNode<S> walk(StringReader reader, S source, Map<String, Object> arguments, List<CommandSyntaxException> errors) {
        int start = reader.getCursor();
        for (CommandNode<S> child : children.values()) {
            reader.setCursor(start);
            try {
                if (child.requirement.test(source) && child.parse(reader, arguments)) {
                    if (!reader.canRead() && child.command != null) {
                        return child;
                    }
                    CommandNode<S> end = reader.canRead() && reader.read() == ' ' ? child.walk(reader, source, arguments, errors) : null;
                    if (end != null) {
                        return end;
                    }
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
            }
            if (child.type != null) {
                arguments.remove(child.name);
            }
        }
        return null;
    }

    /** Adds to result what Tab lists for the word starting at start, walking the complete words before it. */
    public void complete(StringReader reader, int start, S source, Map<String, Object> arguments, Set<String> result) {
        int position = reader.getCursor();
        String partial = reader.getString().substring(start).toLowerCase(Locale.ROOT);
        for (CommandNode<S> child : children.values()) {
            reader.setCursor(position);
            try {
                if (!child.requirement.test(source)) {
                    continue;
                } else if (position < start) {
                    if (child.parse(reader, arguments) && reader.canRead() && reader.read() == ' ') {
                        child.complete(reader, start, source, arguments, result);
                    }
                } else if (child.type == null && child.name.toLowerCase(Locale.ROOT).startsWith(partial)) {
                    result.add(child.name);
                } else if (child.suggestions != null) {
                    CommandContext<S> context = new CommandContext<>(source, new HashMap<>(arguments));
                    result.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(reader.getString(), start)).join().getList());
                }
            } catch (CommandSyntaxException e) {
                // a word that does not parse leads to no completions
            }
            if (child.type != null) {
                arguments.remove(child.name);
            }
        }
    }
}
