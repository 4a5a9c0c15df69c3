// Stand-in for Minecraft 1.20.1's Language.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            for (String modId : ModList.get().getModIds()) {
                try (InputStream in = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                    if (in != null)
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return instance;
    }

    /** The translation, or the key itself when no loaded mod has one. */
    public String get(String key) {
        return entries.getOrDefault(key, key);
    }
}
