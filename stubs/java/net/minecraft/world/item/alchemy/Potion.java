// Stand-in for the game's class net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

public record Potion(String name) {
}
