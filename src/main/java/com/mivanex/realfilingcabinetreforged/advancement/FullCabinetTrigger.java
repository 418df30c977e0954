/*
 * Defines an advancement criterion fired when a player fills a filing cabinet, optionally narrowed
 * by whether the cabinet held different items. m_7214_ reads the require_different_items flag into
 * an Instance, and m_7683_ writes it back under the same key. trigger passes the caller's
 * hasDifferentItems to each Instance's matches through m_66234_.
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

/**
 * Fires when a player fills a filing cabinet.
 *
 * <p>The optional {@code require_different_items} flag (default {@code false})
 * makes the trigger match only when the cabinet holds different items.</p>
 */
public class FullCabinetTrigger extends SimpleCriterionTrigger<FullCabinetTrigger.Instance> {

    private static final ResourceLocation ID = new ResourceLocation("realfilingcabinetreforged", "full_cabinet");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        // false is passed as the fallback, so a criterion written without the key behaves as the
        // unrestricted version.
        boolean requireDifferentItems = GsonHelper.m_13855_(json, "require_different_items", false);
        return new Instance(player, requireDifferentItems);
    }

    /**
     * Fire the trigger for the given player.
     */
    public void trigger(ServerPlayer player, boolean hasDifferentItems) {
        m_66234_(player, instance -> instance.matches(hasDifferentItems));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final boolean requireDifferentItems;

        public Instance(ContextAwarePredicate player, boolean requireDifferentItems) {
            super(ID, player);
            this.requireDifferentItems = requireDifferentItems;
        }

        /**
         * With the flag off, every call matches whatever hasDifferentItems is; with it on, true
         * matches and false does not.
         */
        public boolean matches(boolean hasDifferentItems) {
            if (!this.requireDifferentItems) {
                return true;
            }
            return hasDifferentItems;
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            // Written under the same key m_7214_ reads, so a saved instance reloads with the same
            // flag.
            json.addProperty("require_different_items", this.requireDifferentItems);
            return json;
        }
    }
}
