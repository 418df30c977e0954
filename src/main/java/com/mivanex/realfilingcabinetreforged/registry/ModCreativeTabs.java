/*
 * Registers a single creative-mode tab for the mod. Its icon is a stack of the filing cabinet
 * block, and its contents are the cabinet plus four folder items in a fixed order. Every ModBlocks
 * and ModItems lookup happens inside a lambda, so those entries must already be registered when
 * the tab builds its icon or contents.
 */
package com.mivanex.realfilingcabinetreforged.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "realfilingcabinetreforged");

    public static final RegistryObject<CreativeModeTab> REAL_FILING_CABINET_TAB = CREATIVE_MODE_TABS.register(
            "real_filing_cabinet_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModBlocks.FILING_CABINET.get()))
                    .m_257941_(Component.m_237115_("creativetab.realfilingcabinetreforged.real_filing_cabinet_tab"))
                    .m_257501_((itemDisplayParameters, output) -> {
                        // Entries appear in the order they are added, so reordering these lines
                        // reorders the tab. itemDisplayParameters is ignored, which means the same
                        // five entries are listed every time.
                        output.m_246326_(ModBlocks.FILING_CABINET.get());
                        output.m_246326_(ModItems.EMPTY_FOLDER.get());
                        output.m_246326_(ModItems.FOLDER.get());
                        output.m_246326_(ModItems.EMPTY_FLUID_FOLDER.get());
                        output.m_246326_(ModItems.FLUID_FOLDER.get());
                    })
                    .m_257652_()
    );

    /**
     * Hooks the tab register onto the mod bus; the tab does not exist before this call.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
