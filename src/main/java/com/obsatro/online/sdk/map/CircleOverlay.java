/*
 * Describes a circle on the map and pushes it to the native layer through MapViewController when
 * it is attached. The constructor fills inherited fields (id, tag, color, opacity) as well as its
 * own. attach validates the radius, sends the shape and replaces id with the value that addCircle
 * returns. equals and hashCode follow the canEqual pattern and fold in the inherited state through
 * super.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.location.LatLng;

class CircleOverlay extends AbstractOverlay implements Circle {
    private LatLng position;
    private double radius;
    private float width;
    private boolean fill;
    private int outlineColor;


    CircleOverlay(LatLng position, double radius, float width, boolean fill, int outlineColor, long nativeId, Object data,
                  int fillColor, float zIndex) {
        this.id = nativeId;
        this.tag = data;
        this.color = fillColor;
        this.opacity = zIndex;
        this.position = position;
        this.radius = radius;
        this.width = width;
        this.fill = fill;
        this.outlineColor = outlineColor;
    }

    @Override
    Overlay attach(MapViewController mapViewController) {
        // A radius of zero or below fails with IllegalArgumentException before anything reaches
        // the native map.
        Preconditions.checkArgument(radius > 0, "Radius has to be larger then 0");
        // A filled circle gets its own outline color, otherwise the outline uses the fill color
        id = mapViewController
                .addCircle(position.getLatitude(), position.getLongitude(), radius, opacity, width, fill, color, fill ? outlineColor : color);
        return this;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof CircleOverlay;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CircleOverlay)) return false;
        final CircleOverlay other = (CircleOverlay) o;
        // Checks symmetry: a subclass that overrides canEqual can refuse to equal a plain
        // CircleOverlay even when this side would accept it.
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$position = getPosition();
        final Object other$position = other.getPosition();
        if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
        // Double.compare and Float.compare treat NaN as equal to itself and keep 0.0 apart from
        // -0.0, which matches the bit-based hashing below.
        if (Double.compare(getRadius(), other.getRadius()) != 0) return false;
        if (Float.compare(getWidth(), other.getWidth()) != 0) return false;
        if (isFill() != other.isFill()) return false;
        if (getOutlineColor() != other.getOutlineColor()) return false;
        return true;
    }

    @Override
    public int getOutlineColor() {
        return this.outlineColor;
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public double getRadius() {
        return this.radius;
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 59. A null position adds 43, and fill adds 79 or
        // 97, a gap of 18 that the final step multiplies to 1062, so two circles differing only in
        // fill hash apart.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $position = getPosition();
        result = result * PRIME + ($position == null ? 43 : $position.hashCode());
        final long $radius = Double.doubleToLongBits(getRadius());
        // Folds the 64 radius bits into 32 by XOR-ing the high half onto the low half.
        result = result * PRIME + (int) ($radius ^ ($radius >>> 32));
        result = result * PRIME + Float.floatToIntBits(getWidth());
        result = result * PRIME + (isFill() ? 79 : 97);
        result = result * PRIME + getOutlineColor();
        return result;
    }

    @Override
    public boolean isFill() {
        return this.fill;
    }
}
