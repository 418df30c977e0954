/*
 * Declares five items in a deferred register. The two empty folder kinds pass 64 to m_41487_, and
 * the two filled kinds pass 1. A block item is tied to the filing cabinet block. Each item is
 * constructed from its supplier only when the register fires on the bus passed to register.
 */
package com.mivanex.realfilingcabinetreforged.registry;

import com.mivanex.realfilingcabinetreforged.item.EmptyFluidFolderItem;
import com.mivanex.realfilingcabinetreforged.item.EmptyFolderItem;
import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.item.FolderItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "realfilingcabinetreforged");

    public static final RegistryObject<Item> EMPTY_FOLDER = ITEMS.register("empty_folder",
            () -> new EmptyFolderItem(new Item.Properties().m_41487_(64)));

    /**
     * FOLDER and FLUID_FOLDER pass 1 where their empty counterparts pass 64. Keep each pair's
     * values in mind when changing either one.
     */
    public static final RegistryObject<Item> FOLDER = ITEMS.register("folder",
            () -> new FolderItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> EMPTY_FLUID_FOLDER = ITEMS.register("empty_fluid_folder",
            () -> new EmptyFluidFolderItem(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> FLUID_FOLDER = ITEMS.register("fluid_folder",
            () -> new FluidFolderItem(new Item.Properties().m_41487_(1)));

    /**
     * The block is fetched inside the supplier, so ModBlocks must also be registered on the same
     * bus for this get() to succeed when the item is built.
     */
    public static final RegistryObject<Item> FILING_CABINET = ITEMS.register("filing_cabinet",
            () -> new BlockItem(ModBlocks.FILING_CABINET.get(), new Item.Properties()));

    /**
     * Item entries stay empty until this attaches the register to the mod bus.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
