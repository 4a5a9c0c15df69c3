// Stand-in for Brigadier's ArgumentBuilder: the chained then / requires / executes of a command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> arguments = new ArrayList<>();
    protected Predicate<S> requirement = source -> true;
    protected Command<S> command;

    public abstract CommandNode<S> build();

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument.build());
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Gives node the children added so far. */
    protected CommandNode<S> build(CommandNode<S> node) {
        arguments.forEach(node::addChild);
        return node;
    }
}
