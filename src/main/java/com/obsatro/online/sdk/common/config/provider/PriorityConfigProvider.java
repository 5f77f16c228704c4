package com.obsatro.online.sdk.common.config.provider;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.config.Configuration;
import com.obsatro.online.sdk.common.util.ResourceUtils;

import java.util.List;

/**
 * Gives a configuration that reads each key from its sources in priority order; the first source
 * holding the key wins.
 */
public class PriorityConfigProvider implements ConfigProvider {

    private final List<Function<String, Optional<String>>> sources;

    PriorityConfigProvider(List<Function<String, Optional<String>>> sources) {
        this.sources = sources;
    }

    /**
     * The application manifest's meta-data (e.g. {@code <meta-data android:name="OnlineMaps.Key"
     * android:value="..."/>}) comes first.
     */
    public static PriorityConfigProvider createProviderManifestFirst(final Context context) {
        return new PriorityConfigProvider(ImmutableList.<Function<String, Optional<String>>>of(
                key -> ResourceUtils.getMetaData(context, key)));
    }

    @Override
    public Configuration provideConfiguration() {
        return new Configuration(sources);
    }
}
