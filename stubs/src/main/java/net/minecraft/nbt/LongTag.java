// Stand-in for Minecraft's LongTag (id 4).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long value) {
        super(value, 4, "L");
    }

    public static LongTag m_128882_(long value) {
        return new LongTag(value);
    }
}
