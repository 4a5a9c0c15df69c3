// Stand-in for Minecraft's NumericTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number value;
    private final byte id;
    private final String suffix;

    NumericTag(Number value, int id, String suffix) {
        this.value = value;
        this.id = (byte) id;
        this.suffix = suffix;
    }

    @Override
    public byte m_7060_() {
        return id;
    }

    public double m_7061_() {
        return value.doubleValue();
    }

    public float m_7057_() {
        return value.floatValue();
    }

    public int m_7047_() {
        return value.intValue();
    }

    public long m_7046_() {
        return value.longValue();
    }

    public short m_7053_() {
        return value.shortValue();
    }

    public byte m_7063_() {
        return value.byteValue();
    }

    @Override
    public String m_7916_() {
        // Gives the bare number, whereas the game's string form keeps the type suffix, such as 1b.
        return value.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag other && other.id == id && other.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + id;
    }

    @Override
    public String toString() {
        return value + suffix;
    }
}
