// Stand-in for the loader's class net.minecraftforge.registries.ForgeRegistry: one registry.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();
    /** The id whose value answers for an id the registry does not hold, or null where there is none. */
    @Nullable
    private final ResourceLocation defaultId;

    public ForgeRegistry(ResourceKey<Registry<V>> key, @Nullable ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    @Override
    public V getValue(ResourceLocation id) {
        V value = values.get(id);
        return value != null || defaultId == null ? value : values.get(defaultId);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return values.containsKey(id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation id, V value) {
        if (values.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        }
        values.put(id, value);
        // Registering one value under a second id goes through, and getKey then gives the later
        // id; the loader's registry throws for that.
        ids.put(value, id);
    }

    @Override
    public Map<ResourceLocation, V> getEntries() {
        return Collections.unmodifiableMap(values);
    }
}
