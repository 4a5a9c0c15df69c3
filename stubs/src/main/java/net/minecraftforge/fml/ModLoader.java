// Stand-in for FML's mod loading: finds @Mod and @Mod.EventBusSubscriber classes with ASM, loading no mixin class.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static Dist loaded;

    /** Loads the mods once per game; later calls return at once. */
    public static synchronized void load(Dist dist) {
        if (loaded != null)
            return;
        loaded = dist;
        List<String> mods = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        for (ClassNode node : scan()) {
            for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                if (annotation.desc.equals(MOD)) {
                    ModList.get().modIds.add((String) value(annotation, "value", null));
                    mods.add(node.name);
                } else if (annotation.desc.equals(SUBSCRIBER) && isForgeBusFor(annotation, dist)) {
                    subscribers.add(node.name);
                }
            }
        }
        ModList.get().modIds.add("minecraft");
        ModList.get().modIds.add("forge");
        try {
            for (String mod : mods)
                Class.forName(mod.replace('/', '.')).getConstructor().newInstance();
            for (String subscriber : subscribers)
                MinecraftForge.EVENT_BUS.register(Class.forName(subscriber.replace('/', '.')));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static boolean isForgeBusFor(AnnotationNode annotation, Dist dist) {
        String[] bus = (String[]) value(annotation, "bus", new String[]{null, "FORGE"});
        List<?> dists = (List<?>) value(annotation, "value", null);
        return bus[1].equals("FORGE") && (dists == null || dists.stream().anyMatch(d -> ((String[]) d)[1].equals(dist.name())));
    }

    private static Object value(AnnotationNode annotation, String name, Object fallback) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name))
                return annotation.values.get(i + 1);
        }
        return fallback;
    }

    /** The class files of the folder this class came from, sorted by name. */
    private static List<ClassNode> scan() {
        try (Stream<Path> files = Files.walk(Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            List<ClassNode> nodes = new ArrayList<>();
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                ClassNode node = new ClassNode();
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
                nodes.add(node);
            }
            return nodes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
