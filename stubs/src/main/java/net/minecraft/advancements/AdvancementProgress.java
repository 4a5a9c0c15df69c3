// Stand-in for Minecraft 1.20.1's AdvancementProgress.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    public boolean grant(String criterion) {
        return advancement.criteria().contains(criterion) && granted.add(criterion);
    }

    /**
     * With no criteria this gives true, whereas Minecraft gives false for an advancement without
     * requirements.
     */
    public boolean m_8193_() {
        return granted.containsAll(advancement.criteria());
    }

    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>(advancement.criteria());
        remaining.removeAll(granted);
        return remaining;
    }
}
