// Stands in for Google Play services' marker images (BitmapDescriptorFactory): descriptors that say where the image comes from.
package com.selrivik.stubs.shadows;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The factories the code calls return a BitmapDescriptor carrying an {@link Icon}. */
@Implements(BitmapDescriptorFactory.class)
public class ShadowBitmapDescriptorFactory {

    /**
     * Works without MapsInitializer, unlike the real factory, which throws until the maps are
     * initialized.
     */
    @Implementation
    protected static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(new Icon("resource", resourceId, Float.NaN, null)));
    }

    @Implementation
    protected static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(ObjectWrapper.wrap(new Icon("defaultMarker", 0, hue, null)));
    }

    @Implementation
    protected static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(ObjectWrapper.wrap(new Icon("bitmap", 0, Float.NaN, bitmap)));
    }

    /** The Icon a descriptor made here carries, or null. */
    public static Icon iconOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : (Icon) PlainMap.unwrapField(descriptor);
    }

    /** Where a marker image comes from: "resource" (resource id), "defaultMarker" (hue) or "bitmap". */
    public static final class Icon {
        public final String source;
        public final int resourceId;
        public final float hue;
        public final Bitmap bitmap;

        Icon(String source, int resourceId, float hue, Bitmap bitmap) {
            this.source = source;
            this.resourceId = resourceId;
            this.hue = hue;
            this.bitmap = bitmap;
        }

        @Override
        public String toString() {
            return source + ("resource".equals(source) ? " 0x" + Integer.toHexString(resourceId)
                    : "defaultMarker".equals(source) ? " hue " + hue : "");
        }
    }
}
