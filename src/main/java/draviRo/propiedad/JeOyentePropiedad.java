/*
 * Listens to a property: propiedadCambiada runs each time its value or one of its flags changes.
 */
package draviRo.propiedad;

public interface JeOyentePropiedad {
  public void propiedadCambiada(JePropiedad propiedad);
}
