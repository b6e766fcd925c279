/*
 * Checks the first screen. The launcher intent resolves to MainActivity, each of the three buttons
 * starts its own screen, and the About menu item opens AcercaDe showing its text.
 */
package org.obrivo.javimar.wi_fivlc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void cadaBotonAbreSuPantallaYElMenuAcercaDe() {
        Intent inicio = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.obrivo.javimar.wi_fivlc");
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, inicio).setup().get();
        ShadowActivity sombra = shadowOf(main);

        // botones and pantallas are paired by index. getNextStartedActivity takes each started
        // intent off the queue, so each check sees only the intent from its own click.
        int[] botones = {R.id.Button01, R.id.Button02, R.id.Button03};
        Class<?>[] pantallas = {MapaWifis.class, ListaWifis.class, ServicioWebWifis.class};
        for (int i = 0; i < botones.length; i++) {
            main.findViewById(botones[i]).performClick();
            assertEquals(pantallas[i].getName(), sombra.getNextStartedActivity().getComponent().getClassName());
        }

        sombra.clickMenuItem(R.id.acercaDe);
        Intent acercaDe = sombra.getNextStartedActivity();
        assertEquals(AcercaDe.class.getName(), acercaDe.getComponent().getClassName());
        AcercaDe pantalla = Robolectric.buildActivity(AcercaDe.class, acercaDe).setup().get();
        // android.R.id.content holds the layout passed to setContentView, so its first child is
        // the root of the acercade layout, which the test expects to be a TextView.
        TextView texto = (TextView) ((ViewGroup) pantalla.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pantalla.getString(R.string.texto_acerca_de), texto.getText().toString());
    }
}
