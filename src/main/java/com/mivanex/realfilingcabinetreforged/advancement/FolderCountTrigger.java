/*
 * Defines an advancement criterion that matches once a player's reported count reaches a threshold
 * read from JSON. m_7214_ builds an Instance holding the threshold from the criterion's "count"
 * member, and m_7683_ writes it back under the same key. trigger hands m_66234_ a test that
 * compares the caller's current count against each Instance's threshold.
 */
package com.mivanex.realfilingcabinetreforged.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

/** Fires when a player's folder count reaches the required count. */
public class FolderCountTrigger extends SimpleCriterionTrigger<FolderCountTrigger.Instance> {

    /**
     * Shared by m_7295_ and every Instance constructor, so the trigger and its instances report
     * the same id.
     */
    private static final ResourceLocation ID = new ResourceLocation("realfilingcabinetreforged", "folder_count");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        long requiredCount = GsonHelper.m_13921_(json, "count");
        return new Instance(player, requiredCount);
    }

    public void trigger(ServerPlayer player, long currentCount) {
        m_66234_(player, instance -> instance.matches(currentCount));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final long requiredCount;

        public Instance(ContextAwarePredicate player, long requiredCount) {
            super(ID, player);
            this.requiredCount = requiredCount;
        }

        /**
         * The check is inclusive: with requiredCount 10, a current count of 10 or 15 matches and 9
         * does not.
         */
        public boolean matches(long currentCount) {
            return currentCount >= this.requiredCount;
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.addProperty("count", this.requiredCount);
            return json;
        }
    }
}
