// Stand-in for Minecraft 1.20.1's ListTag: a list of tags of one type (id 9).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ListTag extends ArrayList<Tag> implements Tag {
    /** The id of the elements' type, 0 while the list is empty. */
    public byte getElementType() {
        return isEmpty() ? 0 : get(0).m_7060_();
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public String m_7916_() {
        return toString();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public String toString() {
        return stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
