// Stand-in for Minecraft 1.20.1's LongTag: an immutable long tag (id 4).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long value) {
        super(value, 4, "L");
    }

    public static LongTag m_128882_(long value) {
        return new LongTag(value);
    }
}
