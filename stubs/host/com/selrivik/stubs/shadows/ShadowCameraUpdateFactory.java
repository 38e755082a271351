// Stands in for Google Play services' camera updates (CameraUpdateFactory): each update is a plain value the plain map applies and records.
package com.selrivik.stubs.shadows;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The factories the code calls return a CameraUpdate carrying a {@link CameraMove}. A
 * newLatLngBounds move centres the camera on the bounds and keeps the zoom (the plain map has no
 * size to fit them in).
 */
@Implements(CameraUpdateFactory.class)
public class ShadowCameraUpdateFactory {

    @Implementation
    protected static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return update(new CameraMove("newCameraPosition", cameraPosition.target, cameraPosition.zoom, null,
                cameraPosition));
    }

    @Implementation
    protected static CameraUpdate newLatLng(LatLng latLng) {
        return update(new CameraMove("newLatLng", latLng, Float.NaN, null, null));
    }

    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return update(new CameraMove("newLatLngZoom", latLng, zoom, null, null));
    }

    /**
     * Padding is ignored and the zoom is kept, unlike the real update, which zooms to fit the
     * bounds.
     */
    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return update(new CameraMove("newLatLngBounds", bounds.getCenter(), Float.NaN, bounds, null));
    }

    /**
     * Width, height and padding are ignored here as well.
     */
    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return update(new CameraMove("newLatLngBounds", bounds.getCenter(), Float.NaN, bounds, null));
    }

    @Implementation
    protected static CameraUpdate zoomTo(float zoom) {
        return update(new CameraMove("zoomTo", null, zoom, null, null));
    }

    /**
     * The update is built directly, so no MapsInitializer call is needed, unlike the real factory.
     */
    private static CameraUpdate update(CameraMove move) {
        return ReflectionHelpers.callConstructor(CameraUpdate.class,
                ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(move)));
    }

    /** The CameraMove a CameraUpdate made here carries. */
    public static CameraMove moveOf(CameraUpdate update) {
        return (CameraMove) PlainMap.unwrapField(update);
    }

    /** One camera update: which factory made it, its target, zoom (NaN: unchanged) and bounds. */
    public static final class CameraMove {
        private final String kind;
        private final LatLng target;
        private final float zoom;
        private final LatLngBounds bounds;
        private final CameraPosition position;
        private final boolean animated;
        private final CameraPosition after;

        CameraMove(String kind, LatLng target, float zoom, LatLngBounds bounds, CameraPosition position) {
            this(kind, target, zoom, bounds, position, false, null);
        }

        private CameraMove(String kind, LatLng target, float zoom, LatLngBounds bounds, CameraPosition position,
                           boolean animated, CameraPosition after) {
            this.kind = kind;
            this.target = target;
            this.zoom = zoom;
            this.bounds = bounds;
            this.position = position;
            this.animated = animated;
            this.after = after;
        }

        CameraPosition applyTo(CameraPosition current) {
            if (position != null) {
                return position;
            }
            return new CameraPosition(target != null ? target : current.target,
                    Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
        }

        CameraMove recorded(boolean animated, CameraPosition after) {
            return new CameraMove(kind, target, zoom, bounds, position, animated, after);
        }

        /** "newCameraPosition", "newLatLng", "newLatLngZoom", "newLatLngBounds" or "zoomTo". */
        public String getKind() {
            return kind;
        }

        public LatLng getTarget() {
            return target;
        }

        public float getZoom() {
            return zoom;
        }

        public LatLngBounds getBounds() {
            return bounds;
        }

        /** True for animateCamera, false for moveCamera (on a recorded move). */
        public boolean isAnimated() {
            return animated;
        }

        /** The camera after this move (on a recorded move). */
        public CameraPosition getCameraAfter() {
            return after;
        }

        @Override
        public String toString() {
            return (animated ? "animate " : "move ") + kind + " " + target + (Float.isNaN(zoom) ? "" : " zoom " + zoom);
        }
    }
}
