/*
 * The application: it holds the texts of src/main/resources/recursos.properties and the actions,
 * by name. It registers "cambiarPropiedad", whose arguments are {property, text}.
 */
package draviRo.nucleo;

import draviRo.propiedad.JePropiedad;

import java.util.HashMap;
import java.util.ResourceBundle;

public class JeAplicacion {
  ResourceBundle recursos = ResourceBundle.getBundle("recursos");
  private HashMap<String, JeAccion> acciones = new HashMap<String, JeAccion>();

  public JeAplicacion() {
    // Cambia la propiedad al texto dado
    acciones.put("cambiarPropiedad", argumentos -> ((JePropiedad)argumentos[0]).setTexto((String)argumentos[1]));
  }

  public JeAccion getAccion(String nombre) {
    return acciones.get(nombre);
  }
}
