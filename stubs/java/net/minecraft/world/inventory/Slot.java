// Stand-in for the game's class net.minecraft.world.inventory.Slot: one container slot in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() {
        container.m_6596_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public int m_6641_() {
        // Fixed at 64 here, where the game's slot asks its container for the limit.
        return 64;
    }

    /** How many of the stack the slot takes. */
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(m_6641_(), stack.getMaxStackSize());
    }

    public ItemStack remove(int amount) {
        return container.m_7407_(slot, amount);
    }
}
