// Stand-in for Minecraft 1.20.1's ByteTag: an immutable byte tag (id 1).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte value) {
        super(value, 1, "b");
    }

    public static ByteTag m_128266_(byte value) {
        return new ByteTag(value);
    }
}
