// Stand-in for the game's class net.minecraft.resources.ResourceKey: the key of a registry.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceKey<?> key && location.equals(key.location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    /**
     * Gives only the location, unlike the game's ResourceKey[registry / location] form.
     */
    @Override
    public String toString() {
        return location.toString();
    }
}
