// Stand-in for Minecraft 1.20.1's NbtPathArgument: a dotted path of compound keys (quoted keys allowed).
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
            if (!keys.isEmpty()) {
                reader.skip();
            }
            String key;
            if (reader.canRead() && StringReader.isQuotedStringStart(reader.peek())) {
                key = reader.readQuotedString();
            } else {
                int keyStart = reader.getCursor();
                while (reader.canRead() && " \"'[]{}.".indexOf(reader.peek()) < 0) {
                    reader.skip();
                }
                key = reader.getString().substring(keyStart, reader.getCursor());
                if (key.isEmpty()) {
                    throw new CommandSyntaxException("Invalid NBT path element");
                }
            }
            keys.add(key);
        } while (reader.canRead() && reader.peek() == '.');
        return new NbtPath(reader.getString().substring(start, reader.getCursor()), keys);
    }

    public static class NbtPath {
        private final String text;
        private final List<String> keys;

        NbtPath(String text, List<String> keys) {
            this.text = text;
            this.keys = keys;
        }

        /** Stores a copy of value at the path, creating missing compounds on the way; returns 1. */
        public int m_169535_(Tag root, Tag value) throws CommandSyntaxException {
            Tag at = root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                CompoundTag compound = compound(at);
                at = compound.m_128423_(key);
                if (at == null) {
                    at = new CompoundTag();
                    compound.m_128365_(key, at);
                }
            }
            compound(at).m_128365_(keys.get(keys.size() - 1), value.m_6426_());
            return 1;
        }

        private CompoundTag compound(Tag tag) throws CommandSyntaxException {
            if (tag instanceof CompoundTag compound) {
                return compound;
            }
            throw new CommandSyntaxException("Found no elements matching " + text);
        }
    }
}
