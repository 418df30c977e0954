/*
 * Checks that loading the mod registers every block, item, block entity, menu, recipe serializer,
 * sound, trigger and event subscriber under the mod id, and that the creative tab shows the
 * expected icon, title and items in order.
 */
package com.mivanex.realfilingcabinetreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivanex.realfilingcabinetreforged.event.ModEvents;
import com.mivanex.realfilingcabinetreforged.registry.ModBlocks;
import com.mivanex.realfilingcabinetreforged.registry.ModCreativeTabs;
import com.mivanex.realfilingcabinetreforged.registry.ModMenuTypes;

import host.Loader;
import java.util.List;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class LoadingTest {
    private static ResourceLocation id(String path) {
        return new ResourceLocation(FilingCabinetMod.MOD_ID, path);
    }

    /**
     * The path is passed as the failure message so a missing entry is named.
     */
    private static void assertRegistered(IForgeRegistry<?> registry, String... paths) {
        for (String path : paths) {
            assertTrue(registry.containsKey(id(path)), path);
        }
    }

    @Test
    void loaderRegistersEverything() {
        assertEquals(FilingCabinetMod.MOD_ID, Loader.load().modId());
        assertRegistered(ForgeRegistries.BLOCKS, "filing_cabinet");
        assertRegistered(ForgeRegistries.ITEMS, "empty_folder", "empty_fluid_folder");
        // Both empty folders report 64 from m_41459_, while both linked folders report 1.
        assertEquals(64, ForgeRegistries.ITEMS.getValue(id("empty_folder")).m_41459_());
        assertEquals(1, ForgeRegistries.ITEMS.getValue(id("folder")).m_41459_());
        assertEquals(64, ForgeRegistries.ITEMS.getValue(id("empty_fluid_folder")).m_41459_());
        assertEquals(1, ForgeRegistries.ITEMS.getValue(id("fluid_folder")).m_41459_());
        // The cabinet item is a BlockItem for the registered cabinet block.
        assertEquals(ModBlocks.FILING_CABINET.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(id("filing_cabinet"))).getBlock());
        assertRegistered(ForgeRegistries.BLOCK_ENTITY_TYPES, "filing_cabinet");
        assertRegistered(ForgeRegistries.MENU_TYPES, "filing_cabinet_menu");
        assertRegistered(ForgeRegistries.RECIPE_SERIALIZERS, "empty_folder_binding", "empty_linked_folder_clearing",
                "linked_folder_extract", "fluid_folder_binding", "fluid_folder_extract");
        assertRegistered(ForgeRegistries.SOUND_EVENTS, "filing_cabinet_open", "filing_cabinet_close");
        assertNotNull(CriteriaTriggers.get(id("folder_count")));
        assertNotNull(CriteriaTriggers.get(id("full_cabinet")));
        // ModEvents is on the game event bus while ClientModEvents is on the mod bus.
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(ModEvents.class));
        assertTrue(Loader.load().modEventBus().isRegistered(FilingCabinetMod.ClientModEvents.class));
    }

    @Test
    void creativeTabShowsIconTitleAndEntriesInOrder() {
        Loader.load();
        CreativeModeTab tab = ModCreativeTabs.REAL_FILING_CABINET_TAB.get();
        assertTrue(tab.getIconItem().m_150930_(ModBlocks.FILING_CABINET.get().asItem()));
        assertEquals("Filing Cabinet", tab.getDisplayName().getString());
        List<String> entries = tab.getDisplayItems().stream().map(ItemStack::m_41720_)
                .map(item -> ForgeRegistries.ITEMS.getKey(item).getPath()).toList();
        // Display order puts each empty folder before its linked form.
        assertEquals(List.of("filing_cabinet", "empty_folder", "folder", "empty_fluid_folder", "fluid_folder"), entries);
    }
}
