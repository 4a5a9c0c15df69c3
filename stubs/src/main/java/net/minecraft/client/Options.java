// Stand-in for Minecraft 1.20.1's Options.
package net.minecraft.client;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class Options {
    private final OptionInstance<Boolean> showSubtitles = OptionInstance.m_257874_("options.showSubtitles", v -> null, false, v -> { });
    private final OptionInstance<Boolean> directionalAudio = OptionInstance.m_257874_("options.directionalAudio", v -> null, false, v -> { });
    private final Path optionsFile;

    public interface FieldAccess {
        <T> void m_213982_(String key, OptionInstance<T> option);
    }

    public Options(Path gameDirectory) {
        this.optionsFile = gameDirectory.resolve("options.txt");
        load();
    }

    public OptionInstance<Boolean> m_231825_() {
        return showSubtitles;
    }

    public OptionInstance<Boolean> m_231826_() {
        return directionalAudio;
    }

    private void processOptions(FieldAccess access) {
        access.m_213982_("showSubtitles", showSubtitles);
        access.m_213982_("directionalAudio", directionalAudio);
    }

    /** Reads key:value lines; a missing key or a value other than true/false keeps the current value. */
    public void load() {
        if (!Files.exists(optionsFile))
            return;
        Properties values = new Properties();
        try (Reader in = Files.newBufferedReader(optionsFile)) {
            // Properties also splits on '=' or whitespace and honours escapes and # comments,
            // whereas Minecraft splits each options.txt line at its first colon.
            values.load(in);
        } catch (IOException e) {
            // Minecraft logs a failed read and keeps the defaults instead of throwing, and it does
            // the same for a failed save.
            throw new UncheckedIOException(e);
        }
        processOptions(new FieldAccess() {
            @SuppressWarnings("unchecked")
            public <T> void m_213982_(String key, OptionInstance<T> option) {
                String text = values.getProperty(key, "");
                if (text.matches("true|false"))
                    option.set((T) Boolean.valueOf(text));
            }
        });
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        processOptions(new FieldAccess() {
            public <T> void m_213982_(String key, OptionInstance<T> option) {
                lines.add(key + ":" + option.m_231551_());
            }
        });
        try {
            Files.write(optionsFile, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
