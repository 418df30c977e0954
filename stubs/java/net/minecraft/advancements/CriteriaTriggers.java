// Stand-in for the game's class net.minecraft.advancements.CriteriaTriggers: the triggers by id.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    private static final Map<ResourceLocation, SimpleCriterionTrigger<?>> TRIGGERS = new HashMap<>();

    /** Registers the trigger; a second one with the same id throws. */
    public static synchronized <T extends SimpleCriterionTrigger<?>> T m_10595_(T trigger) {
        if (TRIGGERS.putIfAbsent(trigger.m_7295_(), trigger) != null) {
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        }
        return trigger;
    }

    public static synchronized SimpleCriterionTrigger<?> get(ResourceLocation id) {
        return TRIGGERS.get(id);
    }
}
