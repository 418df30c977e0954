/*
 * Fills a fluid folder from a single fluid source. A source is a BucketItem whose fluid is
 * non-null and not f_76191_, or an f_42589_ whose potion is f_43599_. An EMPTY_FLUID_FOLDER
 * becomes a linked folder through createLinkedFolder, and a FLUID_FOLDER holding the same fluid
 * gets the source's amount added. matches accepts one folder and one source with agreeing fluids,
 * and assemble works out fluid and amount again through getFluidFromStack and getFluidAmount.
 * getRemainingItems hands back an f_42446_ for each bucket and an f_42590_ for each f_42589_.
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
import net.minecraft.world.item.BucketItem;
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
import net.minecraftforge.registries.ForgeRegistries;

public class FluidFolderRecipe extends CustomRecipe {
    public FluidFolderRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        boolean foundFluidFolder = false;
        boolean foundFluidSource = false;
        Fluid detectedFluid = null;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            // Both folder kinds fill the folder role; a FLUID_FOLDER also supplies its stored
            // fluid for comparison with the source, and a second folder rejects the grid.
            if (stack.m_150930_(ModItems.EMPTY_FLUID_FOLDER.get()) || stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
                if (foundFluidFolder) return false;
                if (stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
                    if (!FluidFolderItem.hasStoredFluid(stack)) return false;
                    detectedFluid = FluidFolderItem.getStoredFluid(stack);
                    if (detectedFluid == null) return false;
                }
                foundFluidFolder = true;
            } else {
                // Every non-folder stack must be a recognised source, and only one source is
                // allowed.
                Fluid fluid = getFluidFromStack(stack);
                if (fluid == null) return false;
                if (foundFluidSource) return false;
                // When the folder is scanned before the source, a source holding a different fluid
                // rejects the grid.
                if (detectedFluid != null && detectedFluid != fluid) return false;
                detectedFluid = fluid;
                foundFluidSource = true;
            }
        }

        // Both parts are required, so a folder alone or a source alone fails.
        return foundFluidFolder && foundFluidSource;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        ItemStack fluidFolder = ItemStack.f_41583_;
        Fluid fluid = null;
        long addedAmount = 0L;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_150930_(ModItems.EMPTY_FLUID_FOLDER.get()) || stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
                // Copies the stack so that adding the amount does not change the grid's own stack.
                fluidFolder = stack.m_41777_();
            } else {
                Fluid detectedFluid = getFluidFromStack(stack);
                if (detectedFluid != null) {
                    fluid = detectedFluid;
                    // The amount depends on the container kind: 1000 for any BucketItem and 250
                    // for f_42589_.
                    addedAmount = getFluidAmount(stack);
                }
            }
        }

        if (fluidFolder.m_41619_() || fluid == null) return ItemStack.f_41583_;

        // An empty folder becomes a linked folder holding the source's fluid and amount, so one
        // bucket gives 1000.
        if (fluidFolder.m_150930_(ModItems.EMPTY_FLUID_FOLDER.get())) {
            return FluidFolderItem.createLinkedFolder(fluid, addedAmount);
        }

        Fluid storedFluid = FluidFolderItem.getStoredFluid(fluidFolder);
        // A filled folder only takes more of the fluid it already holds; otherwise the result is
        // empty.
        if (storedFluid != fluid) return ItemStack.f_41583_;
        // For example, 1000 stored plus a 250 bottle gives 1250.
        FluidFolderItem.addStoredAmount(fluidFolder, addedAmount);
        return fluidFolder;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            // Each BucketItem slot gets f_42446_ and each f_42589_ slot gets f_42590_, while the
            // folder's slot stays empty because the folder comes back as the output.
            if (stack.m_41720_() instanceof BucketItem) {
                remaining.set(i, new ItemStack(Items.f_42446_));
            } else if (stack.m_150930_(Items.f_42589_)) {
                remaining.set(i, new ItemStack(Items.f_42590_));
            }
        }

        return remaining;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two slots are needed, one for the folder and one for the source.
        return (width * height) >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.FLUID_FOLDER_BINDING.get();
    }

    private boolean isFluidContainer(ItemStack stack) {
        return getFluidFromStack(stack) != null;
    }

    private Fluid getFluidFromStack(ItemStack stack) {
        // A bucket counts only when its fluid is non-null and not f_76191_.
        if (stack.m_41720_() instanceof BucketItem bucketItem) {
            Fluid fluid = bucketItem.getFluid();
            if (fluid != null && fluid != Fluids.f_76191_) {
                return fluid;
            }
        }
        // Only water bottles count as a water source
        if (stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_) {
            // Water is looked up by registry id, so the result is whatever fluid is registered
            // under that id, and later identity checks compare against that object.
            return ForgeRegistries.FLUIDS.getValue(new ResourceLocation("minecraft:water"));
        }
        return null;
    }

    /**
     * Gives the amount for each source kind; stacks accepted by getFluidFromStack are always a
     * BucketItem or f_42589_, so the 0 fallback does not apply to them.
     */
    private long getFluidAmount(ItemStack stack) {
        if (stack.m_41720_() instanceof BucketItem) {
            return 1000L;
        }
        if (stack.m_150930_(Items.f_42589_)) {
            return 250L;
        }
        return 0L;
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
