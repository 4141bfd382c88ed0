/*
 * Shows a string property in a JLabel in one direction only: the connector listens to the property
 * and rewrites the label's visibility and text each time the property reports a change.
 */
package draviRo.gui;

import draviRo.propiedad.JeOyentePropiedad;
import draviRo.propiedad.JePropiedad;
import draviRo.propiedad.JePropiedadString;

import javax.swing.JLabel;

/**
 * Conector entre una propiedad texto y un label de Java. El texto de la propiedad se mustra en el label.
 *
 */
public class JeConectorPropStringJLabel implements JeOyentePropiedad {

  // Indica la propiedadTexto de enlace
  private JePropiedadString propiedad;
  // Indica el label de enlace
  private JLabel label;

  /**
   * Constructor por defecto
   */
  public JeConectorPropStringJLabel() {
    // Both links stay empty, so conectar must be called before actualizarCajaTexto runs or any
    // property event arrives.
    propiedad = null;
    label = null;
  }

  /**
   * Constructor definiendo lo enlaces
   * @param prop Propiedad de enlace
   * @param lab Label de enlace
   */
  public JeConectorPropStringJLabel(JePropiedadString prop, JLabel lab) {
    conectar(prop, lab);
  }

  /**
   * Enlaza un label a una propiedadTexto. Borra las conexiones anteriores.
   * @param prop Propiedad de enlace
   * @param lab Label de enlace
   */
  public void conectar(JePropiedadString prop, JLabel lab) {
    //Borra conexiones anteriores
    if(propiedad != null) propiedad.delOyentePropiedad(this);
    //Definir los nuevos enlaces
    propiedad = prop;
    label = lab;
    //Se agrega este objeto para enterarse de eventos en la conexión
    propiedad.addOyentePropiedad(this);
    actualizarCajaTexto(); //Actualiza el nuevo label conectado
  }

  /**
   * Actualiza el label
   */
  public void actualizarCajaTexto() {
    //Establece las caracteristicas por defecto
    label.setVisible( propiedad.esVisible() );
    label.setEnabled( true );
    //Actualiza el texto en el label o si no es aplicable lo deshabilita
    if(propiedad.esAplicable()) label.setText( propiedad.toString() );
    else {
      // When the property is not applicable, the label is disabled and its text set to a single
      // space.
      label.setEnabled( false );
      label.setText(" ");
    }
  }

  /**
   * Evento al cambiar la propiedad
   */
  public void propiedadCambiada(JePropiedad propiedad) {
    //Actualizar el label si cambia la propiedad
    actualizarCajaTexto();
  }


}
