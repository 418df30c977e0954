/*
 * Checks the filing cabinet's menus and screen, each test starting from a fresh TestWorld with a
 * cabinet at POS, sometimes already holding folders. openMenu opens both menus with a sneaking
 * click on the east side; the server menu is then the player's containerMenu and the client copy
 * is clientMenu. Slot clicks and shift-clicks go through the menu and are checked against the
 * block entity's folder list and the block state's properties. The last test draws the screen into
 * a recording GuiGraphics and reads back its first texture draw.
 */
package com.mivanex.realfilingcabinetreforged;

import static com.mivanex.realfilingcabinetreforged.TestWorld.X;
import static com.mivanex.realfilingcabinetreforged.TestWorld.Y;
import static com.mivanex.realfilingcabinetreforged.TestWorld.folder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivanex.realfilingcabinetreforged.menu.FilingCabinetMenu;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModMenuTypes;
import com.mivanex.realfilingcabinetreforged.screen.FilingCabinetScreen;

import io.netty.buffer.Unpooled;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class MenuTest {
    /**
     * Asserting CONSUME here stops a test at the click if that click no longer opens the menu,
     * rather than letting it fail later on whatever containerMenu then holds.
     */
    private static AbstractContainerMenu openMenu(TestWorld world) {
        world.player.setSneaking(true);
        assertEquals(InteractionResult.CONSUME, world.click(Direction.EAST));
        return world.player.containerMenu;
    }

    @Test
    void sneakingEmptyHandClickOnASideOpensBothMenusAndTheScreen() {
        TestWorld world = new TestWorld().place(folder(X, 1));
        AbstractContainerMenu server = openMenu(world);
        assertInstanceOf(FilingCabinetMenu.class, server);
        // Both menus have 44 slots: slots 0 and 5 take folders, and the shift-click test shows
        // that slot 43 is the player's inventory slot 8.
        assertEquals(44, server.f_38839_.size());
        AbstractContainerMenu client = world.player.clientMenu;
        assertEquals(44, client.f_38839_.size());
        // assertSame, not equals: the client menu's first slot must hold the cabinet's own folder
        // stack, so both menus read the same block entity's list.
        assertSame(world.cabinet().getFolders().get(0), client.f_38839_.get(0).m_7993_());
        assertInstanceOf(FilingCabinetScreen.class, world.player.screen);
        assertSame(client, world.player.screen.getMenu());
        assertEquals("Filing Cabinet", world.player.screen.getTitle().getString());
    }

    @Test
    void clientSideClickPassesOnlyForAnItemOnASide() {
        TestWorld world = new TestWorld().place();
        Level client = new Level(true);
        world.hold(new ItemStack(X));
        // On the client, a click with an item on the east side passes so the server can act on it.
        // On the south face, the back of a cabinet that faces north, the same click gives SUCCESS.
        assertEquals(InteractionResult.PASS, world.state().m_60734_().m_6227_(world.state(), client, TestWorld.POS,
                world.player, InteractionHand.MAIN_HAND, new BlockHitResult(TestWorld.POS, Direction.EAST)));
        assertEquals(InteractionResult.SUCCESS, world.state().m_60734_().m_6227_(world.state(), client, TestWorld.POS,
                world.player, InteractionHand.MAIN_HAND, new BlockHitResult(TestWorld.POS, Direction.SOUTH)));
    }

    @Test
    void clientMenuWithoutACabinetThrows() {
        TestWorld world = new TestWorld().place();
        // No cabinet stands at (5, 5, 5), so creating the client menu from this position must
        // throw IllegalStateException.
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(new BlockPos(5, 5, 5));
        assertThrows(IllegalStateException.class,
                () -> ModMenuTypes.FILING_CABINET_MENU.get().create(1, world.player.m_150109_(), data));
    }

    @Test
    void folderSlotsTakeOnlyLinkedFoldersOneASlotAndStayPacked() {
        TestWorld world = new TestWorld().place();
        AbstractContainerMenu menu = openMenu(world);
        // Each of these is refused: a folder with no stored item, two empty folders and three
        // plain X items. The carried stack stays the same object and the cabinet gains no folder.
        for (ItemStack refused : new ItemStack[] {new ItemStack(ModItems.FOLDER.get()), new ItemStack(ModItems.EMPTY_FOLDER.get(), 2), new ItemStack(X, 3)}) {
            menu.setCarried(refused);
            menu.clicked(0, world.player);
            assertSame(refused, menu.getCarried());
            assertEquals(0, world.cabinet().getFolderCount());
        }
        menu.setCarried(folder(X, 1));
        menu.clicked(0, world.player);
        menu.setCarried(folder(Y, 2));
        // Slot 5 lies past the one folder present, yet Y is still added; the check after the
        // removal below shows that it went to index 1.
        menu.clicked(5, world.player);
        assertEquals(2, world.cabinet().getFolderCount());

        // Taking the X folder from slot 0 moves Y (stored 2) down to index 0, where it shows as a
        // single stack, so the list keeps no gap.
        menu.clicked(0, world.player);
        assertEquals(1, world.cabinet().getFolderCount());
        assertEquals(2, world.stored(0));
        assertEquals(1, menu.f_38839_.get(0).m_7993_().m_41613_());
    }

    @Test
    void shiftClickMovesOneFolderEachWayAndTheDrawerFollows() {
        TestWorld world = new TestWorld().place(folder(X, 1), folder(Y, 2), folder(X, 3)).open();
        AbstractContainerMenu menu = openMenu(world);
        // Shift-clicking slot 1 sends Y (stored 2) to inventory slot 8. X 1 and X 3 close up to
        // indices 0 and 1, and the block state drops to 2 visible folders.
        menu.shiftClicked(1, world.player);
        assertEquals(2, world.cabinet().getFolderCount());
        assertEquals(2, world.visible());
        assertEquals(1, world.stored(0));
        assertEquals(3, world.stored(1));
        assertEquals(folder(Y, 2).m_41783_(), world.player.m_150109_().m_8020_(8).m_41783_());

        // Y comes back at the end of the list, index 2, not at its old index 1.
        menu.shiftClicked(43, world.player);
        assertEquals(3, world.cabinet().getFolderCount());
        assertEquals(3, world.visible());
        assertEquals(2, world.stored(2));
        assertTrue(world.player.m_150109_().m_8020_(8).m_41619_());
    }

    @Test
    void menuIsValidOnlyWithin8BlocksWhileTheBlockStands() {
        TestWorld world = new TestWorld().place();
        AbstractContainerMenu menu = openMenu(world);
        assertTrue(menu.m_6875_(world.player));
        // At z 9.0 the check fails, and at z 8.0 it passes again. Removing the block makes it fail
        // even from the nearer spot.
        world.player.setPos(0.5, 1.5, 9.0);
        assertFalse(menu.m_6875_(world.player));
        world.player.setPos(0.5, 1.5, 8.0);
        assertTrue(menu.m_6875_(world.player));
        world.level.removeBlock(TestWorld.POS);
        assertFalse(menu.m_6875_(world.player));
    }

    @Test
    void screenBlitsThePanelCentredFromItsTexture() {
        TestWorld world = new TestWorld().place();
        openMenu(world);
        world.player.screen.setScreenSize(480, 300);
        GuiGraphics graphics = new GuiGraphics();
        world.player.screen.m_88315_(graphics, 0, 0, 0F);
        GuiGraphics.Blit blit = graphics.drawn.stream().filter(GuiGraphics.Blit.class::isInstance)
                .map(GuiGraphics.Blit.class::cast).findFirst().orElseThrow();
        assertEquals("realfilingcabinetreforged:textures/gui/guicabinet.png", blit.texture().toString());
        // The panel is centred: left = (480 - 176) / 2 = 152 and top = (300 - 166) / 2 = 67. It
        // takes a 176 by 166 region from (0, 0) of a 256 by 256 sheet, and the final true shows
        // that the texture file is in the resources.
        assertEquals(new GuiGraphics.Blit(blit.texture(), 152, 67, 0F, 0F, 176, 166, 256, 256, true), blit);
    }
}
