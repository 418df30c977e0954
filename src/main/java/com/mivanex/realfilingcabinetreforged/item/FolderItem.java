/*
 * Keeps one item type and a stored count in a folder stack's NBT, as a registry ID string and a
 * long, through static helpers that the pickup handler and the cabinet menu call. canStoreItem
 * resolves the ID through the Forge item registry and refuses empty stacks, other items and full
 * folders. addStoredCount then adds only what fits below MAX_STORED_ITEMS and returns that amount,
 * so the caller can shrink its source by it. The tooltip override shows the item name, the count
 * and a full marker, or an invalid line when the ID no longer resolves.
 */
package com.mivanex.realfilingcabinetreforged.item;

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
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Item used to store a large amount of a single item type.
 *
 * Logically like a drawer allocated inside an item.
 */
public class FolderItem extends Item {
    public static final String TAG_STORED_ITEM = "StoredItem";
    public static final String TAG_STORED_COUNT = "StoredCount";

    /** Maximum storable item count: 1 quintillion items — 1,000,000,000,000,000,000 */
    public static final long MAX_STORED_ITEMS = 1_000_000_000_000_000_000L;

    public FolderItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns true if this folder has valid item data.
     */
    public static boolean hasStoredItem(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();

        // Requires both keys but does not check that the ID is registered, so getStoredItem may
        // still return null for a folder that passes.
        return tag != null && tag.m_128441_(TAG_STORED_ITEM) && tag.m_128441_(TAG_STORED_COUNT);
    }

    public static long getStoredCount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();

        return tag == null ? 0L : tag.m_128454_(TAG_STORED_COUNT);
    }

    public static void setStoredCount(ItemStack stack, long count) {
        // Negative counts store 0 and counts above MAX_STORED_ITEMS store the limit; the tag is
        // created if missing.
        long clamped = Math.max(0L, Math.min(count, MAX_STORED_ITEMS));

        stack.m_41784_().m_128356_(TAG_STORED_COUNT, clamped);
    }

    public static boolean isFull(ItemStack stack) {
        return getStoredCount(stack) >= MAX_STORED_ITEMS;
    }

    public static boolean canStoreItem(ItemStack folderStack, ItemStack itemToStore) {
        Item storedItem = getStoredItem(folderStack);

        // Matches on the item alone, so a stack of the same item with extra NBT is still accepted.
        // An unresolved ID makes storedItem null and rejects everything.
        return storedItem != null
                && !itemToStore.m_41619_()
                && itemToStore.m_150930_(storedItem)
                && !isFull(folderStack);
    }

    /**
     * Example: with the folder at MAX_STORED_ITEMS - 3 and 64 items picked up, remainingSpace is
     * 3, the folder fills and 3 is returned. The pickup handler then shrinks the ground stack to
     * 61 and leaves it in the world.
     */
    public static long addStoredCount(ItemStack folderStack, long amountToAdd) {
        // Without this guard a negative amount would reduce the stored count.
        if (amountToAdd <= 0L) {
            return 0L;
        }

        long current = getStoredCount(folderStack);

        if (current >= MAX_STORED_ITEMS) {
            return 0L;
        }

        long remainingSpace = MAX_STORED_ITEMS - current;
        long safeAdd = Math.min(amountToAdd, remainingSpace);

        setStoredCount(folderStack, current + safeAdd);

        return safeAdd;
    }

    /**
     * Returns the stored item based on the stored registry ID.
     */
    @Nullable
    public static Item getStoredItem(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG_STORED_ITEM)) {
            return null;
        }

        // An ID that cannot be parsed or that names no item gives null, which makes the tooltip
        // show the folder as invalid.
        ResourceLocation itemId = ResourceLocation.m_135820_(tag.m_128461_(TAG_STORED_ITEM));

        if (itemId == null) {
            return null;
        }

        return ForgeRegistries.ITEMS.containsKey(itemId) ? ForgeRegistries.ITEMS.getValue(itemId) : null;
    }

    /**
     * Adds stored item and count tooltips.
     *
     * Includes stored item name and count.
     */
    @Override
    public void m_7373_(
            ItemStack stack,
            @Nullable Level level,
            List<Component> tooltip,
            TooltipFlag flag
    ) {
        if (!hasStoredItem(stack)) {
            tooltip.add(
                    Component.m_237115_("tooltip.realfilingcabinetreforged.folder.empty")
                            .m_130940_(ChatFormatting.GRAY)
            );
        } else {
            Item storedItem = getStoredItem(stack);
            // The count is passed to the translation as a raw long, with none of the grouping the
            // fluid folder applies.
            long count = getStoredCount(stack);

            if (storedItem != null) {
                tooltip.add(
                        Component.m_237110_(
                                        "tooltip.realfilingcabinetreforged.folder.contains",
                                        new ItemStack(storedItem).m_41786_()
                                )
                                .m_130940_(ChatFormatting.GRAY)
                );

                // Display the stored amount in a generic item-count format.
                tooltip.add(
                        Component.m_237110_(
                                        "tooltip.realfilingcabinetreforged.folder.count",
                                        count
                                )
                                .m_130940_(ChatFormatting.YELLOW)
                );

                if (isFull(stack)) {
                    tooltip.add(Component.m_237113_("FULL").m_130940_(ChatFormatting.RED));
                }
            } else {
                // Both keys exist but the ID no longer names a registered item.
                tooltip.add(
                        Component.m_237115_("tooltip.realfilingcabinetreforged.folder.invalid")
                                .m_130940_(ChatFormatting.RED)
                );
            }
        }

        super.m_7373_(stack, level, tooltip, flag);
    }
}
