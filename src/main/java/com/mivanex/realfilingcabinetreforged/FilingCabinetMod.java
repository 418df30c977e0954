/*
 * Builds the mod when it loads: the constructor takes the mod event bus and hands it to the block,
 * item, block entity, menu, recipe serializer, sound and creative tab registers in turn, then
 * registers the advancement triggers, which do not take the bus. On the client only, the nested
 * subscriber waits for client setup and then links the filing cabinet menu type to its screen.
 */
package com.mivanex.realfilingcabinetreforged;

import com.mivanex.realfilingcabinetreforged.advancement.ModCriteriaTriggers;
import com.mivanex.realfilingcabinetreforged.registry.ModBlockEntities;
import com.mivanex.realfilingcabinetreforged.registry.ModBlocks;
import com.mivanex.realfilingcabinetreforged.registry.ModCreativeTabs;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModMenuTypes;
import com.mivanex.realfilingcabinetreforged.registry.ModRecipeSerializers;
import com.mivanex.realfilingcabinetreforged.registry.ModSounds;
import com.mivanex.realfilingcabinetreforged.screen.FilingCabinetScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point. Attaches every deferred register to the mod event bus and registers the
 * advancement triggers.
 */
@Mod(FilingCabinetMod.MOD_ID)
public class FilingCabinetMod {
    public static final String MOD_ID = "realfilingcabinetreforged";

    public FilingCabinetMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModRecipeSerializers.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // Unlike the calls above, trigger registration gets no event bus, so it takes effect
        // during construction rather than when the bus fires registry events.
        ModCriteriaTriggers.register();
    }

    /**
     * Listens on the MOD bus and only on the client distribution, so the screen class is never
     * loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the binding to the main thread after the parallel setup phase;
            // the lambda passes the registered menu type and FilingCabinetScreen's constructor to
            // MenuScreens.m_96206_.
            event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.FILING_CABINET_MENU.get(), FilingCabinetScreen::new));
        }
    }
}
