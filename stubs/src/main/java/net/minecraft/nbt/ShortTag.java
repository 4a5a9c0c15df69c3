// Stand-in for Minecraft's ShortTag (id 2).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short value) {
        super(value, 2, "s");
    }

    public static ShortTag m_129258_(short value) {
        return new ShortTag(value);
    }
}
