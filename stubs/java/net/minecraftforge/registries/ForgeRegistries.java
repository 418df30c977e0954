// Stand-in for the loader's class net.minecraftforge.registries.ForgeRegistries: the game's registries.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block", "air");
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid", "empty");
    public static final IForgeRegistry<Item> ITEMS = make("item", "air");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type", null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu", null);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", null);

    static {
        // Holds only these few vanilla entries; the game's registries hold every vanilla block,
        // item and fluid, so other vanilla ids are absent here.
        BLOCKS.register(new ResourceLocation("air"), Level.AIR.m_60734_());
        ITEMS.register(new ResourceLocation("air"), Items.f_41852_);
        ITEMS.register(new ResourceLocation("bucket"), Items.f_42446_);
        ITEMS.register(new ResourceLocation("water_bucket"), Items.WATER_BUCKET);
        ITEMS.register(new ResourceLocation("potion"), Items.f_42589_);
        ITEMS.register(new ResourceLocation("glass_bottle"), Items.f_42590_);
        FLUIDS.register(new ResourceLocation("empty"), Fluids.f_76191_);
        FLUIDS.register(new ResourceLocation("water"), Fluids.f_76193_);
    }

    private static <V> IForgeRegistry<V> make(String name, @Nullable String defaultPath) {
        ResourceKey<Registry<V>> key = new ResourceKey<>(new ResourceLocation(name));
        ForgeRegistry<V> registry = new ForgeRegistry<>(key, defaultPath == null ? null : new ResourceLocation(defaultPath));
        REGISTRIES.put(key, registry);
        return registry;
    }

    /** The registry under the key, made empty on first use (as the creative tab registry is). */
    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        return (IForgeRegistry<V>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) k, null));
    }

    /** Every registry, in the order made. */
    public static Collection<IForgeRegistry<?>> all() {
        return REGISTRIES.values();
    }
}
