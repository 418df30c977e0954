/*
 * Checks what automation sees of a placed cabinet: its item handler and fluid handler
 * capabilities, and the two advancement triggers its insertions fire. Each test builds a
 * TestWorld, places a cabinet with given folders and reads the folders' stored counts back after
 * each call. The listen helper builds a trigger instance from JSON and adds it to the test
 * player's listening list, and the player's met list then records each instance that fired.
 */
package com.mivanex.realfilingcabinetreforged;

import static com.mivanex.realfilingcabinetreforged.TestWorld.MAX;
import static com.mivanex.realfilingcabinetreforged.TestWorld.X;
import static com.mivanex.realfilingcabinetreforged.TestWorld.Y;
import static com.mivanex.realfilingcabinetreforged.TestWorld.folder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;

import java.util.List;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class AutomationTest {
    @Test
    void itemHandlerShowsInsertsAndExtractsOnEverySide() {
        // Folder 0 holds X with 10 and folder 1 holds Y with 20; the other six positions stay
        // empty.
        TestWorld world = new TestWorld().place(folder(X, 10), folder(Y, 20));
        // The null-side handler is the reference; the loop then requires every face to return that
        // very same instance.
        IItemHandler handler = world.cabinet().getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElseThrow();
        for (Direction side : Direction.values()) {
            assertSame(handler, world.cabinet().getCapability(ForgeCapabilities.ITEM_HANDLER, side).resolve().orElseThrow());
        }
        // Eight slots even though only two folders are placed, one per folder position.
        assertEquals(8, handler.getSlots());
        assertEquals(10, handler.getStackInSlot(0).m_41613_());
        assertTrue(handler.getStackInSlot(0).m_150930_(X));
        // Slot 2 has no folder, so it reports an empty stack.
        assertTrue(handler.getStackInSlot(2).m_41619_());

        // Slot 5 has no folder, yet the 20 X are accepted, so insertion finds the matching folder
        // rather than using the given slot; the simulated call leaves folder 0 at 10.
        assertTrue(handler.insertItem(5, new ItemStack(X, 20), true).m_41619_());
        assertEquals(10, world.stored(0));
        // Executed this time: 10 + 20 = 30 in folder 0.
        assertTrue(handler.insertItem(5, new ItemStack(X, 20), false).m_41619_());
        assertEquals(30, world.stored(0));
        // A stack that does not match folder 0 comes back with all 7, so nothing of it was stored.
        assertEquals(7, handler.insertItem(0, new ItemStack(Items.f_42589_, 7), false).m_41613_());

        // Asking for 64 from a folder of 30 gives only the 30 stored, and the simulation removes
        // none.
        assertEquals(30, handler.extractItem(0, 64, true).m_41613_());
        assertEquals(30, world.stored(0));
        assertEquals(4, handler.extractItem(0, 4, false).m_41613_());
        assertEquals(26, world.stored(0));
        // Folder 1 holds 20 Y but only 16 come out of a request for 64, so one extraction of Y is
        // capped at 16, leaving 4.
        assertEquals(16, handler.extractItem(1, 64, false).m_41613_());
        assertEquals(4, world.stored(1));

        // Slot 3 is empty yet accepts Y, so validity is not tied to the slot's own folder.
        assertTrue(handler.isItemValid(3, new ItemStack(Y)));
        assertFalse(handler.isItemValid(0, new ItemStack(Items.f_42589_)));

        // The capability is taken before the block is removed; removal must invalidate it so a
        // held reference stops reporting present.
        LazyOptional<IItemHandler> capability = world.cabinet().getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP);
        world.level.removeBlock(TestWorld.POS);
        assertFalse(capability.isPresent());
    }

    @Test
    void itemHandlerSkipsAFolderAtTheCap() {
        TestWorld world = new TestWorld().place(folder(X, MAX), folder(X, 0));
        IItemHandler handler = world.cabinet().getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElseThrow();
        // All 5 go to folder 1 because folder 0 cannot take more, so a full folder is passed over
        // rather than refusing the insert.
        assertTrue(handler.insertItem(0, new ItemStack(X, 5), false).m_41619_());
        assertEquals(MAX, world.stored(0));
        assertEquals(5, world.stored(1));
        // A folder item itself cannot be pushed in through the item handler.
        assertFalse(handler.isItemValid(0, new ItemStack(ModItems.FOLDER.get())));
    }

    @Test
    void fluidHandlerFillsAndDrains() {
        // Slot 0 holds an item folder and slot 1 a water folder with 500 mB.
        TestWorld world = new TestWorld().place(folder(X, 1), TestWorld.waterFolder(500));
        IFluidHandler handler = world.cabinet().getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.NORTH).resolve().orElseThrow();
        assertEquals(8, handler.getTanks());
        assertEquals(500, handler.getFluidInTank(1).getAmount());
        // Tank 0 belongs to an item folder, so it shows no fluid.
        assertTrue(handler.getFluidInTank(0).isEmpty());
        FluidStack water = new FluidStack(Fluids.f_76193_, 1000);

        // A simulated fill reports the full 1000 mB but leaves the stored 500 untouched.
        assertEquals(1000, handler.fill(water, FluidAction.SIMULATE));
        assertEquals(500, amount(world));
        assertEquals(1000, handler.fill(water, FluidAction.EXECUTE));
        assertEquals(1500, amount(world));
        assertEquals(200, handler.drain(new FluidStack(Fluids.f_76193_, 200), FluidAction.SIMULATE).getAmount());
        assertEquals(1500, amount(world));
        assertEquals(200, handler.drain(new FluidStack(Fluids.f_76193_, 200), FluidAction.EXECUTE).getAmount());
        // Draining by amount alone still reports water as the fluid; 1500 - 200 - 300 leaves 1000.
        assertSame(Fluids.f_76193_, handler.drain(300, FluidAction.EXECUTE).getFluid());
        assertEquals(1000, amount(world));
        // A request for 5000 is cut to the 1000 mB actually stored.
        assertEquals(1000, handler.drain(5000, FluidAction.SIMULATE).getAmount());

        assertTrue(handler.isFluidValid(1, water));
        // The item folder's tank rejects water even though the water folder's tank accepts it.
        assertFalse(handler.isFluidValid(0, water));
        // Empty input fills nothing and drains nothing rather than throwing.
        assertEquals(0, handler.fill(FluidStack.EMPTY, FluidAction.EXECUTE));
        assertTrue(handler.drain(FluidStack.EMPTY, FluidAction.EXECUTE).isEmpty());
    }

    private static long amount(TestWorld world) {
        // Index 1 is the water folder placed by fluidHandlerFillsAndDrains.
        return FluidFolderItem.getStoredAmount(world.cabinet().getFolders().get(1));
    }

    /**
     * Looks the trigger up by name under the mod id, builds an instance from the given JSON
     * conditions for a placeholder advancement id, and adds it to the player's listening list so a
     * fired trigger lands in player.met.
     */
    private static AbstractCriterionTriggerInstance listen(TestWorld world, String trigger, String conditions) {
        SimpleCriterionTrigger<?> criterion = CriteriaTriggers.get(new ResourceLocation(FilingCabinetMod.MOD_ID, trigger));
        AbstractCriterionTriggerInstance instance = criterion.createInstance(JsonParser.parseString(conditions).getAsJsonObject(),
                new ResourceLocation("test", "advancement"));
        world.player.listening.add(instance);
        return instance;
    }

    @Test
    void folderCountIsMetAtTheCountNotBelow() {
        TestWorld world = new TestWorld().place(folder(X, 90));
        // Requires 100 items in a folder; the folder starts at 90.
        AbstractCriterionTriggerInstance instance = listen(world, "folder_count", "{\"count\": 100}");
        world.hold(new ItemStack(X, 9));
        // 90 + 9 = 99, one short of 100, so nothing fires.
        world.clickFront();
        assertTrue(world.player.met.isEmpty());
        world.hold(new ItemStack(X, 3));
        // 99 + 3 = 102 reaches the count, so the instance is met on this insertion.
        world.clickFront();
        assertEquals(List.of(instance), world.player.met);
    }

    @Test
    void fullCabinetIsMetByTheInsertionThatFillsTheLastFolder() {
        // Eight distinct items, one per folder, for the case where every folder holds a different
        // item; the last entry is X so the held X can go into folder 7.
        List<Item> items = List.of(Items.f_42446_, Items.WATER_BUCKET, Items.f_42589_, ModItems.EMPTY_FOLDER.get(),
                ModItems.EMPTY_FLUID_FOLDER.get(), ModItems.FOLDER.get(), ModItems.FILING_CABINET.get(), X);
        for (boolean different : new boolean[] {true, false}) {
            ItemStack[] folders = new ItemStack[8];
            for (int i = 0; i < 8; i++) {
                // Every folder starts at the cap except folder 7, which is one short, so inserting
                // a single X is what fills the cabinet.
                folders[i] = folder(different ? items.get(i) : X, i == 7 ? MAX - 1 : MAX);
            }
            TestWorld world = new TestWorld().place(folders);
            AbstractCriterionTriggerInstance any = listen(world, "full_cabinet", "{}");
            AbstractCriterionTriggerInstance differentItems = listen(world, "full_cabinet", "{\"require_different_items\": true}");
            world.hold(new ItemStack(X, 1));
            world.clickFront();
            assertTrue(world.player.met.contains(any));
            // The plain instance fires in both passes, while the different-items one fires only
            // when all eight folders hold different items.
            assertEquals(different, world.player.met.contains(differentItems));
        }
    }

    @Test
    void instancesWriteBackTheirKeysAndACountIsRequired() {
        TestWorld world = new TestWorld();
        for (String[] criterion : new String[][] {{"folder_count", "{\"count\":100}"}, {"full_cabinet", "{\"require_different_items\":true}"}}) {
            // The JSON the instance writes back through m_7683_ must equal the conditions it was
            // built from, key for key.
            JsonObject written = listen(world, criterion[0], criterion[1]).m_7683_(SerializationContext.INSTANCE);
            assertEquals(JsonParser.parseString(criterion[1]), written);
        }
        // folder_count without a count key is rejected while building the instance.
        assertThrows(JsonSyntaxException.class, () -> listen(world, "folder_count", "{}"));
    }
}
