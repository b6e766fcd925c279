/*
 * Tests the wifi list and detail screens against the preloaded row La Patacona (id 1) and a second
 * row, Sin posicion at 0,0, added before each test (id 2). abrir opens VistaWifi for an id the way
 * ListaWifis does. The tests check what the screen shows, that edits reach the database at once,
 * the share, directions and delete menu items, and how the screen behaves when its row is gone or
 * the database has not been opened.
 */
package org.obrivo.javimar.wi_fivlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class VistaWifiTest {

    @Before
    public void prepararBD() {
        Context contexto = RuntimeEnvironment.getApplication();
        Wifis.inicializaBD(contexto);
        // This row gets id 2, which the list click, the directions check and the recreate test
        // rely on.
        Wifis.nueva_wifi("Sin posicion", 0, 0, contexto);
    }

    private VistaWifi abrir(long id) {
        // The id goes in as a long under the key id, matching the extra that ListaWifis sends.
        return Robolectric.buildActivity(VistaWifi.class,
                new Intent(RuntimeEnvironment.getApplication(), VistaWifi.class).putExtra("id", id)).setup().get();
    }

    @Test
    public void laListaMuestraLosNombresYAbreElPulsado() {
        ListaWifis lista = Robolectric.buildActivity(ListaWifis.class).setup().get();
        ListView vista = lista.findViewById(R.id.lista);
        assertEquals("La Patacona", ((TextView) vista.getChildAt(0)).getText().toString());
        assertEquals("Sin posicion", ((TextView) vista.getChildAt(1)).getText().toString());

        // Clicking position 1 must pass the cursor's _id, 2, not the list position.
        shadowOf(vista).performItemClick(1);
        Intent vistaWifi = shadowOf(lista).getNextStartedActivity();
        assertEquals(VistaWifi.class.getName(), vistaWifi.getComponent().getClassName());
        assertEquals(2L, vistaWifi.getLongExtra("id", -1));
    }

    @Test
    public void muestraLaWifiYGuardaComentarioYValoracion() {
        VistaWifi vista = abrir(1);
        assertEquals("La Patacona", ((TextView) vista.findViewById(R.id.nombre_red)).getText().toString());
        assertEquals("39.48775,-0.324978", ((TextView) vista.findViewById(R.id.geoposicion)).getText().toString());
        EditText info = vista.findViewById(R.id.informacion);
        assertEquals("Lujo de playa", info.getText().toString());
        RatingBar valoracion = vista.findViewById(R.id.valoracion);
        assertEquals(5.0f, valoracion.getRating(), 0);

        // The values are read back from the database with no save step or lifecycle call, so
        // VistaWifi must write each change as it happens.
        info.setText("Con sombra");
        valoracion.setRating(3.5f);
        Wifi guardada = Wifis.elemento(1);
        assertEquals("Con sombra", guardada.getInfo());
        assertEquals(3.5f, guardada.getValoracion(), 0);
    }

    @Test
    public void elMenuComparteLlevaYBorra() {
        ShadowActivity vista = shadowOf(abrir(1));
        vista.clickMenuItem(R.id.accion_compartir);
        Intent compartir = vista.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        // The share text is the name, two spaces, GPS: and the position as latitude,longitude.
        assertEquals("La Patacona  GPS:39.48775,-0.324978", compartir.getStringExtra(Intent.EXTRA_TEXT));

        vista.clickMenuItem(R.id.accion_llegar);
        assertEquals("geo:39.48775,-0.324978", vista.getNextStartedActivity().getDataString());
        ShadowActivity sinPosicion = shadowOf(abrir(2));
        sinPosicion.clickMenuItem(R.id.accion_llegar);
        // For a row at 0,0, the directions intent uses a fixed fallback point instead of the row's
        // own position.
        assertEquals("geo:40.4169473,-3.7035284999999476", sinPosicion.getNextStartedActivity().getDataString());

        // Deleting comes last because the earlier menu items need row 1 to exist.
        vista.clickMenuItem(R.id.accion_borrar);
        assertNull(Wifis.elemento(1));
    }

    @Test
    public void seRecreaTrasBorrarlaOSinBDAbierta() throws Exception {
        ActivityController<VistaWifi> controlador = Robolectric.buildActivity(VistaWifi.class,
                new Intent(RuntimeEnvironment.getApplication(), VistaWifi.class).putExtra("id", 2L)).setup();
        // Row 2 is deleted while its screen is open. After recreation the screen must finish
        // itself instead of showing a missing row.
        shadowOf(controlador.get()).clickMenuItem(R.id.accion_borrar);
        controlador.recreate();
        assertTrue(controlador.get().isFinishing());

        // Como al volver a una app que el sistema cerró: nada ha abierto la BD todavía
        Field wifisBD = Wifis.class.getDeclaredField("wifisBD");
        wifisBD.setAccessible(true);
        wifisBD.set(null, null);
        assertEquals("La Patacona", ((TextView) abrir(1).findViewById(R.id.nombre_red)).getText().toString());
    }
}
