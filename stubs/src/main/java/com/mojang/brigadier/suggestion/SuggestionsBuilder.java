// Stand-in for Brigadier's SuggestionsBuilder: collects completions from the given start offset.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(input.substring(start))) {
            result.add(text);
        }
        return this;
    }

    /**
     * Keeps only the texts, unlike Brigadier, whose suggestions also carry the input range each
     * replaces.
     */
    public Suggestions build() {
        return new Suggestions(result);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
