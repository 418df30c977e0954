/*
 * Pulls items out of a bound FOLDER placed alone in the grid. The output is the stored item, with
 * a count equal to the stored count capped at that item's m_41459_ value. getRemainingItems leaves
 * a copy of the folder with that many subtracted. matches requires exactly one FOLDER with a
 * stored item and a positive count, and nothing else. assemble and getRemainingItems each compute
 * the amount to extract on their own, so they must stay in step.
 */
package com.mivanex.realfilingcabinetreforged.recipe;

import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModRecipeSerializers;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class LinkedFolderExtractRecipe extends CustomRecipe {

    public LinkedFolderExtractRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        int folderCount = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            // Another item, an unbound folder, or a count of zero or less rejects the grid; a
            // zero-count folder matches EmptyLinkedFolderClearingRecipe instead.
            if (!stack.m_150930_(ModItems.FOLDER.get())) return false;
            if (!FolderItem.hasStoredItem(stack)) return false;
            if (FolderItem.getStoredCount(stack) <= 0) return false;
            folderCount++;
        }
        // Exactly one folder must be present, so an empty grid fails.
        return folderCount == 1;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        ItemStack folder = findFolder(container);
        if (folder.m_41619_()) return ItemStack.f_41583_;

        Item storedItem = FolderItem.getStoredItem(folder);
        // If the stored item cannot be resolved, there is no output.
        if (storedItem == null) return ItemStack.f_41583_;

        long storedCount = FolderItem.getStoredCount(folder);
        // The cap is applied on the long value before the int cast, so large stored counts do not
        // overflow; for example, with a cap of 64, 150 stored extracts 64 and 20 stored extracts
        // 20.
        int amountToExtract = (int) Math.min(storedCount, storedItem.m_41459_());
        return new ItemStack(storedItem, amountToExtract);
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remainingItems = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_150930_(ModItems.FOLDER.get()) && FolderItem.hasStoredItem(stack)) {
                Item storedItem = FolderItem.getStoredItem(stack);
                long storedCount = FolderItem.getStoredCount(stack);
                if (storedItem != null && storedCount > 0) {
                    // Must match the amount computed in assemble, or the output and the folder's
                    // deduction would disagree.
                    int amountToExtract = (int) Math.min(storedCount, storedItem.m_41459_());
                    ItemStack remainingFolder = stack.m_41777_();
                    // Writes the lowered count straight into the copy's tag, so 150 minus 64
                    // leaves 86; at 0, the stored item entry is left in place.
                    remainingFolder.m_41784_().m_128356_(FolderItem.TAG_STORED_COUNT, storedCount - amountToExtract);
                    remainingItems.set(i, remainingFolder);
                }
            }
        }

        return remainingItems;
    }

    /**
     * Returns the first FOLDER slot, or an empty stack; after matches passes there is exactly one
     * such slot.
     */
    private ItemStack findFolder(CraftingContainer container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_150930_(ModItems.FOLDER.get())) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // A single slot is enough, since the folder is the only input.
        return (width * height) >= 1;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.LINKED_FOLDER_EXTRACT.get();
    }

    // Delegates to the crafting-grid variants
    @Override
    public NonNullList<ItemStack> m_7457_(Container container) {
        return getRemainingItems((CraftingContainer) container);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
