// Stand-in for the game's class net.minecraft.nbt.CompoundTag: named values and tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Whether the key holds a value of the type id. */
    public boolean m_128425_(String key, int type) {
        return values.containsKey(key) && Tag.idOf(values.get(key)) == type;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** The list under the key when it holds elements of the type (or none), else an empty list. */
    public ListTag m_128437_(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public long m_128454_(String key) {
        // Only a stored Long is read here; in the game, another number tag such as an int is
        // widened rather than giving 0.
        return values.get(key) instanceof Long value ? value : 0L;
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public Tag m_128365_(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        // Only a true Boolean counts here, whereas the game keeps flags as byte tags and treats
        // any non-zero byte as true.
        return values.get(key) instanceof Boolean value && value;
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
