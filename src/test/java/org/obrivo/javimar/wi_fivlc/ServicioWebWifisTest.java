/*
 * Tests the KML download screen against a local HTTP server that serves a fixed document, reached
 * through the JVM's HTTP proxy properties. Before each test the database is set up again, a server
 * starts on a free port, and http.proxyHost and http.proxyPort point at it. pararServidor clears
 * both and stops the server, so later tests are not proxied. descargar builds the screen and reads
 * the message it leaves in numeroWIFI.
 */
package org.obrivo.javimar.wi_fivlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import servidorkml.ServidorKml;

@RunWith(RobolectricTestRunner.class)
public class ServicioWebWifisTest {

    /**
     * KML puts longitude before latitude. Patacona has the same point as the preloaded La
     * Patacona, while the other two placemarks are new.
     */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><name>WIFI</name>"
            + "<Placemark><name>Plaza d'Ajuntament</name><Point><coordinates>-0.3763,39.4697,0</coordinates></Point></Placemark>"
            + "<Placemark><name>Patacona</name><Point><coordinates>-0.324978,39.48775,0</coordinates></Point></Placemark>"
            + "<Placemark><name>Biblioteca</name><Point><coordinates>-0.3801,39.4752,0</coordinates></Point></Placemark>"
            + "</Document></kml>";

    private HttpServer servidor;

    @Before
    public void arrancarServidor() throws Exception {
        Wifis.inicializaBD(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        servidor = ServidorKml.arrancar(0, KML.getBytes(StandardCharsets.UTF_8));
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
    }

    @After
    public void pararServidor() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        servidor.stop(0);
    }

    private String descargar() {
        // The text is read straight after setup, so these tests need the download and the database
        // writes to be done by the time setup returns.
        ServicioWebWifis pantalla = Robolectric.buildActivity(ServicioWebWifis.class).setup().get();
        return ((TextView) pantalla.findViewById(R.id.numeroWIFI)).getText().toString();
    }

    @Test
    public void guardaLasWifisNuevasYDiceCuantas() {
        // The expected count is 2. Patacona matches the existing row and is not stored under its
        // own name. The other two get ids 2 and 3 in document order, and the apostrophe is dropped
        // from the stored name.
        assertEquals("Wifis nuevas añadidas: 2", descargar());
        assertTrue(Wifis.buscarCoord(39.4697, -0.3763, RuntimeEnvironment.getApplication()));
        assertEquals(3, Wifis.buscarNombre("Biblioteca"));
        assertEquals(2, Wifis.buscarNombre("Plaza dAjuntament"));
        assertEquals(1, Wifis.buscarNombre("La Patacona"));
        assertEquals(-1, Wifis.buscarNombre("Patacona"));

        // Downloading the same KML again must add nothing, so rows saved by the first download are
        // recognised.
        assertEquals("Wifis nuevas añadidas: 0", descargar());
    }

    @Test
    public void unKmlMalFormadoMuestraElError() throws Exception {
        // The server is replaced by one that serves a cut-off document. Only the port property
        // changes, because the host is still localhost.
        servidor.stop(0);
        servidor = ServidorKml.arrancar(0, "<kml><Placemark><name>Cortado".getBytes(StandardCharsets.UTF_8));
        System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
        assertEquals("No se han podido descargar las wifis", descargar());
    }

    @Test
    public void sinRedOfreceLaConfiguracion() {
        Context contexto = RuntimeEnvironment.getApplication();
        // A null active network is how the screen sees no connection. The test expects a dialog
        // whose positive button opens the general settings, and no download message.
        shadowOf((ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ServicioWebWifis pantalla = Robolectric.buildActivity(ServicioWebWifis.class).setup().get();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(pantalla).getNextStartedActivity().getAction());
        assertEquals("", ((TextView) pantalla.findViewById(R.id.numeroWIFI)).getText().toString());
    }
}
