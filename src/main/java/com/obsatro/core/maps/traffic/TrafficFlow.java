package com.obsatro.core.maps.traffic;

/**
 * A traffic flow segment as the renderer reports it (built by native code; no Java caller reads
 * it).
 */
public class TrafficFlow {
}
