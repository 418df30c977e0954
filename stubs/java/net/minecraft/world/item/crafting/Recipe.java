// Stand-in for the game's interface net.minecraft.world.item.crafting.Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_5874_(C container, RegistryAccess access);

    boolean m_8004_(int width, int height);

    RecipeSerializer<?> m_7707_();

    /** What stays in the grid; the base leaves an empty stack a slot. */
    default NonNullList<ItemStack> m_7457_(C container) {
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }
}
