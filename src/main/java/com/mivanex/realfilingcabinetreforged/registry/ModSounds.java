/*
 * Registers two sound events under the mod namespace. Each is created from a ResourceLocation
 * whose path repeats its registry name. Playback data is found by that location, so renaming an
 * entry means changing the matching sounds definition key too.
 */
package com.mivanex.realfilingcabinetreforged.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "realfilingcabinetreforged");

    /**
     * The registry name and the location path are written out twice. They must stay identical, or
     * the event's id and its location will disagree.
     */
    public static final RegistryObject<SoundEvent> FILING_CABINET_OPEN = SOUND_EVENTS.register("filing_cabinet_open",
            () -> SoundEvent.m_262824_(new ResourceLocation("realfilingcabinetreforged", "filing_cabinet_open")));

    public static final RegistryObject<SoundEvent> FILING_CABINET_CLOSE = SOUND_EVENTS.register("filing_cabinet_close",
            () -> SoundEvent.m_262824_(new ResourceLocation("realfilingcabinetreforged", "filing_cabinet_close")));

    /**
     * Sound events are created only once this attaches the register to the mod bus.
     */
    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }
}
