// Stand-in for the game's class net.minecraft.world.item.Items: the game's own items that the mod uses.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluids;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_42446_ = new BucketItem(Fluids.f_76191_, new Item.Properties().m_41487_(16));
    public static final Item WATER_BUCKET = new BucketItem(Fluids.f_76193_, new Item.Properties().m_41487_(1));
    public static final Item f_42589_ = new Item(new Item.Properties().m_41487_(1));
    public static final Item f_42590_ = new Item(new Item.Properties());
}
