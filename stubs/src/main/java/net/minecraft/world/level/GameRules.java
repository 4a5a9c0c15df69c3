// Stand-in for Minecraft 1.20.1's GameRules: rules registered by name with a type and default; one set of values per server.
package net.minecraft.world.level;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> values = new LinkedHashMap<>();

    public GameRules() {
        KEYS.values().forEach(key -> values.put(key, key.type.factory.get()));
    }

    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        if (KEYS.containsKey(name))
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        Key<T> key = new Key<>(name, type);
        KEYS.put(name, key);
        return key;
    }

    public static Map<String, Key<?>> getKeys() {
        return KEYS;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) values.get(key);
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).value;
    }

    public int m_46215_(Key<IntegerValue> key) {
        return getRule(key).value;
    }

    public enum Category {
        PLAYER, SPAWNING, DROPS
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Type<T> type;

        Key(String id, Type<T> type) {
            this.id = id;
            this.type = type;
        }

        public String getId() {
            return id;
        }
    }

    public static final class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        /** Sets the rule from the text a player typed, as /gamerule does. */
        public abstract void setFrom(String text) throws CommandSyntaxException;

        public abstract String serialize();
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        @Override
        public void setFrom(String text) throws CommandSyntaxException {
            if (!text.equals("true") && !text.equals("false"))
                throw new CommandSyntaxException("Invalid boolean, expected 'true' or 'false' but found '" + text + "'");
            value = Boolean.parseBoolean(text);
        }

        @Override
        public String serialize() {
            return Boolean.toString(value);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        @Override
        public void setFrom(String text) throws CommandSyntaxException {
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid integer '" + text + "'");
            }
        }

        @Override
        public String serialize() {
            return Integer.toString(value);
        }
    }
}
