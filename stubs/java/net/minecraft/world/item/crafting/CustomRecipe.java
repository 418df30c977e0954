// Stand-in for the game's class net.minecraft.world.item.crafting.CustomRecipe: a recipe decided in code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;

/** The id and book category only serve the game's recipe book, which the stand-in has none of. */
public abstract class CustomRecipe implements Recipe<Container> {
    protected CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
    }
}
