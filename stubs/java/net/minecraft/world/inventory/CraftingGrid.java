// Stand-in for the game's plain crafting grid (a CraftingContainer of its own stacks).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class CraftingGrid extends SimpleContainer implements CraftingContainer {
    private final int width;
    private final int height;

    /** A grid holding the stacks in order, row by row. */
    public CraftingGrid(int width, int height, ItemStack... stacks) {
        super(width * height);
        this.width = width;
        this.height = height;
        for (int i = 0; i < stacks.length; i++) {
            m_6836_(i, stacks[i]);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
