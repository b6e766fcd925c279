package org.obrivo.javimar.wi_fivlc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the city wifi KML, stores the wifis not already in the database, and shows how many
 * were added.
 */
public class ServicioWebWifis extends AppCompatActivity {

    private TextView num_wifis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicioweb);

        num_wifis = findViewById(R.id.numeroWIFI);

        // Permitir la conexión a la red
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork()
                .build()); //Esto sirve para poder acceder a la red.


        //Comprobación de la conexion de datos. (Si no hay no descarga y da el mensaje de error.)
        if (isOnline()) {

            // Download and parsing run synchronously in onCreate. If either fails, the screen shows
            // the error instead of the count.
            WifiParserSax saxparser = new WifiParserSax("http://mapas.valencia.es/lanzadera/opendata/wifi/KML");
            List<Wifi_XML> wifis;
            try {
                wifis = saxparser.parse();
            } catch (RuntimeException e) {
                num_wifis.setText(R.string.error_descarga);
                return;
            }

            int count = 0;
            for (int i = 0; i < wifis.size(); i++) {

                // KML coordinates are "lon,lat[,alt]", so index 1 is latitude and index 0 is
                // longitude. Example: "-0.37,39.47,0" gives lat 39.47 and lon -0.37.
                String[] w_array = wifis.get(i).getW_gps().split(",");


                //Comprobamos que no esten ya en la base de datos las wifis por coordenadas y sino las agregamos
                if (!Wifis.buscarCoord(Double.parseDouble(w_array[1].trim()), Double.parseDouble(w_array[0].trim()), this)
                        ) {

                    // Duplicates are found by exact coordinate equality, so a rerun inserts only
                    // new points. count is the number inserted in this run.
                    Wifis.nueva_wifi(quitarComillas(wifis.get(i).getW_nombre().trim()), Double.parseDouble(w_array[1].trim()),
                            Double.parseDouble(w_array[0].trim()), this);
                    count++;
                }
            }

            // Label text first, then the count appended after a space.
            num_wifis.setText(R.string.numero_wifis);
            num_wifis.append(" " + count);

            Toast.makeText(this, R.string.datos_cargados, Toast.LENGTH_SHORT).show();

        } else {
            mostrarAlertaConfiguracion();
        }
    }


    //    Un método para quitar las comillas del texto del XML que tiene el nombre de
    //    la wifi, porque el SQL peta al cargar el "'" en el parametro "nombre"
    public String quitarComillas(String texto) {
        // Removes every single quote, so "x'y" becomes "xy".
        return texto.replaceAll("'", "");
    }



        //Comprobador de que solo efectue las operaciones si se establece la conexion
    public boolean isOnline() {
        // Connected or connecting counts as online. No active network gives false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    //  Un AlertDialog que muestra un mensaje
    public void mostrarAlertaConfiguracion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_conexion);
        builder.setMessage(R.string.error_conexion2);
        // The button opens the general settings screen, not a specific network page.
        builder.setPositiveButton(R.string.configuracion, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int boton) {
                Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(i);
            }
        }).setNegativeButton(R.string.cancelar, null).show();
    }

    // Clase para parsear el XML con SAX
    public class WifiParserSax {

        private URL url;

        public WifiParserSax(String url) {
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }


        /**
         * Returns the list built by WifiHandler. Any parser or download exception is rethrown
         * unchecked.
         */
        public List<Wifi_XML> parse() {

            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Con espacios de nombres el parser rellena localName, que usa WifiHandler
            factory.setNamespaceAware(true);
            // No resolver entidades externas del XML descargado
            try {
                // External entities are turned off so entities declared in the downloaded document
                // are not fetched. If the parser rejects these features, parsing goes on with its
                // defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // El parser no admite estas opciones
            }
            // The stream comes from a fresh connection to url on every call, and is closed at the end.
            try (InputStream entrada = this.getInputStream()) {
                SAXParser parser = factory.newSAXParser();
                WifiHandler wifiHandler = new WifiHandler();
                parser.parse(entrada, wifiHandler);
                return wifiHandler.getWifis();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }


        private InputStream getInputStream() {
            try {
                // Crear la conexion al url (this.url) y obtener su inputStream
                return this.url.openConnection().getInputStream();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    //Un handler para crea el array de wifis "wifis" de acuerdo a la informacion del XML de los servicios web
    public class WifiHandler extends DefaultHandler {

        private List<Wifi_XML> wifis;
        private Wifi_XML wifiActual;
        private StringBuilder sbTexto;


        public List<Wifi_XML> getWifis() {
            return this.wifis;
        }


        /**
         * Text is collected only after a name element has created wifiActual. SAX may deliver an
         * element's text in several chunks, hence the append.
         */
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // Llamada al método padre
            super.characters(ch, start, length);

            // Procesamos el contenido del elemento
            if (this.wifiActual != null) {
                this.sbTexto.append(ch, start, length);
            }
        }


        /**
         * The builder is cleared at every end tag once wifiActual exists, so each field gets only
         * its own text.
         */
        @Override
        public void endElement(String uri, String localName, String name) throws SAXException {
            // Llamada al método padre
            super.endElement(uri, localName, name);

            // Procesamos el elemento
            if (this.wifiActual != null) {
                if (localName.equals("name")) {
                    wifiActual.setW_nombre(sbTexto.toString());
                } else if (localName.equals("coordinates")) {
                    this.wifiActual.setW_gps(sbTexto.toString());
                } else if (localName.equals("Placemark")) {
                    // Añadir wifiActual a la lista items
                    this.wifis.add(this.wifiActual);
                }
                // Borramos el StringBuilder
                this.sbTexto.setLength(0);
            }
        }


        /**
         * Each document starts with an empty list and builder.
         */
        @Override
        public void startDocument() throws SAXException {
            // LLamada al método padre
            super.startDocument();

            // Creamos la lista de items
            this.wifis = new ArrayList<Wifi_XML>();
            // Creamos el StringBuilder
            this.sbTexto = new StringBuilder();
        }


        /**
         * A new Wifi_XML starts at every name element, so a Placemark's name must come before its
         * coordinates. It is added to the list only at the Placemark end tag.
         */
        @Override
        public void startElement(String uri, String localName, String name, Attributes attributes)
                throws SAXException {
            // LLamada al método padre
            super.startElement(uri, localName, name, attributes);

            // Procesamos el elemento
            if (localName.equals("name")) {
                // Creamos una nueva instancia de wifiActual
                this.wifiActual = new Wifi_XML();
            }
        }
    }

    // Modelo de datos para el XML
    public class Wifi_XML {

        /**
         * Raw name and coordinates text from one Placemark.
         */
        private String w_nombre;

        private String w_gps;



        public String getW_nombre() {
            return w_nombre;
        }

        public void setW_nombre(String w_nombre) {
            this.w_nombre = w_nombre;
        }

        public String getW_gps() {
            return w_gps;
        }

        public void setW_gps(String w_gps) {
            this.w_gps = w_gps;
        }

    }
}
