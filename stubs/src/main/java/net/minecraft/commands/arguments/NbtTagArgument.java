// Stand-in for Minecraft 1.20.1's NbtTagArgument: one tag written in SNBT.
package net.minecraft.commands.arguments;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class NbtTagArgument implements ArgumentType<Tag> {
    private static final Pattern INTEGER = Pattern.compile("(?i)[-+]?(?:0|[1-9][0-9]*)([bsl]?)");
    private static final Pattern DECIMAL = Pattern.compile("(?i)[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?([fd]?)");

    public static NbtTagArgument m_100659_() {
        return new NbtTagArgument();
    }

    public static <S> Tag m_100662_(CommandContext<S> context, String name) {
        return context.getArgument(name, Tag.class);
    }

    /** Reads exactly one tag and leaves the cursor just after it. */
    @Override
    public Tag parse(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw new CommandSyntaxException("Expected value");
        }
        char c = reader.peek();
        if (c == '{' || c == '[') {
            return readContainer(reader, c == '{' ? '}' : ']');
        }
        if (StringReader.isQuotedStringStart(c)) {
            return StringTag.m_129297_(reader.readQuotedString());
        }
        String text = reader.readUnquotedString();
        if (text.isEmpty()) {
            throw new CommandSyntaxException("Expected value");
        }
        return typed(text);
    }

    /** An unquoted word: a number by its form and suffix, true / false as a byte, else a string. */
    private static Tag typed(String text) {
        try {
            Matcher integer = INTEGER.matcher(text);
            Matcher decimal = DECIMAL.matcher(text);
            if (integer.matches()) {
                String number = text.substring(0, text.length() - integer.group(1).length());
                switch (integer.group(1).toLowerCase(Locale.ROOT)) {
                    case "b": return ByteTag.m_128266_(Byte.parseByte(number));
                    case "s": return ShortTag.m_129258_(Short.parseShort(number));
                    case "l": return LongTag.m_128882_(Long.parseLong(number));
                    default: return IntTag.m_128679_(Integer.parseInt(number));
                }
            }
            if (decimal.matches() && (!decimal.group(1).isEmpty() || text.contains("."))) {
                String number = text.substring(0, text.length() - decimal.group(1).length());
                return decimal.group(1).equalsIgnoreCase("f") ? FloatTag.m_128566_(Float.parseFloat(number)) : DoubleTag.m_128500_(Double.parseDouble(number));
            }
        } catch (NumberFormatException e) {
            // out of range for its type: kept as text, as the game does
        }
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return ByteTag.m_128266_((byte) (text.equalsIgnoreCase("true") ? 1 : 0));
        }
        return StringTag.m_129297_(text);
    }

    /** A compound {key:value, ...} or a list [value, ...] of one element type, whitespace allowed between items. */
    private Tag readContainer(StringReader reader, char close) throws CommandSyntaxException {
        CompoundTag compound = new CompoundTag();
        ListTag list = new ListTag();
        reader.skip();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != close) {
            String key = close == '}' ? reader.readString() : null;
            if ("".equals(key)) {
                throw new CommandSyntaxException("Expected key");
            }
            if (key != null) {
                reader.skipWhitespace();
                reader.expect(':');
                compound.m_128365_(key, parse(reader));
            } else {
                Tag element = parse(reader);
                if (!list.isEmpty() && element.m_7060_() != list.getElementType()) {
                    throw new CommandSyntaxException("Can't insert a tag of type " + element.m_7060_() + " into a list of type " + list.getElementType());
                }
                list.add(element);
            }
            reader.skipWhitespace();
            if (!reader.canRead() || reader.peek() != ',') {
                break;
            }
            reader.skip();
            reader.skipWhitespace();
            if (reader.canRead() && reader.peek() == close) {
                throw new CommandSyntaxException("Expected value");
            }
        }
        reader.expect(close);
        return close == '}' ? compound : list;
    }
}
