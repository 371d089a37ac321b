// A stand-in for the Google Maps renderer: bitmap descriptors that remember what they were made from.
package stubs.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;
import java.util.WeakHashMap;

@Implements(BitmapDescriptorFactory.class)
public class ShadowBitmapDescriptorFactory {
    private static final Map<BitmapDescriptor, Object> SOURCES = new WeakHashMap<>();

    /** The Bitmap, the resource id (Integer) or "defaultMarker" a descriptor was made from. */
    public static Object sourceOf(BitmapDescriptor descriptor) {
        return SOURCES.get(descriptor);
    }

    private static BitmapDescriptor descriptor(Object source) {
        // The descriptor is an empty shadow object that draws nothing, and only sourceOf can tell
        // what it was made from. The real factory builds an image that the map renders.
        BitmapDescriptor descriptor = Shadow.newInstanceOf(BitmapDescriptor.class);
        SOURCES.put(descriptor, source);
        return descriptor;
    }

    @Implementation
    protected static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return descriptor(bitmap);
    }

    @Implementation
    protected static BitmapDescriptor fromResource(int resourceId) {
        return descriptor(resourceId);
    }

    @Implementation
    protected static BitmapDescriptor defaultMarker() {
        return descriptor("defaultMarker");
    }
}
