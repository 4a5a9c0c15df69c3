// Stand-in for Minecraft 1.20.1's SoundManager.
package net.minecraft.client.sounds;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

public class SoundManager {
    private final Map<ResourceLocation, Sound> sounds = new HashMap<>();
    private final SoundEngine soundEngine = new SoundEngine(this);

    /** Reads each loaded mod's assets/<modid>/sounds.json; an event plays its first sound. */
    public SoundManager() {
        for (String modId : ModList.get().getModIds()) {
            // Reads one classpath file per mod id, whereas Minecraft merges sounds.json from every
            // resource pack and namespace and picks among the weighted sounds.
            try (InputStream in = SoundManager.class.getResourceAsStream("/assets/" + modId + "/sounds.json")) {
                if (in == null)
                    continue;
                JsonObject events = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String event : events.keySet()) {
                    JsonElement first = events.getAsJsonObject(event).getAsJsonArray("sounds").get(0);
                    JsonElement stream = first.isJsonObject() ? first.getAsJsonObject().get("stream") : null;
                    sounds.put(new ResourceLocation(modId, event), new Sound(stream != null && stream.getAsBoolean()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void m_120367_(SoundInstance sound) {
        soundEngine.play(sound);
    }

    public void m_194526_() {
        soundEngine.stopAll();
    }

    public Sound getSound(ResourceLocation location) {
        return sounds.get(location);
    }

    public SoundEngine getSoundEngine() {
        return soundEngine;
    }
}
