/*
 * Drives MapaWifis under Robolectric against the database from Wifis.inicializaBD plus one wifi
 * whose latitude is 0. One test reads the markers and camera the map recorded. Another feeds GPS
 * fixes through the shadow LocationManager and checks Wifis.posicionActual. The last turns both
 * providers off and expects a dialog that opens the location settings. prepararBD runs before each
 * test, so each test rebuilds its rows.
 */
package org.obrivo.javimar.wi_fivlc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapaWifisTest {

    private Context contexto;
    private LocationManager manejador;

    @Before
    public void prepararBD() {
        contexto = RuntimeEnvironment.getApplication();
        manejador = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
        Wifis.inicializaBD(contexto);
        // This row has latitude 0 and a real longitude. The map test expects a single marker, so
        // this row must not be drawn.
        Wifis.nueva_wifi("Sin posicion", 0, -0.3, contexto);
    }

    @Test
    public void muestraLasWifisConPosicionYAbreLaPulsada() {
        MapaWifis actividad = Robolectric.buildActivity(MapaWifis.class).setup().get();
        GoogleMap mapa = ((SupportMapFragment) actividad.getSupportFragmentManager()
                .findFragmentById(R.id.mapagoogle)).getMap();

        // The title, coordinates, azure hue, camera target and zoom of 12 are the values the test
        // expects for the preloaded row La Patacona.
        assertEquals(1, mapa.getMarkers().size());
        Marker marcador = mapa.getMarkers().get(0);
        assertEquals("La Patacona", marcador.getTitle());
        assertEquals(39.48775, marcador.getPosition().latitude, 0);
        assertEquals(-0.324978, marcador.getPosition().longitude, 0);
        assertEquals(BitmapDescriptorFactory.HUE_AZURE, marcador.getIcon().hue, 0);
        assertEquals(39.48775, mapa.getCamera().target.latitude, 0);
        assertEquals(12, mapa.getCamera().zoom, 0);

        // Tapping the info window must start VistaWifi with that wifi's row id, 1, as a long extra
        // under the key id.
        mapa.clickInfoWindow(marcador);
        Intent vista = shadowOf(actividad).getNextStartedActivity();
        assertEquals(VistaWifi.class.getName(), vista.getComponent().getClassName());
        assertEquals(1L, vista.getLongExtra("id", -1));
    }

    @Test
    public void unaLocalizacionSoloSustituyeALaMejorSegunLaRegla() {
        Robolectric.buildActivity(MapaWifis.class).setup();
        // First fix: accuracy 10 m at 1,000,000 ms. With no earlier best fix, it becomes the
        // current position.
        shadowOf(manejador).simulateLocation(localizacion(39.1, -0.1, 10, 1_000_000));
        // Idling the main looper lets the posted location callback run before the asserts read the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.1, Wifis.posicionActual.getLatitud(), 0);
        assertEquals(-0.1, Wifis.posicionActual.getLongitud(), 0);

        // Ni más precisa que el doble de la mejor ni dos minutos más nueva: no cuenta
        shadowOf(manejador).simulateLocation(localizacion(39.2, -0.2, 20, 1_060_000));
        shadowOf(Looper.getMainLooper()).idle();
        // The second fix came 60,000 ms later, which is under 120,000 ms, and its accuracy of 20
        // is worse than 10. So the latitude stays at 39.1.
        assertEquals(39.1, Wifis.posicionActual.getLatitud(), 0);
    }

    @Test
    public void sinProveedoresOfreceLaConfiguracionDeLocalizacion() {
        // Both providers are switched off before the activity is built, so any check MapaWifis
        // makes during setup finds no provider.
        shadowOf(manejador).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manejador).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MapaWifis actividad = Robolectric.buildActivity(MapaWifis.class).setup().get();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the intent started by the click be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(actividad).getNextStartedActivity().getAction());
    }

    /**
     * Builds a GPS fix. tiempo is in milliseconds and is also stored as elapsed nanoseconds, so
     * 1,000,000 ms becomes 10^12 ns and both clocks agree whichever one the code compares.
     */
    private static Location localizacion(double lat, double lon, float precision, long tiempo) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(precision);
        l.setTime(tiempo);
        l.setElapsedRealtimeNanos(tiempo * 1_000_000);
        return l;
    }
}
