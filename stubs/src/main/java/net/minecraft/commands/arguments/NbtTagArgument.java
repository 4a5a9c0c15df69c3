// Stand-in for Minecraft's NbtTagArgument.
package net.minecraft.commands.arguments;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.*;

public class NbtTagArgument implements ArgumentType<Tag> {
    private static final Pattern NUMBER = Pattern.compile("(?i)([-+]?(?:[0-9]+[.]?[0-9]*|[.][0-9]+)(?:e[-+]?[0-9]+)?)([bslfd]?)");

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
        char c = reader.canRead() ? reader.peek() : ' ';
        if (c == '{' || c == '[')
            return readContainer(reader, c == '{' ? '}' : ']');
        if (StringReader.isQuotedStringStart(c))
            return StringTag.m_129297_(reader.readQuotedString());
        String text = reader.readUnquotedString();
        if (text.isEmpty())
            throw new CommandSyntaxException("Expected value");
        return typed(text);
    }

    /** A number by its suffix (none: int, or double with a point or exponent), true / false as a byte, else a string. */
    private static Tag typed(String text) {
        Matcher number = NUMBER.matcher(text);
        try {
            if (number.matches()) {
                String value = number.group(1);
                return switch (number.group(2).toLowerCase()) {
                    case "b" -> ByteTag.m_128266_(Byte.parseByte(value));
                    case "s" -> ShortTag.m_129258_(Short.parseShort(value));
                    case "l" -> LongTag.m_128882_(Long.parseLong(value));
                    case "f" -> FloatTag.m_128566_(Float.parseFloat(value));
                    case "d" -> DoubleTag.m_128500_(Double.parseDouble(value));
                    default -> value.matches("[-+]?[0-9]+") ? IntTag.m_128679_(Integer.parseInt(value)) : DoubleTag.m_128500_(Double.parseDouble(value));
                };
            }
        } catch (NumberFormatException e) {
            // out of range: a string, as in the game
        }
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"))
            return ByteTag.m_128266_((byte) (text.equalsIgnoreCase("true") ? 1 : 0));
        return StringTag.m_129297_(text);
    }

    /** A compound {key:value,...} or a list [value,...]. */
    private Tag readContainer(StringReader reader, char close) throws CommandSyntaxException {
        CompoundTag compound = new CompoundTag();
        ListTag list = new ListTag();
        do {
            reader.skip();
            reader.skipWhitespace();
            if (reader.canRead() && reader.peek() == close)
                break;
            if (close == '}') {
                String key = reader.readString();
                reader.skipWhitespace();
                reader.expect(':');
                compound.m_128365_(key, parse(reader));
            } else {
                // Elements of any types may share a list here; the game's parser rejects a list
                // whose elements differ in type, and reads [B;...], [I;...] and [L;...] as typed
                // arrays, which this stub does not.
                list.add(parse(reader));
            }
            reader.skipWhitespace();
        } while (reader.canRead() && reader.peek() == ',');
        reader.expect(close);
        return close == '}' ? compound : list;
    }
}
