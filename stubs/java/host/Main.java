// The host's start, standing in for the game's launch: loads the mod and prints what it registered.
package host;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Main {
    private Main() {
    }

    /**
     * Unlike the game's launch, this only loads the mod and prints what it registered, and no
     * world or client starts.
     */
    public static void main(String[] args) {
        String modId = Loader.load().modId();
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            List<ResourceLocation> ids = registry.getEntries().keySet().stream()
                    .filter(id -> id.getNamespace().equals(modId)).toList();
            if (!ids.isEmpty()) {
                System.out.println(registry.getRegistryKey() + ":");
                ids.forEach(id -> System.out.println("  " + id));
            }
        }
        IForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.byKey(Registries.f_279569_);
        tabs.getEntries().forEach((id, tab) -> {
            if (id.getNamespace().equals(modId)) {
                System.out.println("creative tab " + id + ": " + tab.getDisplayName().getString());
                for (ItemStack stack : tab.getDisplayItems()) {
                    System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
                }
            }
        });
    }
}
