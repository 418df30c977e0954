// Stand-in for the game's class net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class Fluid {
    private final Supplier<Item> bucket;

    public Fluid(Supplier<Item> bucket) {
        this.bucket = bucket;
    }

    /** Its bucket item. */
    public Item m_6859_() {
        return bucket.get();
    }
}
