// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        return reader -> {
            // Brigadier reads only digits, '.' and '-' here, and empty input gives Expected
            // integer.
            String text = reader.readUnquotedString();
            int result;
            try {
                result = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid integer '" + text + "'");
            }
            if (result < min || result > max)
                throw new CommandSyntaxException("Integer must not be " + (result < min ? "less than " + min : "more than " + max) + ", found " + result);
            return result;
        };
    }
}
