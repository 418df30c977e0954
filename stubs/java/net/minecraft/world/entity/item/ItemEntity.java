// Stand-in for the game's class net.minecraft.world.entity.item.ItemEntity: a stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() {
        return stack;
    }

    /**
     * A player touches it: EntityItemPickupEvent is posted on the game bus and, unless it is
     * cancelled, what is left goes into the player's inventory.
     */
    public void playerTouch(Player player) {
        if (isRemoved() || MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) {
            return;
        }
        player.m_150109_().m_36054_(stack);
        if (stack.m_41619_()) {
            m_146870_();
        }
    }
}
