// Stand-in for the game's class net.minecraft.core.RegistryAccess: handed to recipes, read by none.
package net.minecraft.core;

public class RegistryAccess {
    public static final RegistryAccess EMPTY = new RegistryAccess();
}
