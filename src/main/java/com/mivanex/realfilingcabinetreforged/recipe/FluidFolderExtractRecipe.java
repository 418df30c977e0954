/*
 * Drains fluid from a FLUID_FOLDER into a container item. With an f_42446_ item, 1000 units are
 * taken and the output is the item that the fluid's m_6859_ returns. With an f_42590_ item, 250
 * units are taken and the output is an f_42589_ with potion f_43599_, made only for fluid
 * f_76193_. matches checks for one filled folder, one such container and nothing else, with enough
 * fluid stored; getRemainingItems puts back a copy of the folder with its amount lowered. The
 * 1000/250 amounts are set separately in matches and getRemainingItems, so changing one means
 * changing both.
 */
package com.mivanex.realfilingcabinetreforged.recipe;

import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModRecipeSerializers;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class FluidFolderExtractRecipe extends CustomRecipe {
    public FluidFolderExtractRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        boolean foundFluidFolder = false;
        boolean foundContainer = false;
        long requiredAmount = 0L;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            // Only one fluid folder is allowed, and it must already hold a fluid.
            if (stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
                if (foundFluidFolder) return false;
                if (!FluidFolderItem.hasStoredFluid(stack)) return false;
                foundFluidFolder = true;
            } else if (stack.m_150930_(Items.f_42446_)) {
                if (foundContainer) return false;
                foundContainer = true;
                requiredAmount = 1000L;
            } else if (stack.m_150930_(Items.f_42590_)) {
                if (foundContainer) return false;
                foundContainer = true;
                requiredAmount = 250L;
            } else {
                // Any other item rejects the grid.
                return false;
            }
        }

        if (!foundFluidFolder || !foundContainer) return false;

        // This second pass reads the folder's amount once the container is known; for example, 600
        // stored passes for a 250 draw but fails for a 1000 draw.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
                return FluidFolderItem.getStoredAmount(stack) >= requiredAmount;
            }
        }

        return false;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        Fluid fluid = null;
        boolean bottle = false;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
                fluid = FluidFolderItem.getStoredFluid(stack);
            } else if (stack.m_150930_(Items.f_42590_)) {
                bottle = true;
            }
        }

        // Without a folder there is nothing to output.
        if (fluid == null) return ItemStack.f_41583_;
        // The f_42590_ route only yields output for fluid f_76193_; any other fluid gives an empty
        // result.
        if (bottle) {
            if (fluid == Fluids.f_76193_) {
                return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
            }
            return ItemStack.f_41583_;
        }

        // A fluid whose m_6859_ returns f_41852_ produces nothing.
        Item bucketItem = fluid.m_6859_();
        if (bucketItem == Items.f_41852_) return ItemStack.f_41583_;
        return new ItemStack(bucketItem);
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        // Every slot defaults to empty, so the container and all other inputs are used up, and
        // only the folder's slot is filled in below.
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);

        long removedAmount = 0L;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            // removedAmount mirrors requiredAmount from matches, which allows only one container,
            // so at most one of these assignments applies.
            if (stack.m_150930_(Items.f_42446_)) removedAmount = 1000L;
            if (stack.m_150930_(Items.f_42590_)) removedAmount = 250L;
        }

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
                ItemStack copy = stack.m_41777_();
                long amount = FluidFolderItem.getStoredAmount(copy);
                // The copy keeps its fluid and returns to the same slot with a lower amount; for
                // example, 1200 stored minus 1000 leaves 200.
                FluidFolderItem.setStoredAmount(copy, amount - removedAmount);
                remaining.set(i, copy);
            }
        }

        return remaining;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two slots are needed, one for the folder and one for the container.
        return (width * height) >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.FLUID_FOLDER_EXTRACT.get();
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
