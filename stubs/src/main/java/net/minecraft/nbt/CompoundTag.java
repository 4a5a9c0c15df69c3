// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return 10;
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /**
     * The element type argument is ignored here; the game gives an empty list when the stored list
     * holds elements of another type.
     */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag numeric ? numeric : ByteTag.m_128266_((byte) 0);
    }

    public boolean m_128471_(String key) {
        return number(key).m_7063_() != 0;
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, ByteTag.m_128266_((byte) (value ? 1 : 0)));
    }

    public short m_128448_(String key) {
        return number(key).m_7053_();
    }

    public void m_128376_(String key, short value) {
        tags.put(key, ShortTag.m_129258_(value));
    }

    public float getFloat(String key) {
        return number(key).m_7057_();
    }

    public void putFloat(String key, float value) {
        tags.put(key, FloatTag.m_128566_(value));
    }

    public double m_128459_(String key) {
        return number(key).m_7061_();
    }

    public void m_128347_(String key, double value) {
        tags.put(key, DoubleTag.m_128500_(value));
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag string ? string.m_7916_() : "";
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    /** As /data merge: compounds on both sides merge, other tags replace with a copy. */
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((key, value) -> {
            if (value instanceof CompoundTag compound && tags.get(key) instanceof CompoundTag mine)
                mine.merge(compound);
            else
                tags.put(key, value.m_6426_());
        });
        return this;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
