/*
 * Keeps one fluid type and a millibucket amount in an item stack's NBT, read and written through
 * static helpers. The fluid is stored as its registry ID string and resolved back through the
 * Forge fluid registry on every read. The amount is a long that is clamped to 0..MAX_STORED_FLUID
 * on every write. createLinkedFolder builds a new stack by writing the fluid and then the amount.
 * The tooltip override combines the resolved fluid, the formatted amount and the full check into
 * up to three lines.
 */
package com.mivanex.realfilingcabinetreforged.item;

import com.mivanex.realfilingcabinetreforged.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Item used to store a large amount of a single fluid.
 *
 * Logically like a fluid tank allocated inside an item.
 */
public class FluidFolderItem extends Item {
    /** NBT key storing the serialized fluid ID, such as "minecraft:water". */
    public static final String TAG_STORED_FLUID = "StoredFluid";

    /** NBT key storing the stored amount in millibuckets. */
    public static final String TAG_STORED_AMOUNT = "StoredAmount";

    /** Maximum storable fluid amount: 1 quintillion millibuckets — 1,000,000,000,000,000,000 */
    public static final long MAX_STORED_FLUID = 1_000_000_000_000_000_000L;

    public FluidFolderItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns true if this folder has valid fluid data.
     */
    public static boolean hasStoredFluid(ItemStack stack) {
        // Both keys must be present, so a folder with a fluid ID but no amount, or the reverse,
        // counts as empty. The ID is not checked against the registry, so getStoredFluid can still
        // return null for a folder that passes here.
        CompoundTag tag = stack.m_41783_();

        return tag != null && tag.m_128441_(TAG_STORED_FLUID) && tag.m_128441_(TAG_STORED_AMOUNT);
    }

    /**
     * Returns the stored amount in millibuckets.
     */
    public static long getStoredAmount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();

        // A missing tag gives 0, and a tag without the amount key also reads as 0 because an
        // absent long reads as zero.
        return tag == null ? 0L : tag.m_128454_(TAG_STORED_AMOUNT);
    }

    /**
     * Sets the stored amount and clamps it to the valid limit.
     */
    public static void setStoredAmount(ItemStack stack, long amount) {
        // Clamps both ways: a negative request stores 0 and anything above the limit stores
        // MAX_STORED_FLUID. The tag is created if the stack has none.
        long clamped = Math.max(0L, Math.min(amount, MAX_STORED_FLUID));

        stack.m_41784_().m_128356_(TAG_STORED_AMOUNT, clamped);
    }

    public static boolean isFull(ItemStack stack) {
        // Uses >= so that a stored value above the limit, which setStoredAmount never writes,
        // still counts as full.
        return getStoredAmount(stack) >= MAX_STORED_FLUID;
    }

    /**
     * Adds as much as fits and returns the amount actually added, so the caller can subtract
     * exactly that from its source. Example: with current = MAX_STORED_FLUID - 10 and amountToAdd
     * = 25, remainingSpace is 10 and safeAdd is 10, so the folder becomes exactly full and 10 is
     * returned. Working out the remaining space first keeps current + safeAdd at or below the
     * limit, so the sum cannot overflow.
     */
    public static long addStoredAmount(ItemStack stack, long amountToAdd) {
        // Zero or negative requests change nothing; without this guard a negative amount would
        // lower the stored amount.
        if (amountToAdd <= 0L) {
            return 0L;
        }

        long current = getStoredAmount(stack);

        if (current >= MAX_STORED_FLUID) {
            return 0L;
        }

        long remainingSpace = MAX_STORED_FLUID - current;
        long safeAdd = Math.min(amountToAdd, remainingSpace);

        setStoredAmount(stack, current + safeAdd);

        return safeAdd;
    }

    /**
     * Returns the stored fluid based on the stored registry ID.
     */
    @Nullable
    public static Fluid getStoredFluid(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();

        if (tag == null || !tag.m_128441_(TAG_STORED_FLUID)) {
            return null;
        }

        // An ID that cannot be parsed or that names no fluid yields null, and the folder then
        // reads as having no fluid.
        ResourceLocation fluidId = ResourceLocation.m_135820_(tag.m_128461_(TAG_STORED_FLUID));

        if (fluidId == null) {
            return null;
        }

        return ForgeRegistries.FLUIDS.containsKey(fluidId) ? ForgeRegistries.FLUIDS.getValue(fluidId) : null;
    }

    public static void setStoredFluid(ItemStack stack, Fluid fluid) {
        // A fluid with no registry key is ignored, and any ID already stored stays as it was.
        ResourceLocation fluidId = ForgeRegistries.FLUIDS.getKey(fluid);

        if (fluidId == null) {
            return;
        }

        stack.m_41784_().m_128359_(TAG_STORED_FLUID, fluidId.toString());
    }

    public static boolean canStoreFluid(ItemStack folderStack, Fluid fluid) {
        Fluid storedFluid = getStoredFluid(folderStack);

        // Compares by instance, which works because the registry hands back the single registered
        // object for each ID. A folder whose ID no longer resolves accepts nothing.
        return storedFluid != null && storedFluid == fluid && !isFull(folderStack);
    }

    /**
     * Writes the fluid before the amount. If the fluid has no registry key, the result carries
     * only an amount, and hasStoredFluid reports it as empty.
     */
    public static ItemStack createLinkedFolder(Fluid fluid, long amount) {
        ItemStack stack = new ItemStack(ModItems.FLUID_FOLDER.get());

        setStoredFluid(stack, fluid);
        setStoredAmount(stack, amount);

        return stack;
    }

    /**
     * Below 1000 the raw mB value is shown; otherwise whole buckets plus any remainder. Examples:
     * 999 gives "999 mB", 1000 gives "1 bucket", 2500 gives "2 buckets 500 mB".
     */
    public static String formatFluidAmount(long amount) {
        if (amount < 1_000L) {
            return amount + " mB";
        }

        long buckets = amount / 1_000L;
        long milliBuckets = amount % 1_000L;

        if (milliBuckets == 0L) {
            return buckets + (buckets == 1L ? " bucket" : " buckets");
        }

        return buckets + (buckets == 1L ? " bucket " : " buckets ") + milliBuckets + " mB";
    }

    /**
     * Adds the stored fluid and current stored amount.
     */
    @Override
    public void m_7373_(
            ItemStack stack,
            @Nullable Level level,
            List<Component> tooltip,
            TooltipFlag flag
    ) {
        if (!hasStoredFluid(stack)) {
            tooltip.add(
                    Component.m_237115_("tooltip.realfilingcabinetreforged.fluid_folder.empty")
                            .m_130940_(ChatFormatting.GRAY)
            );
        } else {
            Fluid storedFluid = getStoredFluid(stack);
            long amount = getStoredAmount(stack);

            if (storedFluid != null) {
                // The 1000 mB stack only supplies the fluid's display name; its amount is never
                // shown.
                FluidStack displayStack = new FluidStack(storedFluid, 1_000);

                tooltip.add(
                        Component.m_237110_(
                                        "tooltip.realfilingcabinetreforged.fluid_folder.contains",
                                        displayStack.getDisplayName()
                                )
                                .m_130940_(ChatFormatting.GRAY)
                );

                // Display stored amount in human-readable buckets/mB format.
                tooltip.add(
                        Component.m_237110_(
                                        "tooltip.realfilingcabinetreforged.fluid_folder.amount",
                                        formatFluidAmount(amount)
                                )
                                .m_130940_(ChatFormatting.AQUA)
                );

                if (isFull(stack)) {
                    tooltip.add(Component.m_237113_("FULL").m_130940_(ChatFormatting.RED));
                }
            } else {
                // Reached when both keys exist but the stored ID does not resolve to a registered
                // fluid.
                tooltip.add(
                        Component.m_237115_("tooltip.realfilingcabinetreforged.fluid_folder.invalid")
                                .m_130940_(ChatFormatting.RED)
                );
            }
        }

        super.m_7373_(stack, level, tooltip, flag);
    }
}
