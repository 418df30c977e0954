package com.mivanex.realfilingcabinetreforged.event;

import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge events handled by this mod.
 *
 * Automatically attaches to the Forge event bus through {@link Mod.EventBusSubscriber}
 * and is used for interactions outside normal block/item overrides.
 */
@Mod.EventBusSubscriber(modid = "realfilingcabinetreforged")
public class ModEvents {
    /**
     * Automatically inserts picked-up items into matching folders in the player's inventory.
     *
     * Only works for item folders. Fluid folders and invalid picked items are ignored.
     */
    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        Player player = event.getEntity();
        ItemEntity itemEntity = event.getItem();

        ItemStack pickedStack = itemEntity.m_32055_();

        if (pickedStack.m_41619_()) return;

        Inventory inventory = player.m_150109_();

        /*
         * Scan the player's full inventory for any item folder linked to this item.
         *
         * This means picking up items will automatically fill folders carried by the player.
         */
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack inventoryStack = inventory.m_8020_(i);

            if (!inventoryStack.m_150930_(ModItems.FOLDER.get())) continue;
            if (!FolderItem.hasStoredItem(inventoryStack)) continue;
            if (!FolderItem.canStoreItem(inventoryStack, pickedStack)) continue;

            int pickedCount = pickedStack.m_41613_();

            long added = FolderItem.addStoredCount(inventoryStack, pickedCount);

            // A zero result means nothing was added, so the scan stops here instead of trying
            // later folders.
            if (added <= 0) return;

            // The cast is exact because added never exceeds pickedCount, which is an int.
            pickedStack.m_41774_((int) added);

            if (pickedStack.m_41619_()) {
                // When the stack is used up, the entity is removed and the event cancelled, so the
                // default pickup does not run on it.
                itemEntity.m_146870_();

                event.setCanceled(true);
            }

            return;
        }
    }
}
