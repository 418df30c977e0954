// Stand-in for the game's class net.minecraft.world.item.ItemStack: an item, a count and a tag.
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        this.count -= amount;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** Takes up to the amount off this stack into a new one. */
    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.m_41764_(Math.min(amount, m_41613_()));
        m_41774_(part.m_41613_());
        return part;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public int getMaxStackSize() {
        return m_41720_().m_41459_();
    }

    /** The same item with the same tag. */
    public boolean isSameItemSameTags(ItemStack other) {
        return m_41720_() == other.m_41720_() && Objects.equals(tag, other.tag);
    }

    public CompoundTag m_41739_(CompoundTag into) {
        into.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        // Count is written as a long, and m_41712_ reads it back as a long, whereas the game
        // stores it as a byte.
        into.m_128356_("Count", m_41613_());
        if (tag != null) {
            into.m_128365_("tag", tag.copy());
        }
        return into;
    }

    public static ItemStack m_41712_(CompoundTag from) {
        ResourceLocation id = ResourceLocation.m_135820_(from.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, (int) from.m_128454_("Count"));
        if (from.m_128425_("tag", CompoundTag.TAG_COMPOUND)) {
            stack.tag = from.getCompound("tag").copy();
        }
        return stack;
    }

    /**
     * Always gives the item's name, unlike the game, which first uses a custom name set in the
     * stack's display tag.
     */
    public Component m_41786_() {
        return m_41720_().getName();
    }
}
