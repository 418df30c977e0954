package com.mivanex.realfilingcabinetreforged.item;

import net.minecraft.world.item.Item;

/**
 * A fluid folder not yet linked to a fluid. Crafting it with a bucket or water bottle makes a
 * linked fluid folder.
 */
public class EmptyFluidFolderItem extends Item {
    public EmptyFluidFolderItem(Properties properties) {
        super(properties);
    }
}
