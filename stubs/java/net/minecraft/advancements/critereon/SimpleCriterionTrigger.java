// Stand-in for the game's class net.minecraft.advancements.critereon.SimpleCriterionTrigger.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> {
    public abstract ResourceLocation m_7295_();

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    /** An instance from a criterion's "conditions" JSON, as a datapack's advancement makes it. */
    public T createInstance(JsonObject conditions, ResourceLocation advancement) {
        return m_7214_(conditions, new ContextAwarePredicate(conditions.get("player")), new DeserializationContext(advancement));
    }

    /** Each instance of this trigger that the player listens for and that passes the test is met. */
    @SuppressWarnings("unchecked")
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        for (AbstractCriterionTriggerInstance instance : List.copyOf(player.listening)) {
            if (instance.getCriterion().equals(m_7295_()) && test.test((T) instance)) {
                player.listening.remove(instance);
                player.met.add(instance);
            }
        }
    }
}
