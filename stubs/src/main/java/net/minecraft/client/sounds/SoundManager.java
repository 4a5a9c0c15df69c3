// Stand-in for Minecraft 1.20.1's SoundManager: the sounds.json entries of the loaded mods and the sound engine.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

public class SoundManager {
    private final Map<ResourceLocation, Sound> sounds = new HashMap<>();
    private final SoundEngine soundEngine = new SoundEngine(this);

    /** Reads assets/<modid>/sounds.json of each loaded mod; an event plays the first sound of its list. */
    public SoundManager() {
        for (String modId : ModList.get().getModIds()) {
            try (InputStream in = SoundManager.class.getResourceAsStream("/assets/" + modId + "/sounds.json")) {
                if (in == null)
                    continue;
                var events = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> event : events.entrySet()) {
                    JsonElement first = event.getValue().getAsJsonObject().getAsJsonArray("sounds").get(0);
                    JsonElement stream = first.isJsonObject() ? first.getAsJsonObject().get("stream") : null;
                    sounds.put(new ResourceLocation(modId, event.getKey()), new Sound(stream != null && stream.getAsBoolean()));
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

    /** Null when no loaded mod has the sound event. */
    public Sound getSound(ResourceLocation location) {
        return sounds.get(location);
    }

    public SoundEngine getSoundEngine() {
        return soundEngine;
    }
}
