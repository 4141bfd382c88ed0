/*
 * An object of the application: it has a name, which toString gives, and reads its texts from the
 * application's resources.
 */
package draviRo.nucleo;

public class JeObjeto {
  private JeAplicacion aplicacion;
  private String nombre;

  public JeObjeto(JeAplicacion aplicacion, String nombre) {
    this.aplicacion=aplicacion;
    this.nombre=nombre;
  }

  public JeAplicacion getAplicacion() {
    return this.aplicacion;
  }

  public String getRecurso(String clave) {
    return aplicacion.recursos.getString(clave);
  }

  public String toString() {
    return this.nombre;
  }
}
