package org.obrivo.javimar.wi_fivlc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// activity que muestra la informacion de la aplicacion
public class AcercaDe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acercade);
    }
}
