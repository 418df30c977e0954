// Stand-in for the loader's class net.minecraftforge.common.capabilities.Capability: names a handler type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
