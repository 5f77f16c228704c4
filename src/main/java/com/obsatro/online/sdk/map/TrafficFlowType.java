/*
 * Models traffic flow styles as objects that each carry one style string, split into
 * raster-capable and vector-capable kinds. Absolute, relative and relative-delay implement both
 * kinds, while reduced-sensitivity is raster only. Each Factory turns a style string back into a
 * new style object by exact, case-sensitive equals. The two factories therefore accept different
 * sets of names, and each throws UnsupportedOperationException for any other value.
 */
package com.obsatro.online.sdk.map;

public interface TrafficFlowType {
    String getTrafficStyle();

    class BaseTrafficFlowStyle implements TrafficFlowType {

        /**
         * The no-argument constructor leaves the relative style string, while the string
         * constructor stores whatever it is given, null included.
         */
        private String style = RelativeTrafficFlowStyle.STYLE;

        public BaseTrafficFlowStyle() {
        }

        public BaseTrafficFlowStyle(String style) {
            this.style = style;
        }

        public String getTrafficStyle() {
            return style;
        }

        @Override
        public String toString() {
            // Returns the bare style string, so printing a style gives the same text the factories
            // parse back.
            return style;
        }
    }

    class AbsoluteTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType, VectorTrafficFlowType {
        public static final String STYLE = "absolute";

        public AbsoluteTrafficFlowStyle() {
            super(STYLE);
        }
    }

    class RelativeTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType, VectorTrafficFlowType {
        public static final String STYLE = "relative";

        public RelativeTrafficFlowStyle() {
            super(STYLE);
        }
    }

    class RelativeDelayTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType, VectorTrafficFlowType {
        public static final String STYLE = "relative-delay";

        public RelativeDelayTrafficFlowStyle() {
            super(STYLE);
        }
    }

    interface RasterTrafficFlowType extends TrafficFlowType {
        class Factory {
            /**
             * Because equals is called on the constants, a null style matches no check and ends in
             * the exception.
             */
            public static RasterTrafficFlowType create(String style) {
                if (AbsoluteTrafficFlowStyle.STYLE.equals(style)) {
                    return new AbsoluteTrafficFlowStyle();
                }
                if (RelativeTrafficFlowStyle.STYLE.equals(style)) {
                    return new RelativeTrafficFlowStyle();
                }
                if (RelativeDelayTrafficFlowStyle.STYLE.equals(style)) {
                    return new RelativeDelayTrafficFlowStyle();
                }
                if (ReducedSensitivityTrafficFlowStyle.STYLE.equals(style)) {
                    return new ReducedSensitivityTrafficFlowStyle();
                }
                throw new UnsupportedOperationException("Wrong style is set");
            }
        }
    }

    /**
     * Implements only the raster kind, so it cannot be passed where a VectorTrafficFlowType is
     * required.
     */
    class ReducedSensitivityTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType {
        public static final String STYLE = "reduced-sensitivity";

        public ReducedSensitivityTrafficFlowStyle() {
            super(STYLE);
        }
    }

    interface VectorTrafficFlowType extends TrafficFlowType {
        class Factory {
            public static TrafficFlowType.VectorTrafficFlowType create(String style) {
                if (TrafficFlowType.AbsoluteTrafficFlowStyle.STYLE.equals(style)) {
                    return new TrafficFlowType.AbsoluteTrafficFlowStyle();
                }
                if (TrafficFlowType.RelativeTrafficFlowStyle.STYLE.equals(style)) {
                    return new TrafficFlowType.RelativeTrafficFlowStyle();
                }
                if (TrafficFlowType.RelativeDelayTrafficFlowStyle.STYLE.equals(style)) {
                    return new TrafficFlowType.RelativeDelayTrafficFlowStyle();
                }
                // reduced-sensitivity lands here, although the raster factory accepts it.
                throw new UnsupportedOperationException("Wrong style is set");
            }
        }
    }
}
