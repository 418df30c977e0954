// Stand-in for the game's class net.minecraft.world.item.alchemy.PotionUtils: a potion kept in a stack's tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.EMPTY : Potions.byName(tag.m_128461_("Potion"));
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", potion.name());
        return stack;
    }
}
