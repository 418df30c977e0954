// Stand-in for the game's class net.minecraft.world.item.crafting.RecipeManager: recipes from the recipe files.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /**
     * Reads data/NS/recipes/*.json of each namespace that has registered serializers, making each
     * recipe through the serializer that its "type" names.
     */
    public RecipeManager() throws IOException, URISyntaxException {
        Set<String> namespaces = new TreeSet<>();
        ForgeRegistries.RECIPE_SERIALIZERS.getEntries().keySet().forEach(id -> namespaces.add(id.getNamespace()));
        for (String namespace : namespaces) {
            URL folder = RecipeManager.class.getClassLoader().getResource("data/" + namespace + "/recipes");
            if (folder == null) {
                continue;
            }
            try (Stream<Path> files = Files.list(Path.of(folder.toURI()))) {
                for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                    String name = file.getFileName().toString();
                    try (Reader reader = Files.newBufferedReader(file)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                        if (serializer == null) {
                            throw new IllegalStateException("Unknown recipe type in " + file);
                        }
                        recipes.add(serializer.fromJson(new ResourceLocation(namespace, name.substring(0, name.length() - 5)), json));
                    }
                }
            }
        }
    }

    public List<Recipe<?>> getRecipes() {
        return recipes;
    }

    /** The first recipe that fits and matches the grid, or null. */
    @SuppressWarnings("unchecked")
    public Recipe<CraftingContainer> find(CraftingContainer grid, Level level) {
        for (Recipe<?> recipe : recipes) {
            Recipe<CraftingContainer> crafting = (Recipe<CraftingContainer>) recipe;
            if (crafting.m_8004_(grid.getWidth(), grid.getHeight()) && crafting.m_5818_(grid, level)) {
                return crafting;
            }
        }
        return null;
    }

    /**
     * Crafts as the game does: the result is m_5874_'s, one of each stack in the grid is used up
     * and m_7457_'s items are left in the grid. Gives an empty stack when no recipe matches.
     */
    public ItemStack craft(CraftingContainer grid, Level level) {
        Recipe<CraftingContainer> recipe = find(grid, level);
        if (recipe == null) {
            return ItemStack.f_41583_;
        }
        ItemStack result = recipe.m_5874_(grid, RegistryAccess.EMPTY);
        NonNullList<ItemStack> remaining = recipe.m_7457_(grid);
        for (int i = 0; i < grid.m_6643_(); i++) {
            if (!grid.m_8020_(i).m_41619_()) {
                grid.m_7407_(i, 1);
            }
            if (!remaining.get(i).m_41619_()) {
                grid.m_6836_(i, remaining.get(i));
            }
        }
        return result;
    }
}
