// Stand-in for the loader's class net.minecraftforge.fluids.FluidStack: a fluid and an amount in mB.
package net.minecraftforge.fluids;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == Fluids.f_76191_ || amount <= 0;
    }

    /**
     * Gives the held fluid even at amount 0; the loader's gives the empty fluid whenever isEmpty
     * is true.
     */
    public Fluid getFluid() {
        return fluid;
    }

    public int getAmount() {
        return amount;
    }

    public Component getDisplayName() {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(fluid);
        return Component.m_237115_("fluid_type." + id.getNamespace() + "." + id.getPath());
    }
}
