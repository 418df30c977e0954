package com.mivanex.realfilingcabinetreforged.item;

import net.minecraft.world.item.Item;

/**
 * A folder not yet linked to an item. Crafting it with an item makes a linked folder.
 */
public class EmptyFolderItem extends Item {
    public EmptyFolderItem(Properties properties) {
        super(properties);
    }
}
