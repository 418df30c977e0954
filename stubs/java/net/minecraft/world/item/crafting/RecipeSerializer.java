// Stand-in for the game's interface net.minecraft.world.item.crafting.RecipeSerializer: a recipe from its file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    T fromJson(ResourceLocation id, JsonObject json);
}
