/*
 * Map display choice that pairs one tile style value with a bit mask of marker kinds to show. Tile
 * constants are mutually exclusive values. Marker constants are powers of two meant to be combined
 * with bitwise or, so MARKERS_ALL is 15.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MapLayers implements Parcelable {

    // Tiles
    public static final int TILES_NORMAL = 0;
    public static final int TILES_SATELLITE = 1;
    public static final int TILES_TERRAIN = 2;
    public static final int TILES_HYBRID = 3;
    public static final int TILES_ESTONIA_LAND_BOARD = 4;
    public static final int TILES_ESTONIA_LAND_BOARD_ORTO = 5;
    // Markers
    public static final int MARKERS_PLACES = 1;
    public static final int MARKERS_PATHS = 2;
    public static final int MARKERS_AREAS = 4;
    public static final int MARKERS_BUSINESSES = 8;
    // All
    public static final int MARKERS_ALL = MARKERS_PLACES | MARKERS_PATHS | MARKERS_AREAS | MARKERS_BUSINESSES;

    /**
     * Normal tiles with places and businesses shown: mask 1 | 8 = 9.
     */
    public static final MapLayers DEFAULT =
            MapLayers.create(TILES_NORMAL, MARKERS_PLACES | MARKERS_BUSINESSES);

    public static final Parcelable.Creator<MapLayers> CREATOR = new Parcelable.ClassLoaderCreator<MapLayers>() {
        @Override
        public MapLayers createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public MapLayers createFromParcel(Parcel source, ClassLoader loader) {
            return MapLayers.create(
                    source.readInt(),
                    source.readInt()
            );
        }

        @Override
        public MapLayers[] newArray(int size) {
            return new MapLayers[size];
        }
    };

    public abstract int tiles();
    public abstract int markers();

    /**
     * True when any requested bit is set, not only when all are. With the default mask 9,
     * hasMarker(MARKERS_PLACES | MARKERS_PATHS) is true because 9 & 3 = 1.
     * hasMarker(MARKERS_PATHS) is false because 9 & 2 = 0.
     */
    public boolean hasMarker(int markers) {
        return (markers() & markers) != 0;
    }

    public static MapLayers create(int tiles, int markers) {
        return new AutoValue_MapLayers(tiles, markers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tiles());
        dest.writeInt(markers());
    }
}
