// Stand-in for the game's interface net.minecraft.nbt.Tag: a piece of saved data.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_LONG = 4;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    /** The type id of a compound or list, or of a plain value stored in a compound. */
    static byte idOf(Object value) {
        if (value instanceof Tag tag) {
            return tag.getId();
        }
        return value instanceof Long ? TAG_LONG : value instanceof String ? TAG_STRING : TAG_BYTE;
    }

    byte getId();

    Tag copy();
}
