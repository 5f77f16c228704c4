/*
 * Gives callers the Android Context held by whatever implements it.
 */
package com.obsatro.online.sdk.common.util;

import android.content.Context;

public interface Contextable {

    Context getContext();
}
