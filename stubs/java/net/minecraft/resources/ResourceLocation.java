// Stand-in for the game's class net.minecraft.resources.ResourceLocation: a namespaced id.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path"; with no colon the namespace is "minecraft". */
    public ResourceLocation(String id) {
        // No check is made on the characters here, whereas the game's constructor throws on an
        // invalid id.
        this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')),
                id.substring(id.indexOf(':') + 1));
    }

    /** Parses an id, or gives null when it is not valid. */
    public static ResourceLocation m_135820_(String id) {
        ResourceLocation location = new ResourceLocation(id);
        if (location.namespace.isEmpty() || location.path.isEmpty()
                || !location.namespace.matches("[a-z0-9_.-]+") || !location.path.matches("[a-z0-9_./-]+")) {
            return null;
        }
        return location;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location && namespace.equals(location.namespace) && path.equals(location.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
