// Stand-in for the game's class net.minecraft.server.level.ServerLevel: the server's level, which runs ticks.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final RandomSource random = new RandomSource();

    public ServerLevel() {
        super(false);
    }

    /** One game tick: runs the scheduled ticks that fall due, each only while its block still stands there. */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.dueTime() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            if (m_8055_(tick.pos()).m_60734_() == tick.block()) {
                tick.block().m_213897_(m_8055_(tick.pos()), this, tick.pos(), random);
            }
        }
    }

    /** Runs the given number of ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }
}
