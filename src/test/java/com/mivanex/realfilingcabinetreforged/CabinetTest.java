/*
 * Drives a placed filing cabinet through TestWorld clicks and ticks and checks its visible state:
 * facing, drawer frame, visible folder count, folder count and stored amounts. The drawer tests
 * rely on a timing the code keeps: a click starts a 10-tick wait for a possible second click,
 * after which the drawer moves one frame per tick between 0 and 7 and folders show only at frame
 * 7. Other tests cover held and sneaking clicks, water containers, dropping and restoring the
 * cabinet item, tooltips, rotation and mirroring, and the saved tag.
 */
package com.mivanex.realfilingcabinetreforged;

import static com.mivanex.realfilingcabinetreforged.TestWorld.MAX;
import static com.mivanex.realfilingcabinetreforged.TestWorld.X;
import static com.mivanex.realfilingcabinetreforged.TestWorld.Y;
import static com.mivanex.realfilingcabinetreforged.TestWorld.folder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivanex.realfilingcabinetreforged.block.FilingCabinetBlock;
import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;

import java.util.Arrays;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class CabinetTest {
    @Test
    void placedCabinetFacesThePlayerClosedAndRestoresItsFolders() {
        TestWorld world = new TestWorld().place();
        // A fresh cabinet faces south, starts closed at frame 0 with nothing visible, and the held
        // placing stack is used up.
        assertEquals(Direction.SOUTH, world.state().m_61143_(FilingCabinetBlock.FACING));
        assertEquals(0, world.drawer());
        assertEquals(0, world.visible());
        assertTrue(world.held().m_41619_());

        // Placing with folders restores them in order; index 2 is the Y folder with 3, and unlike
        // the empty case all 3 are reported visible.
        TestWorld restored = new TestWorld().place(folder(X, 1), folder(X, 2), folder(Y, 3));
        assertEquals(3, restored.cabinet().getFolderCount());
        assertEquals(3, restored.stored(2));
        assertEquals(3, restored.visible());
    }

    @Test
    void drawerToggles10TicksAfterAClickThenMovesAFrameATick() {
        TestWorld world = new TestWorld().place(folder(X, 1), folder(Y, 1));
        // A click is consumed but does nothing yet: for 9 ticks the drawer stays at frame 0 in
        // case a second click follows.
        assertEquals(InteractionResult.CONSUME, world.clickFront());
        world.level.tick(9);
        assertEquals(0, world.drawer());
        world.level.tick();
        // On the 10th tick the drawer moves to frame 1 and the open sound plays.
        assertEquals(1, world.drawer());
        assertEquals("realfilingcabinetreforged:filing_cabinet_open", world.level.playedSounds.get(0).getLocation().toString());
        world.level.tick(5);
        // At tick 15 the drawer is at frame 6 and still shows no folders.
        assertEquals(0, world.visible());
        world.level.tick();
        assertEquals(7, world.drawer());
        // Frame 7 is fully open, and only then do both folders become visible.
        assertEquals(2, world.visible());

        world.clickFront();
        world.level.tick(10);
        // After the same 10-tick wait the drawer steps from 7 to 6, and the folders are hidden as
        // soon as closing starts.
        assertEquals(6, world.drawer());
        assertEquals(0, world.visible());
        assertEquals("realfilingcabinetreforged:filing_cabinet_close", world.level.playedSounds.get(1).getLocation().toString());
        world.level.tick(6);
        // Six more ticks take it from frame 6 down to 0.
        assertEquals(0, world.drawer());
    }

    @Test
    void clicksDuringTheAnimationAreConsumedAndChangeNothing() {
        TestWorld world = new TestWorld().place();
        world.clickFront();
        // Ticks 10, 11 and 12 step the drawer to frame 3, mid-animation.
        world.level.tick(12);
        assertEquals(3, world.drawer());
        ItemStack held = world.hold(folder(X, 1));
        // While moving, a click with a folder is consumed without inserting it.
        assertEquals(InteractionResult.CONSUME, world.clickFront());
        world.hold(ItemStack.f_41583_);
        // An empty-hand click is also consumed and does not queue a toggle, so after 30 more ticks
        // the drawer has only finished opening at frame 7.
        assertEquals(InteractionResult.CONSUME, world.clickFront());
        world.level.tick(30);
        assertEquals(7, world.drawer());
        assertEquals(0, world.cabinet().getFolderCount());
        assertEquals(1, held.m_41613_());
    }

    @Test
    void doubleClickAbsorbsMatchingInventoryStacksWithoutToggling() {
        // Folder 0 holds Y and folder 1 holds 5 X.
        TestWorld world = new TestWorld().place(folder(Y, 0), folder(X, 5));
        Inventory inventory = world.player.m_150109_();
        inventory.m_6836_(3, new ItemStack(X, 10));
        inventory.m_6836_(4, new ItemStack(Items.f_42589_, 1));
        inventory.m_6836_(20, new ItemStack(X, 4));
        world.clickFront();
        // Two clicks inside the wait count as a double click: every X stack in the inventory goes
        // into the X folder, 5 + 10 + 4 = 19.
        world.clickFront();
        assertEquals(19, world.stored(1));
        assertTrue(inventory.m_8020_(3).m_41619_() && inventory.m_8020_(20).m_41619_());
        // The single item in slot 4 is not X and stays.
        assertEquals(1, inventory.m_8020_(4).m_41613_());
        world.level.tick(20);
        // The double click replaces the toggle, so 20 ticks later the drawer is still closed.
        assertEquals(0, world.drawer());
    }

    @Test
    void openDrawerTakesAHeldFolderUpToEight() {
        // open() brings the drawer to frame 7 first, since folders are only taken while it is
        // open.
        TestWorld world = new TestWorld().place().open();
        ItemStack held = world.hold(folder(X, 4));
        world.clickFront();
        assertEquals(1, world.cabinet().getFolderCount());
        assertEquals(4, world.stored(0));
        // The held folder stack is the one moved in, so it ends empty.
        assertTrue(held.m_41619_());
        assertEquals(1, world.visible());

        ItemStack[] eight = new ItemStack[8];
        Arrays.setAll(eight, i -> folder(X, i));
        // Eight folders fill the cabinet; the X folders hold 0 through 7.
        TestWorld full = new TestWorld().place(eight).open();
        ItemStack ninth = full.hold(folder(Y, 1));
        full.clickFront();
        assertEquals(8, full.cabinet().getFolderCount());
        // A ninth folder is refused and stays in the hand.
        assertEquals(1, ninth.m_41613_());
    }

    @Test
    void sneakingClickTakesTheNewestFolderOrSaysTheCabinetIsEmpty() {
        TestWorld world = new TestWorld().place(folder(X, 1), folder(Y, 2)).open();
        world.player.setSneaking(true);
        // Sneaking on an open drawer takes the last folder placed, Y with 2, and puts it in
        // inventory slot 0.
        world.clickFront();
        assertEquals(1, world.cabinet().getFolderCount());
        assertEquals(1, world.visible());
        assertEquals(folder(Y, 2).m_41783_(), world.player.m_150109_().m_8020_(0).m_41783_());

        TestWorld empty = new TestWorld().place().open();
        empty.player.setSneaking(true);
        // With no folders the sneaking click is still consumed and the player gets a message
        // instead.
        assertEquals(InteractionResult.CONSUME, empty.clickFront());
        assertEquals("The cabinet is empty", empty.player.messages.get(0).getString());
    }

    @Test
    void takenFolderIsDroppedWhenTheInventoryIsFull() {
        TestWorld world = new TestWorld().place(folder(X, 1)).open();
        // Filling all 36 main slots with Y leaves no room for the taken folder.
        for (int i = 0; i < 36; i++) {
            world.player.m_150109_().m_6836_(i, new ItemStack(Y, 16));
        }
        world.player.setSneaking(true);
        // The off hand is used so the main hand's held stack is not what blocks the move.
        world.click(Direction.SOUTH, InteractionHand.OFF_HAND);
        assertEquals(0, world.cabinet().getFolderCount());
        // The folder comes out as an item entity in the level with its data unchanged.
        assertEquals(folder(X, 1).m_41783_(), ((ItemEntity) world.level.entities.get(0)).m_32055_().m_41783_());
    }

    @Test
    void heldItemsGoIntoTheMatchingFolderElseCountAsAFirstClick() {
        // Folder 1 holds 5 X; folder 0 holds Y with none.
        TestWorld world = new TestWorld().place(folder(Y, 0), folder(X, 5));
        ItemStack held = world.hold(new ItemStack(X, 20));
        assertEquals(InteractionResult.CONSUME, world.clickFront());
        // The 20 held X go straight into the matching folder, 5 + 20 = 25, without waiting for a
        // second click.
        assertEquals(25, world.stored(1));
        assertTrue(world.held().m_41619_());
        // The stack object held before the click is the one emptied.
        assertEquals(0, held.m_41613_());

        // With no X folder the held items are not taken, so the click counts as a first click and
        // the drawer starts opening 10 ticks later.
        TestWorld other = new TestWorld().place(folder(Y, 0));
        other.hold(new ItemStack(X, 20));
        other.clickFront();
        other.level.tick(10);
        assertEquals(1, other.drawer());
        assertEquals(20, other.held().m_41613_());
    }

    @Test
    void insertStopsAtTheFolderCap() {
        // The folder has room for exactly 3 more.
        TestWorld world = new TestWorld().place(folder(X, MAX - 3));
        world.hold(new ItemStack(X, 20));
        world.clickFront();
        assertEquals(MAX, world.stored(0));
        // Only 3 of the 20 go in, so the folder stops at the cap and 17 stay in the hand.
        assertEquals(17, world.held().m_41613_());
    }

    @Test
    void waterBucketsAndBottlesFillAWaterFolder() {
        // A water folder starting with 0 mB.
        TestWorld world = new TestWorld().place(TestWorld.waterFolder(0));
        world.hold(new ItemStack(Items.WATER_BUCKET));
        world.clickFront();
        assertEquals(1000, FluidFolderItem.getStoredAmount(world.cabinet().getFolders().get(0)));
        // A water bucket adds 1000 mB and the hand gets Items.f_42446_ back.
        assertTrue(world.held().m_150930_(Items.f_42446_));
        world.hold(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_));
        world.clickFront();
        // A water bottle adds 250 mB, 1000 + 250 = 1250, and the hand gets Items.f_42590_ back.
        assertEquals(1250, FluidFolderItem.getStoredAmount(world.cabinet().getFolders().get(0)));
        assertTrue(world.held().m_150930_(Items.f_42590_));
    }

    @Test
    void breakingDropsOneCabinetCarryingItsFolders() {
        TestWorld world = new TestWorld().place(folder(X, 7)).open();
        // Opening alone must not drop anything.
        assertTrue(world.level.entities.isEmpty());
        world.level.removeBlock(TestWorld.POS);
        // Removing the block yields exactly one entity, the cabinet item, rather than loose
        // folders.
        assertEquals(1, world.level.entities.size());
        ItemStack dropped = ((ItemEntity) world.level.entities.get(0)).m_32055_();
        assertTrue(dropped.m_150930_(ModItems.FILING_CABINET.get()));

        // Placing that dropped item gives back the same folder with 7, so the folders travel in
        // the item's data.
        TestWorld again = new TestWorld().placeItem(dropped);
        assertEquals(1, again.cabinet().getFolderCount());
        assertEquals(7, again.stored(0));
    }

    @Test
    void cabinetTooltipListsLinkedFolders() {
        // Only linked folders are listed; the plain folder item adds no line.
        assertEquals(List.of("Folders:", "- Glass Bottle x7"), TestWorld.tooltip(TestWorld.cabinetItem(folder(X, 7), new ItemStack(ModItems.FOLDER.get()))));
        // A cabinet item with no folders, and one whose Folders list is present but empty, both
        // give no tooltip lines at all.
        assertEquals(List.of(), TestWorld.tooltip(TestWorld.cabinetItem()));
        ItemStack none = TestWorld.cabinetItem();
        none.m_41784_().m_128365_("Folders", new ListTag());
        assertEquals(List.of(), TestWorld.tooltip(none));
    }

    @Test
    void rotateAndMirrorTurnTheFacing() {
        BlockState state = new TestWorld().place().state();
        // From south, clockwise 90 gives west, a left-right mirror flips to north, and a
        // front-back mirror leaves south as it is.
        assertEquals(Direction.WEST, state.m_60717_(Rotation.CLOCKWISE_90).m_61143_(FilingCabinetBlock.FACING));
        assertEquals(Direction.NORTH, state.m_60734_().m_6943_(state, Mirror.LEFT_RIGHT).m_61143_(FilingCabinetBlock.FACING));
        assertEquals(Direction.SOUTH, state.m_60734_().m_6943_(state, Mirror.FRONT_BACK).m_61143_(FilingCabinetBlock.FACING));
    }

    @Test
    void savedTagKeepsTheOpenFlagAndFoldersAndLoadingDropsAPendingClick() {
        TestWorld world = new TestWorld().place(folder(X, 3)).open();
        // The drawer is open, so this click starts the wait for a second click and closing is
        // pending.
        world.clickFront();
        CompoundTag saved = world.cabinet().saveWithoutMetadata();
        assertTrue(saved.m_128471_("TargetOpen"));
        // The saved tag keeps the target-open flag and one compound entry per folder.
        assertEquals(1, saved.m_128437_("Folders", 10).size());

        // Clearing the folders first shows that the load is what brings back the stored 3.
        world.cabinet().loadFoldersFromTag(new CompoundTag());
        world.cabinet().m_142466_(saved);
        // Loading drops the pending click but keeps the drawer's open target.
        assertFalse(world.cabinet().isWaitingForSecondClick());
        assertTrue(world.cabinet().isTargetOpen());
        assertEquals(3, world.stored(0));
    }
}
