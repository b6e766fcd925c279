/*
 * Starts the app under Robolectric the way a phone launcher would, draws the first screen into a
 * PNG and prints all the text on it. arrancar finds the launch activity, builds and draws it, then
 * passes the window's root view to textos, which walks the view tree depth first.
 */
package org.obrivo.javimar.wi_fivlc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// Arranque de la app con Robolectric como teléfono (no es un test): lanza la activity que el
// manifest da como inicio, guarda su pantalla en target/pantalla.png y escribe sus textos.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        // The activity is taken from the launcher intent rather than named here, so the run
        // follows whatever the manifest declares.
        Intent inicio = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.obrivo.javimar.wi_fivlc");
        Activity actividad = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(inicio.getComponent().getClassName()).asSubclass(Activity.class), inicio).setup().get();
        View ventana = actividad.getWindow().getDecorView();
        // The bitmap takes the size the decor view got during layout in setup; a zero width or
        // height makes createBitmap throw.
        Bitmap imagen = Bitmap.createBitmap(ventana.getWidth(), ventana.getHeight(), Bitmap.Config.ARGB_8888);
        ventana.draw(new Canvas(imagen));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream png = new FileOutputStream("target/pantalla.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Pantalla en target/pantalla.png");
        textos(ventana);
    }

    /**
     * Only TextViews print. Buttons and EditTexts are TextViews too, so their labels and contents
     * also print, in child order.
     */
    private void textos(View vista) {
        if (vista instanceof TextView) {
            System.out.println(((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                textos(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
