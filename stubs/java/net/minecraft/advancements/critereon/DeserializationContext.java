// Stand-in for the game's class net.minecraft.advancements.critereon.DeserializationContext.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

/** The advancement whose criterion is being read. */
public record DeserializationContext(ResourceLocation advancement) {
}
