// Stand-in for Minecraft 1.20.1's GameRules.
package net.minecraft.world.level;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> values = new LinkedHashMap<>();

    public GameRules() {
        KEYS.values().forEach(key -> values.put(key, key.type.get()));
    }

    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(type);
        KEYS.put(name, key);
        return key;
    }

    public static Map<String, Key<?>> getKeys() {
        return KEYS;
    }

    public Value<?> getRule(Key<?> key) {
        return values.get(key);
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return (Boolean) values.get(key).value;
    }

    public int m_46215_(Key<IntegerValue> key) {
        return (Integer) values.get(key).value;
    }

    public enum Category {
        PLAYER, SPAWNING, DROPS
    }

    public static final class Key<T extends Value<T>> {
        private final Type<T> type;

        Key(Type<T> type) {
            this.type = type;
        }
    }

    public interface Type<T extends Value<T>> extends Supplier<T> {
    }

    public abstract static class Value<T extends Value<T>> {
        private Object value;

        Value(Object value) {
            this.value = value;
        }

        /** Sets the rule from the text a player typed, as /gamerule does. */
        public void setFrom(String text) throws CommandSyntaxException {
            // Unlike /gamerule in Minecraft, no change callback runs after the new value is set.
            if (value instanceof Boolean) {
                if (!text.equals("true") && !text.equals("false"))
                    throw new CommandSyntaxException("Invalid boolean, expected 'true' or 'false' but found '" + text + "'");
                value = Boolean.parseBoolean(text);
            } else {
                try {
                    value = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    throw new CommandSyntaxException("Invalid integer '" + text + "'");
                }
            }
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        BooleanValue(boolean value) {
            super(value);
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return () -> new BooleanValue(defaultValue);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        IntegerValue(int value) {
            super(value);
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return () -> new IntegerValue(defaultValue);
        }
    }
}
