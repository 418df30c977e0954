// Stand-in for the game's class net.minecraft.world.item.alchemy.Potions.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion EMPTY = new Potion("minecraft:empty");
    public static final Potion f_43599_ = new Potion("minecraft:water");

    /**
     * Only the water potion is known here, so every other name gives empty, whereas the game looks
     * up every registered potion.
     */
    static Potion byName(String name) {
        return f_43599_.name().equals(name) ? f_43599_ : EMPTY;
    }
}
