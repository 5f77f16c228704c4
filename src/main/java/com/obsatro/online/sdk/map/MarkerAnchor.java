package com.obsatro.online.sdk.map;

/**
 * Which point of a marker's icon sits on the marker's position. The offsets say where the top
 * centre of the icon lies from that point, as fractions of the icon's width and height (screen y
 * grows downwards); balloons are placed from them. The native anchor code is the ordinal.
 */
public enum MarkerAnchor {
    Center(0f, -0.5f),
    Top(0f, 0f),
    Bottom(0f, -1f),
    Left(0.5f, -0.5f),
    Right(-0.5f, -0.5f);

    final float xIconOffset;

    final float yIconOffset;

    MarkerAnchor(float xIconOffset, float yIconOffset) {
        this.xIconOffset = xIconOffset;
        this.yIconOffset = yIconOffset;
    }
}
