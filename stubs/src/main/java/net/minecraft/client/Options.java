// Stand-in for Minecraft 1.20.1's Options: the sound screen's two settings, loaded from and saved to options.txt.
package net.minecraft.client;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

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

    /** Missing keys and invalid values keep the current value. */
    public void load() {
        if (!Files.exists(optionsFile))
            return;
        Properties values = new Properties(); // reads key:value lines
        try (Reader in = Files.newBufferedReader(optionsFile)) {
            values.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        processOptions(new FieldAccess() {
            @Override
            public <T> void m_213982_(String key, OptionInstance<T> option) {
                T value = values.containsKey(key) ? option.reader.apply(values.getProperty(key)) : null;
                if (value != null)
                    option.set(value);
            }
        });
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        processOptions(new FieldAccess() {
            @Override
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
