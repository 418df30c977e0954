// Stand-in for the loader's interface net.minecraftforge.registries.IForgeRegistry: ids to values.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** The value under the id; for an id not held, the registry's default value, or null where it has none. */
    V getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    /** The id of the value, or null. */
    ResourceLocation getKey(V value);

    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation id, V value);

    /** Every id and value, in the order registered. */
    Map<ResourceLocation, V> getEntries();
}
