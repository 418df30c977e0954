// Stand-in for the game's enum net.minecraft.world.item.crafting.CraftingBookCategory.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
