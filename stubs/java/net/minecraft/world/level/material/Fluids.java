// Stand-in for the game's class net.minecraft.world.level.material.Fluids.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(() -> Items.f_41852_);
    public static final Fluid f_76193_ = new Fluid(() -> Items.WATER_BUCKET);
}
