package org.obrivo.javimar.wi_fivlc;

// Posición geográfica de una wifi, en grados
public class GeoPunto {

    private double latitud, longitud;

    public GeoPunto(double latitud, double longitud) {
        this.latitud = latitud;
        this.longitud = longitud;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    // Se muestra en VistaWifi y se comparte: "latitud,longitud"
    @Override
    public String toString() {
        return latitud + "," + longitud;
    }
}
