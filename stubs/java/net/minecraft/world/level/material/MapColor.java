// Stand-in for the game's class net.minecraft.world.level.material.MapColor.
package net.minecraft.world.level.material;

public record MapColor(int rgb) {
    public static final MapColor f_283906_ = new MapColor(0x8f7748);
}
