/*
 * Builds WMSTileProvider instances for two Maa-amet WMS services, each fixed to one service
 * address and one layer name.
 */
package ee.galrazo.app.android.utils.legacy;

/**
 * Tile providers for the Estonian Land Board (Maa-amet) WMS services. Their maps carry the
 * attribution "Maa-amet".
 */
public class TileProviderFactory {

    private static final String MAAAMET_ALUS_URL = "https://kaart.maaamet.ee/wms/alus";
    private static final String MAAAMET_FOTOKAART_URL = "https://kaart.maaamet.ee/wms/fotokaart";

    /**
     * The base map (põhikaart).
     */
    public static WMSTileProvider getMaaametPohikaartTileProvider() {
        // Each call creates a new provider, and the layer name is passed unchanged into the LAYERS
        // parameter.
        return new WMSTileProvider(MAAAMET_ALUS_URL, "pohi_vr2");
    }

    /**
     * The orthophoto map.
     */
    public static WMSTileProvider getMaaametOrtoTileProvider() {
        return new WMSTileProvider(MAAAMET_FOTOKAART_URL, "EESTIFOTO");
    }
}
