// Stand-in for the loader's class net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    /** Runs the work; the game runs it on the main thread after setup. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
