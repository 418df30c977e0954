/*
 * Binds a folder to an item in a shapeless grid. An EMPTY_FOLDER plus any one other item yields a
 * FOLDER tagged with that item's registry id and a count of 1. A FOLDER plus one more of its
 * stored item yields a copy of that folder with the count raised by one. matches enforces exactly
 * one folder and one other stack that agree, while assemble rescans the grid without those checks
 * and so relies on matches having passed. The two Container overrides cast to CraftingContainer
 * and forward to these methods.
 */
package com.mivanex.realfilingcabinetreforged.recipe;

import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModRecipeSerializers;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EmptyFolderBindingRecipe extends CustomRecipe {
    public EmptyFolderBindingRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        boolean foundFolder = false;
        boolean foundItem = false;
        ItemStack detectedFolder = ItemStack.f_41583_;
        ItemStack detectedItem = ItemStack.f_41583_;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            // EMPTY_FOLDER and FOLDER both fill the single folder role, and a second folder of
            // either kind rejects the grid.
            if (stack.m_150930_(ModItems.EMPTY_FOLDER.get()) || stack.m_150930_(ModItems.FOLDER.get())) {
                if (foundFolder) return false;
                detectedFolder = stack;
                foundFolder = true;
            } else {
                if (stack.m_150930_(ModItems.FOLDER.get())) {
                    return false;
                }
                // A second non-folder stack rejects the grid, so each craft binds or adds exactly
                // one kind of item.
                if (foundItem) return false;
                detectedItem = stack;
                foundItem = true;
            }
        }

        if (!foundFolder || !foundItem) return false;

        // An empty folder accepts any item, but a bound FOLDER only accepts the item it already
        // stores; for example, a folder bound to stone plus stone matches, while the same folder
        // plus dirt does not.
        if (detectedFolder.m_150930_(ModItems.EMPTY_FOLDER.get())) {
            return true;
        }

        if (!FolderItem.hasStoredItem(detectedFolder)) return false;
        return detectedItem.m_150930_(FolderItem.getStoredItem(detectedFolder));
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        ItemStack folder = ItemStack.f_41583_;
        ItemStack storedStack = ItemStack.f_41583_;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_150930_(ModItems.EMPTY_FOLDER.get()) || stack.m_150930_(ModItems.FOLDER.get())) {
                // Copies the stack so the count change further down does not write into the grid's
                // own stack.
                folder = stack.m_41777_();
            } else {
                storedStack = stack.m_41777_();
            }
        }

        // Returns nothing if the grid lacks either the folder or the item.
        if (folder.m_41619_() || storedStack.m_41619_()) return ItemStack.f_41583_;

        if (folder.m_150930_(ModItems.EMPTY_FOLDER.get())) {
            // The item is recorded as its registry key string, and an item without a key gives no
            // result.
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(storedStack.m_41720_());
            if (itemId == null) return ItemStack.f_41583_;

            ItemStack result = new ItemStack(ModItems.FOLDER.get());
            CompoundTag tag = new CompoundTag();
            tag.m_128359_(FolderItem.TAG_STORED_ITEM, itemId.toString());
            // A new folder starts at 1 because the item used to bind it is counted as stored.
            tag.m_128356_(FolderItem.TAG_STORED_COUNT, 1L);
            result.m_41751_(tag);
            return result;
        }

        // A bound folder's copy keeps its item and its count rises by one, so 5 becomes 6.
        long current = FolderItem.getStoredCount(folder);
        FolderItem.setStoredCount(folder, current + 1);
        return folder;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // At least two slots are needed, one for the folder and one for the item, so a 1x1 grid
        // never fits.
        return (width * height) >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.EMPTY_FOLDER_BINDING.get();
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
