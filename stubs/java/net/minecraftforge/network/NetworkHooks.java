// Stand-in for the loader's class net.minecraftforge.network.NetworkHooks: opens a menu on both sides.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId;

    /**
     * Makes the server menu and opens it for the player, then, as the client would from the
     * position written to a buffer, the client menu through the menu type and its screen.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int containerId = ++nextContainerId;
        AbstractContainerMenu menu = provider.createMenu(containerId, player.m_150109_(), player);
        player.containerMenu = menu;
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos);
        player.clientMenu = menu.getType().create(containerId, player.m_150109_(), data);
        player.screen = MenuScreens.create(player.clientMenu, player.m_150109_(), provider.getDisplayName());
    }
}
