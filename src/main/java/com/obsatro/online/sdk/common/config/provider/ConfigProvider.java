/*
 * Supplies a Configuration from which settings are read by key.
 */
package com.obsatro.online.sdk.common.config.provider;

import com.obsatro.online.sdk.common.config.Configuration;

public interface ConfigProvider {

    Configuration provideConfiguration();
}
