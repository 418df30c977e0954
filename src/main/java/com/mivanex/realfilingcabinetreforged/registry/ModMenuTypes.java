/*
 * Registers the filing cabinet menu type through IForgeMenuType.create. That lets
 * FilingCabinetMenu be built on the client from a window id, the player inventory and an extra
 * data buffer sent with the open request.
 */
package com.mivanex.realfilingcabinetreforged.registry;

import com.mivanex.realfilingcabinetreforged.menu.FilingCabinetMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "realfilingcabinetreforged");

    public static final RegistryObject<MenuType<FilingCabinetMenu>> FILING_CABINET_MENU =
            MENU_TYPES.register("filing_cabinet_menu",
                    () -> IForgeMenuType.create(FilingCabinetMenu::new));

    /**
     * Without this call FILING_CABINET_MENU has no value when a screen or menu asks for it.
     */
    public static void register(IEventBus modEventBus) {
        MENU_TYPES.register(modEventBus);
    }
}
