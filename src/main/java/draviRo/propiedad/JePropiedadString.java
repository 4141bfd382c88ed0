/*
 * A property that holds a text, which toString gives.
 */
package draviRo.propiedad;

import draviRo.nucleo.JeObjeto;

public class JePropiedadString extends JePropiedad {
  private String valor;

  public JePropiedadString(JeObjeto padre, String nombre, String valor) {
    super(padre, nombre);
    this.valor=valor;
  }

  public void setTexto(String texto) {
    // Equal text leaves the listeners untold, so setting "Hola" twice updates a connected JLabel
    // once; equals is case sensitive, so "hola" after "Hola" still counts as a change.
    if(!this.valor.equals(texto)) { this.valor=texto; avisarOyentes(); }
  }

  public String toString() {
    return this.valor;
  }
}
