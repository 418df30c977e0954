// Stand-in for the game's interface net.minecraft.world.Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    /** Takes up to the amount from the slot. */
    ItemStack m_7407_(int slot, int amount);

    void m_6836_(int slot, ItemStack stack);

    void m_6596_();

    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) {
            if (!m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    /** Takes the whole stack from the slot. */
    default ItemStack m_8016_(int slot) {
        return m_7407_(slot, m_8020_(slot).m_41613_());
    }

    default boolean m_6542_(Player player) {
        return true;
    }

    default void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) {
            m_6836_(i, ItemStack.f_41583_);
        }
    }
}
