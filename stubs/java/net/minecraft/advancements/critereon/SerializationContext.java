// Stand-in for the game's class net.minecraft.advancements.critereon.SerializationContext.
package net.minecraft.advancements.critereon;

public class SerializationContext {
    public static final SerializationContext INSTANCE = new SerializationContext();
}
