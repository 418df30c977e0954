// Stand-in for the game's interface net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}
