/*
 * Turns a bound FOLDER whose stored count is zero or less back into a plain EMPTY_FOLDER. matches
 * requires that folder to be the only stack in the grid. assemble ignores the grid and returns a
 * new EMPTY_FOLDER.
 */
package com.mivanex.realfilingcabinetreforged.recipe;

import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModRecipeSerializers;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class EmptyLinkedFolderClearingRecipe extends CustomRecipe {

    public EmptyLinkedFolderClearingRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        int folderCount = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            // Any non-empty slot that is not a bound FOLDER with a count of zero or less rejects
            // the grid, so no other items can be added alongside it.
            if (!stack.m_150930_(ModItems.FOLDER.get())) return false;
            if (!FolderItem.hasStoredItem(stack)) return false;
            if (FolderItem.getStoredCount(stack) > 0) return false;
            folderCount++;
        }
        // Both an empty grid (zero folders) and two or more folders fail.
        return folderCount == 1;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        // A freshly built stack carries no tag, so the stored item id and count are dropped.
        return new ItemStack(ModItems.EMPTY_FOLDER.get());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with at least one slot fits.
        return (width * height) >= 1;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.EMPTY_LINKED_FOLDER_CLEARING.get();
    }

    // Delegates to the crafting-grid variant
    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
