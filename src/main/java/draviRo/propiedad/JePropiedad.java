/*
 * A named property of a JeObjeto with visible, editable and applicable flags and the listeners that
 * are told when its value or a flag really changes. setTexto takes the text that the application's
 * "cambiarPropiedad" action passes on.
 */
package draviRo.propiedad;

import draviRo.nucleo.JeObjeto;

import java.util.ArrayList;

public abstract class JePropiedad {
  protected JeObjeto padre;
  protected String nombre;
  protected boolean visible=true, editable=true, aplicable=true;
  private ArrayList<JeOyentePropiedad> oyentes = new ArrayList<JeOyentePropiedad>();

  public JePropiedad(JeObjeto padre, String nombre) {
    this.padre=padre;
    this.nombre=nombre;
  }

  public JeObjeto getPadre() {
    return this.padre;
  }
  public String getNombre() {
    return this.nombre;
  }

  public boolean esVisible() {
    return this.visible;
  }
  public boolean esEditable() {
    return this.editable;
  }
  public boolean esAplicable() {
    return this.aplicable;
  }
  // Solo se avisa si el valor cambia
  public void setVisible(boolean visible) {
    if(this.visible!=visible) { this.visible=visible; avisarOyentes(); }
  }
  public void setEditable(boolean editable) {
    if(this.editable!=editable) { this.editable=editable; avisarOyentes(); }
  }
  public void setAplicable(boolean aplicable) {
    if(this.aplicable!=aplicable) { this.aplicable=aplicable; avisarOyentes(); }
  }

  public abstract void setTexto(String texto);

  public void addOyentePropiedad(JeOyentePropiedad oyente) {
    oyentes.add(oyente);
  }
  public void delOyentePropiedad(JeOyentePropiedad oyente) {
    oyentes.remove(oyente);
  }

  protected void avisarOyentes() {
    // Se recorre una copia, un oyente puede conectarse a otra propiedad mientras se le avisa
    for(JeOyentePropiedad oyente : new ArrayList<JeOyentePropiedad>(oyentes)) oyente.propiedadCambiada(this);
  }
}
