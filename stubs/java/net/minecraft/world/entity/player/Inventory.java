// Stand-in for the game's class net.minecraft.world.entity.player.Inventory: a player's 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Holds only the 36 main slots, while the game's inventory also has armour and offhand slots and
 * reports a size of 41.
 */
public class Inventory implements Container {
    /** Slots 0-8 are the hotbar. */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final Player f_35978_;
    /** The selected hotbar slot. */
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** Adds into like stacks, then empty slots; the stack shrinks by what went in; true when all of it did. */
    public boolean m_36054_(ItemStack stack) {
        // Like stacks are filled in plain slot order here, while the game's tries the selected
        // slot and the offhand first.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (pass == 0 && !slot.m_41619_() && slot.isSameItemSameTags(stack)) {
                    int moved = Math.min(stack.m_41613_(), Math.min(slot.getMaxStackSize(), 64) - slot.m_41613_());
                    if (moved > 0) {
                        slot.m_41764_(slot.m_41613_() + moved);
                        stack.m_41774_(moved);
                    }
                } else if (pass == 1 && slot.m_41619_()) {
                    f_35974_.set(i, stack.split(Math.min(stack.getMaxStackSize(), 64)));
                }
            }
        }
        return stack.m_41619_();
    }

    @Override
    public int m_6643_() {
        return f_35974_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return f_35974_.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack removed = f_35974_.get(slot).split(amount);
        if (f_35974_.get(slot).m_41619_()) {
            f_35974_.set(slot, ItemStack.f_41583_);
        }
        return removed;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }

    @Override
    public void m_6596_() {
    }
}
