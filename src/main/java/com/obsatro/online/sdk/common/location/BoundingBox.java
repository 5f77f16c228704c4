/*
 * Describes a latitude/longitude rectangle by its top-left and bottom-right corners, which the
 * public constructor checks so the top is not below the bottom and the left is not east of the
 * right. Containment compares coordinates against these limits, and roundUp snaps the corners to a
 * given decimal precision by pairing the two rounding helpers.
 */
package com.obsatro.online.sdk.common.location;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class BoundingBox implements Serializable {

    private final LatLng topLeft;
    private final LatLng bottomRight;

    /**
     * Both corners become (0, 0), so the box contains only the point (0, 0).
     */
    protected BoundingBox() {
        this.topLeft = new LatLng();
        this.bottomRight = new LatLng();
    }

    public BoundingBox(LatLng topLeft,
                       LatLng bottomRight) {

        // Equal corners pass, which gives a single-point box; failing either check throws
        // IllegalArgumentException.
        Preconditions.checkArgument(topLeft.getLatitude() >= bottomRight.getLatitude(), "" +
                "top left coordinate should have latitude position >= then bottom right coordinate");
        Preconditions.checkArgument(topLeft.getLongitude() <= bottomRight.getLongitude(), "" +
                "top left coordinate should have lower longitude position <= then bottom right coordinate");

        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * For a positive value UP raises the last kept digit: at precision 2, 1.231 becomes 1.24. NaN
     * or infinite input makes BigDecimal.valueOf throw.
     */
    double roundAwayFromZero(int precision, double value) {
        return BigDecimal.valueOf(value)
                .setScale(precision, value > 0 ? RoundingMode.UP : RoundingMode.DOWN).doubleValue();
    }

    /**
     * For a positive value DOWN drops the extra digits: at precision 2, 1.239 becomes 1.23.
     */
    double roundTowardZero(int precision, double value) {
        return BigDecimal.valueOf(value)
                .setScale(precision, value > 0 ? RoundingMode.DOWN : RoundingMode.UP).doubleValue();
    }

    /**
     * Both corners of the other box must lie inside; since both boxes are rectangles, that is
     * enough to place every point of it inside.
     */
    public boolean contains(BoundingBox boundingBox) {
        return contains(boundingBox.getTopLeft()) && contains(boundingBox.getBottomRight());
    }

    /**
     * The edges are inclusive, so a point on the border counts as contained.
     */
    public boolean contains(LatLng position) {
        final double latitude = position.getLatitude();
        final double longitude = position.getLongitude();
        return latitude <= topLeft.getLatitude() &&
                latitude >= bottomRight.getLatitude() &&
                longitude >= topLeft.getLongitude() &&
                longitude <= bottomRight.getLongitude();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        final BoundingBox other = (BoundingBox) obj;
        // True only when both corners match under LatLng.equals; because getClass must match, an
        // instance of a subclass never equals a plain BoundingBox.
        return !(!Objects.equal(this.getTopLeft(), other.getTopLeft()) || !Objects.equal(this.getBottomRight(), other.getBottomRight()));
    }

    public LatLng getBottomRight() {
        return bottomRight;
    }

    /**
     * Plain midpoint of the corners: top-left (10, 0) and bottom-right (0, 20) give (5, 10).
     */
    public LatLng getCenter() {
        final double lng = (bottomRight.getLongitude() + topLeft.getLongitude()) / 2;
        final double lat = (topLeft.getLatitude() + bottomRight.getLatitude()) / 2;
        return new LatLng(lat, lng);
    }

    public LatLng getTopLeft() {
        return topLeft;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getTopLeft(), getBottomRight());
    }

    /**
     * Worked with positive values at precision 1, top-left (10.123, 19.999) and bottom-right
     * (9.876, 20.451) become (10.2, 19.9) and (9.8, 20.5); the result goes through the checking
     * constructor.
     */
    public BoundingBox roundUp(int precision) {
        return new BoundingBox(
                new LatLng(roundAwayFromZero(precision, getTopLeft().getLatitude()),
                        roundTowardZero(precision, getTopLeft().getLongitude())),
                new LatLng(roundTowardZero(precision, getBottomRight().getLatitude()),
                        roundAwayFromZero(precision, getBottomRight().getLongitude()))
        );
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("topLeft", topLeft)
                .add("bottomRight", bottomRight).toString();
    }
}
