// The host's part, standing in for the loader's mod loading: loads the mod as Forge would, once per JVM.
package host;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static Loaded loaded;

    /** The mod id, the constructed @Mod object and its mod bus. */
    public record Loaded(String modId, Object mod, IEventBus modEventBus) {
    }

    private Loader() {
    }

    /**
     * Finds the @Mod class among the classes beside META-INF/mods.toml, constructs it with a new mod
     * bus, registers the mod's event bus subscribers for the client, fires RegisterEvent for each
     * registry in Forge's order, then client setup.
     */
    public static synchronized Loaded load() {
        if (loaded != null) {
            return loaded;
        }
        try {
            ClassLoader classLoader = Loader.class.getClassLoader();
            List<Class<?>> classes = new ArrayList<>();
            for (URL descriptor : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(descriptor.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
                    }
                }
            }
            // Only the first @Mod class found is built here, whereas Forge constructs every @Mod
            // class in the mod file.
            Class<?> modClass = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class beside META-INF/mods.toml"));
            String modId = modClass.getAnnotation(Mod.class).value();

            IEventBus modEventBus = IEventBus.create();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modEventBus));
            Object mod = modClass.getDeclaredConstructor().newInstance();

            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Subscribers outside the @Mod class's package are skipped here, whereas Forge
                // takes them from the scan of the whole mod file.
                if (subscriber != null && type.getName().startsWith(modClass.getPackageName() + ".")
                        && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }

            for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.FLUIDS, ForgeRegistries.ITEMS,
                    ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, ForgeRegistries.RECIPE_SERIALIZERS,
                    ForgeRegistries.SOUND_EVENTS, ForgeRegistries.byKey(Registries.f_279569_))) {
                modEventBus.post(new RegisterEvent(registry));
            }
            // Only client setup is posted here; Forge posts common setup before it, so listeners
            // for that event never run.
            modEventBus.post(new FMLClientSetupEvent());
            loaded = new Loaded(modId, mod, modEventBus);
            return loaded;
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }
}
