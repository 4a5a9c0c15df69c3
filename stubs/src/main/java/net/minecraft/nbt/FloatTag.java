// Stand-in for Minecraft's FloatTag (id 5).
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float value) {
        super(value, 5, "f");
    }

    public static FloatTag m_128566_(float value) {
        return new FloatTag(value);
    }
}
