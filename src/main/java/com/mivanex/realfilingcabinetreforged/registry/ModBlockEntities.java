/*
 * Registers one block entity type under the mod namespace through a deferred register. The type is
 * built from the FilingCabinetBlockEntity constructor and the block held by
 * ModBlocks.FILING_CABINET. Nothing is created until register hooks the register onto the mod
 * event bus.
 */
package com.mivanex.realfilingcabinetreforged.registry;

import com.mivanex.realfilingcabinetreforged.blockentity.FilingCabinetBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "realfilingcabinetreforged");

    /**
     * The lambda delays ModBlocks.FILING_CABINET.get() until the register builds this entry, so
     * the block is looked up at registration time rather than when this class loads.
     */
    public static final RegistryObject<BlockEntityType<FilingCabinetBlockEntity>> FILING_CABINET =
            BLOCK_ENTITIES.register("filing_cabinet",
                    () -> BlockEntityType.Builder.m_155273_(FilingCabinetBlockEntity::new, ModBlocks.FILING_CABINET.get()).m_58966_(null));

    /**
     * Until this runs with the mod bus, every RegistryObject in this class stays empty.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
