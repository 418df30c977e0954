// Stand-in for the game's class net.minecraft.server.level.ServerPlayer: a player on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    /** Criteria that the player's advancements listen for, and those met. */
    public final List<AbstractCriterionTriggerInstance> listening = new ArrayList<>();
    public final List<AbstractCriterionTriggerInstance> met = new ArrayList<>();
    /** The client's copy of the open menu, and the screen that shows it. */
    public AbstractContainerMenu clientMenu;
    public AbstractContainerScreen<?> screen;

    public ServerPlayer(ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
