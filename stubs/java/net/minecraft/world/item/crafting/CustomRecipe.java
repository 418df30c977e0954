// Stand-in for the game's class net.minecraft.world.item.crafting.CustomRecipe: a recipe decided in code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;

public abstract class CustomRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    protected CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    public ResourceLocation getId() {
        return id;
    }
}
