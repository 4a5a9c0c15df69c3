// Stand-in for Minecraft 1.20.1's ServerAdvancementManager: advancements read from data/<namespace>/advancements/<path>.json
// of the loaded mods.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        return advancements.computeIfAbsent(id, this::read).orElse(null);
    }

    private Optional<Advancement> read(ResourceLocation id) {
        if (!ModList.get().isLoaded(id.m_135827_()))
            return Optional.empty();
        try (InputStream in = getClass().getResourceAsStream("/data/" + id.m_135827_() + "/advancements/" + id.getPath() + ".json")) {
            if (in == null)
                return Optional.empty();
            var criteria = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("criteria");
            return Optional.of(new Advancement(id, new ArrayList<>(criteria.keySet())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
