/*
 * A property that picks one of a list of options. The options are resource keys of the owner; the
 * value and the default are indexes into them.
 */
package draviRo.propiedad;

import draviRo.nucleo.JeObjeto;

import java.util.ArrayList;

public class JePropiedadList extends JePropiedad {
  private String[] opciones;
  private int valor, valorDefecto;

  public JePropiedadList(JeObjeto padre, String nombre, String[] opciones, int valorDefecto) {
    super(padre, nombre);
    this.opciones=opciones;
    this.valor=valorDefecto;
    this.valorDefecto=valorDefecto;
  }

  public int getValor() {
    return this.valor;
  }
  public int getValorDefecto() {
    return this.valorDefecto;
  }
  public void setValor(int valor) {
    if(this.valor!=valor) { this.valor=valor; avisarOyentes(); }
  }

  // Textos de las opciones tomados de los recursos del padre
  public ArrayList<String> getOpcionesRecursos() {
    ArrayList<String> textos = new ArrayList<String>();
    for(String opcion : opciones) textos.add(padre.getRecurso(opcion));
    return textos;
  }

  // El texto elegido se guarda como su índice entre las opciones
  public void setTexto(String texto) {
    setValor(getOpcionesRecursos().indexOf(texto));
  }
}
