// Stand-in for the game's class net.minecraft.advancements.critereon.ContextAwarePredicate: the "player" condition.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;

import javax.annotation.Nullable;

/** Kept as the JSON it was read from; null when the criterion names no player condition. */
public record ContextAwarePredicate(@Nullable JsonElement json) {
}
