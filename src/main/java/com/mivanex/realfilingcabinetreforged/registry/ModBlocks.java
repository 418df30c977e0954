/*
 * Declares the filing cabinet block in a deferred register for the mod namespace.
 * FilingCabinetBlock is constructed lazily with a chained set of block properties. ModItems,
 * ModBlockEntities and ModCreativeTabs all read the resulting block through FILING_CABINET, so
 * this register must be attached to the bus for those entries to resolve.
 */
package com.mivanex.realfilingcabinetreforged.registry;

import com.mivanex.realfilingcabinetreforged.block.FilingCabinetBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "realfilingcabinetreforged");

    /**
     * The whole properties chain sits inside the supplier, so a fresh properties object and block
     * are built only when the register creates the entry, not at class load.
     */
    public static final RegistryObject<Block> FILING_CABINET = BLOCKS.register("filing_cabinet",
            () -> new FilingCabinetBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56743_)));

    /**
     * Attaches the block register to the given bus; without this call FILING_CABINET never gets a
     * value.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
