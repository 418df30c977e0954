/*
 * Registers five crafting recipe serializers, one for each recipe class imported here. Each one
 * wraps a recipe constructor in SimpleCraftingRecipeSerializer. The recipe files therefore carry
 * no ingredients or result of their own; matching and output come from the recipe class code. The
 * registry paths given here are the type ids that recipe data files must name.
 */
package com.mivanex.realfilingcabinetreforged.registry;

import com.mivanex.realfilingcabinetreforged.recipe.EmptyFolderBindingRecipe;
import com.mivanex.realfilingcabinetreforged.recipe.EmptyLinkedFolderClearingRecipe;
import com.mivanex.realfilingcabinetreforged.recipe.FluidFolderExtractRecipe;
import com.mivanex.realfilingcabinetreforged.recipe.FluidFolderRecipe;
import com.mivanex.realfilingcabinetreforged.recipe.LinkedFolderExtractRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "realfilingcabinetreforged");

    /**
     * The constructor reference must fit the factory shape SimpleCraftingRecipeSerializer expects.
     * A recipe class whose constructor takes other arguments could not be registered this way.
     */
    public static final RegistryObject<RecipeSerializer<EmptyFolderBindingRecipe>> EMPTY_FOLDER_BINDING =
            RECIPE_SERIALIZERS.register("empty_folder_binding",
                    () -> new SimpleCraftingRecipeSerializer<>(EmptyFolderBindingRecipe::new));

    public static final RegistryObject<RecipeSerializer<EmptyLinkedFolderClearingRecipe>> EMPTY_LINKED_FOLDER_CLEARING =
            RECIPE_SERIALIZERS.register("empty_linked_folder_clearing",
                    () -> new SimpleCraftingRecipeSerializer<>(EmptyLinkedFolderClearingRecipe::new));

    public static final RegistryObject<RecipeSerializer<LinkedFolderExtractRecipe>> LINKED_FOLDER_EXTRACT =
            RECIPE_SERIALIZERS.register("linked_folder_extract",
                    () -> new SimpleCraftingRecipeSerializer<>(LinkedFolderExtractRecipe::new));

    /**
     * The field is named FLUID_FOLDER_BINDING and the path is fluid_folder_binding, but the class
     * is FluidFolderRecipe. Data files use the path, and Java code uses the field.
     */
    public static final RegistryObject<RecipeSerializer<FluidFolderRecipe>> FLUID_FOLDER_BINDING =
            RECIPE_SERIALIZERS.register("fluid_folder_binding",
                    () -> new SimpleCraftingRecipeSerializer<>(FluidFolderRecipe::new));

    public static final RegistryObject<RecipeSerializer<FluidFolderExtractRecipe>> FLUID_FOLDER_EXTRACT =
            RECIPE_SERIALIZERS.register("fluid_folder_extract",
                    () -> new SimpleCraftingRecipeSerializer<>(FluidFolderExtractRecipe::new));

    /**
     * Serializers are created only after this attaches the register to the mod bus.
     */
    public static void register(IEventBus modEventBus) {
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
