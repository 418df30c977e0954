// Stand-in for the game's class net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final ContextAwarePredicate player;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
        this.player = player;
    }

    public ResourceLocation getCriterion() {
        return criterion;
    }

    /** The conditions as JSON; the base writes the player condition when there is one. */
    public JsonObject m_7683_(SerializationContext context) {
        JsonObject json = new JsonObject();
        if (player.json() != null) {
            json.add("player", player.json());
        }
        return json;
    }
}
