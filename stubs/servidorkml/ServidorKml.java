// Sustituto del servidor de datos abiertos de la ciudad, que no se alcanza desde estas máquinas:
// sirve el fichero KML que se le da en la ruta que pide ServicioWebWifis. La app llega a él sin
// cambiar su URL, con -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<puerto>.
package servidorkml;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ServidorKml {

    public static final String RUTA = "/lanzadera/opendata/wifi/KML";

    // Arranca el servidor en localhost; con puerto 0 toma uno libre (getAddress().getPort())
    public static HttpServer arrancar(int puerto, final byte[] kml) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext(RUTA, intercambio -> {
            intercambio.getResponseHeaders().set("Content-Type", "application/vnd.google-earth.kml+xml");
            intercambio.sendResponseHeaders(200, kml.length);
            try (OutputStream salida = intercambio.getResponseBody()) {
                salida.write(kml);
            }
        });
        servidor.start();
        return servidor;
    }

    // java -cp target/classes servidorkml.ServidorKml fichero.kml puerto
    public static void main(String[] args) throws IOException {
        arrancar(Integer.parseInt(args[1]), Files.readAllBytes(Paths.get(args[0])));
        System.out.println("Sirviendo " + args[0] + " en localhost:" + args[1] + RUTA);
    }
}
