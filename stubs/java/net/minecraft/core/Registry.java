// Stand-in for the game's interface net.minecraft.core.Registry: only names the type of a registry key.
package net.minecraft.core;

public interface Registry<T> {
}
