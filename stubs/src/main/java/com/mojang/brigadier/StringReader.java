// Stand-in for Brigadier's StringReader.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek()))
            cursor++;
    }

    public void expect(char c) throws CommandSyntaxException {
        // Brigadier checks with peek and leaves the cursor in place on a mismatch; this stub
        // consumes the wrong character first.
        if (!canRead() || read() != c)
            throw new CommandSyntaxException("Expected '" + c + "'");
    }

    public static boolean isQuotedStringStart(char c) {
        return c == '"' || c == '\'';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && String.valueOf(peek()).matches("[0-9A-Za-z_.+-]"))
            cursor++;
        return string.substring(start, cursor);
    }

    /** The text inside the quotes at the cursor; a backslash takes the next character as it is. */
    public String readQuotedString() throws CommandSyntaxException {
        char quote = read();
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = read();
            if (c == quote)
                return result.toString();
            // Brigadier throws on escaping anything but the quote or a backslash; here any
            // character passes.
            result.append(c == '\\' && canRead() ? read() : c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public String readString() throws CommandSyntaxException {
        return canRead() && isQuotedStringStart(peek()) ? readQuotedString() : readUnquotedString();
    }
}
