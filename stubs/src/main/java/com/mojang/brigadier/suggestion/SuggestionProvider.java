// Stand-in for Brigadier's SuggestionProvider.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface SuggestionProvider<S> {
    /**
     * Gives plain strings here, whereas Brigadier's future holds Suggestions with text ranges.
     */
    CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
