package com.obsatro.online.sdk.common.config;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * The SDK's settings (API keys and the like) looked up by key in the sources of its provider, in
 * their order of priority. A key no source holds gives a value of null, never a null entry.
 */
public class Configuration {

    private final Iterable<Function<String, Optional<String>>> sources;

    public Configuration(Iterable<Function<String, Optional<String>>> sources) {
        this.sources = sources;
    }

    public ConfigValue get(String key) {
        for (Function<String, Optional<String>> source : sources) {
            Optional<String> value = source.apply(key);
            if (value != null && value.isPresent()) {
                return new ConfigValue(key, value.get());
            }
        }
        return new ConfigValue(key, null);
    }

    public static class ConfigValue {

        private final String key;

        private final String value;

        ConfigValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
