// Stand-in for the game's class net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.factory = factory;
    }

    /** The recipe, with the file's "category" (misc when absent). */
    @Override
    public T fromJson(ResourceLocation id, JsonObject json) {
        String category = json.has("category") ? json.get("category").getAsString() : "misc";
        // An unknown category name throws here, whereas the game falls back to misc.
        return factory.create(id, CraftingBookCategory.valueOf(category.toUpperCase(Locale.ROOT)));
    }

    public interface Factory<T extends CustomRecipe> {
        T create(ResourceLocation id, CraftingBookCategory category);
    }
}
