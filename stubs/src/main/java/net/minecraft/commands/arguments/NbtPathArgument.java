// Stand-in for Minecraft's NbtPathArgument.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class NbtPathArgument implements ArgumentType<NbtPathArgument.NbtPath> {
    public static NbtPathArgument m_99487_() {
        return new NbtPathArgument();
    }

    public static <S> NbtPath m_99498_(CommandContext<S> context, String name) {
        return context.getArgument(name, NbtPath.class);
    }

    @Override
    public NbtPath parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        List<String> keys = new ArrayList<>();
        do {
            if (!keys.isEmpty())
                reader.skip();
            int keyStart = reader.getCursor();
            if (reader.canRead() && StringReader.isQuotedStringStart(reader.peek())) {
                keys.add(reader.readQuotedString());
                continue;
            }
            // Only plain or quoted keys joined by dots are read, stopping at brackets and braces;
            // the game's path syntax also accepts list indexes and compound filters there.
            while (reader.canRead() && " \"'[]{}.".indexOf(reader.peek()) < 0)
                reader.skip();
            if (reader.getCursor() == keyStart)
                throw new CommandSyntaxException("Invalid NBT path element");
            keys.add(reader.getString().substring(keyStart, reader.getCursor()));
        } while (reader.canRead() && reader.peek() == '.');
        return new NbtPath(reader.getString().substring(start, reader.getCursor()), keys);
    }

    public record NbtPath(String text, List<String> keys) {
        /** Stores a copy of value at the path, creating missing compounds on the way; returns 1. */
        public int m_169535_(Tag root, Tag value) throws CommandSyntaxException {
            Tag at = root;
            for (int i = 0; i < keys.size(); i++) {
                if (!(at instanceof CompoundTag compound))
                    throw new CommandSyntaxException("Found no elements matching " + text);
                boolean last = i == keys.size() - 1;
                if (last || !compound.m_128441_(keys.get(i)))
                    compound.m_128365_(keys.get(i), last ? value.m_6426_() : new CompoundTag());
                at = compound.m_128423_(keys.get(i));
            }
            return 1;
        }
    }
}
