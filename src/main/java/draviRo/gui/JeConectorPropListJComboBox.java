/*
 * Keeps a list property and a JComboBox in step in both directions. A property change refills the
 * combo with the property's option texts and selects its current index. Picking an item, or
 * pressing Ctrl+D, sends the chosen option text through the application's "cambiarPropiedad"
 * action instead of setting the property directly. The flag modificarValor keeps refills and
 * clearing from being written back as user choices.
 */
package draviRo.gui;

import draviRo.nucleo.JeAplicacion;
import draviRo.propiedad.JeOyentePropiedad;
import draviRo.propiedad.JePropiedad;
import draviRo.propiedad.JePropiedadList;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;

/**
 * Enlace entre una propiedadList y un objeto JComboBox de Java.
 * Si se cambia el valor en la lista se modifica el comboBox.
 *
 */
public class JeConectorPropListJComboBox implements JeOyentePropiedad, ActionListener, KeyListener {

  // Indica la propiedadList de enlace
  private JePropiedadList propiedad;
  // Indica el comboBox de enlace
  private JComboBox comboBox;
  // Indica si se modifica la propiedadList al cambiar el combobox
  private boolean modificarValor=true;

  /**
   * Constructor por defecto
   */
  public JeConectorPropListJComboBox() {
    // Both links stay null, so conectar must run before any other method, since all of them
    // dereference both links.
    propiedad = null;
    comboBox = null;
  }

  /**
   * Constructor definiendo lo enlaces
   * @param prop Propiedad de enlace
   * @param combo Comobox de enlace
   */
  public JeConectorPropListJComboBox(JePropiedadList prop, JComboBox combo) {
    conectar(prop, combo);
  }

  /**
   * Enlaza un combobox a una propiedadList. Borra las conexiones anteriores.
   * @param prop Propiedad de enlace
   * @param combo Comobox de enlace
   */
  public void conectar(JePropiedadList prop, JComboBox combo) {
    // The flag is cleared while the old links are torn down, so events from emptying the old combo
    // are not turned into property changes.
    modificarValor=false;
    //Borra conexiones anteriores
    if(propiedad != null) propiedad.delOyentePropiedad(this);
    if(comboBox != null) {
      comboBox.removeActionListener(this);
      comboBox.removeKeyListener(this);
      comboBox.removeAllItems();
    }
    //Definir los nuevos enlaces
    propiedad = prop;
    comboBox = combo;
    //Se agrega este objeto para enterarse de eventos en la conexión
    propiedad.addOyentePropiedad(this);
    comboBox.addActionListener(this);
    comboBox.addKeyListener(this);
    modificarValor=true;
    actualizarComboBox(); //Actualiza el nuevo comboBox conectado
  }

  /**
   * Actualiza el comboBox rellenando las opciones y seleccionando el valor actual
   */
  public void actualizarComboBox() {
    //Establece las caracteristicas por defecto
    comboBox.setVisible( propiedad.esVisible() );
    comboBox.setEnabled( propiedad.esEditable() );
    //Luego se rellena el comboBox
    modificarValor = false;
    // Filling the list with addItem, and selecting the value, fire action events; the cleared flag
    // keeps these from changing the property.
    comboBox.removeAllItems();
    for(int i=0; i< propiedad.getOpcionesRecursos().size(); i++) comboBox.addItem( propiedad.getOpcionesRecursos().get( i ) );
    // The selection that follows uses getValor as an index into the options just added, so the
    // value must lie within that list.
    //Si es aplicable actualiza si no deshabilita
    if(propiedad.esAplicable())  comboBox.setSelectedIndex( propiedad.getValor() );
    else                         comboBox.setEnabled( false );
    modificarValor = true;
    //Si se ha cambiado el valor por defecto pone el texto en negrita
    if(propiedad.getValor()!=propiedad.getValorDefecto()) comboBox.setFont( new Font(comboBox.getFont().getFamily(), Font.BOLD, comboBox.getFont().getSize() ) );
    else comboBox.setFont( new Font(comboBox.getFont().getFamily(), Font.PLAIN, comboBox.getFont().getSize() ) );
    //Establece el tooltip que indica las acciones disponibles
    comboBox.setToolTipText( propiedad.getPadre().toString() +"."+propiedad.getPadre().getRecurso( propiedad.getNombre() ) +propiedad.getPadre().getRecurso( "tooltipValorDefecto" ));
  }

  /**
   * Evento pulsar tecla sobre el comboBox
   */
  public void keyTyped(KeyEvent e) {
    //Si se activa el control D
    char caracter = e.getKeyChar();
    // KeyEvent.VK_D is 68, so VK_D-64 is 4, the control character a key-typed event carries for
    // Ctrl+D; the reset only runs on an editable property.
    if( caracter == KeyEvent.VK_D-64 && e.isControlDown() && propiedad.esEditable()) {
      //Pone el comboBox y la propiedadList a la opción por defecto
      JeAplicacion apli = propiedad.getPadre().getAplicacion();
      // getValorDefecto is an index into the option texts; the action receives the property and
      // the text, not the index.
      Object[] argumentos = {propiedad, propiedad.getOpcionesRecursos().get( propiedad.getValorDefecto() ) };
      apli.getAccion( "cambiarPropiedad" ).ejecutar( argumentos);
      //Vuelve a actualizar el comboBox
      actualizarComboBox();
    }
  }
  /**
   * Only keyTyped acts; these two only satisfy KeyListener.
   */
  public void keyPressed(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}

  /**
   * Evento al cambiar la propiedad
   */
  public void propiedadCambiada(JePropiedad propiedad) {
    //Actualizar el comboBox si cambia la propiedad
    actualizarComboBox();
  }

  /**
   * Evento al modificar el comboBox
   */
  public void actionPerformed(ActionEvent evento) {
    //Acciones al cambiar el combobox (si es un cambio al seleccionar un item)
    if(comboBox.getSelectedIndex() >= 0 && modificarValor ) {
      //Cambia la propiedadCombo
      JeAplicacion apli = propiedad.getPadre().getAplicacion();
      // The selected index picks the option text; −1, meaning nothing is selected, is excluded by
      // the test above.
      Object[] argumentos = {propiedad, propiedad.getOpcionesRecursos().get( comboBox.getSelectedIndex() ) };
      apli.getAccion( "cambiarPropiedad" ).ejecutar( argumentos );
    }
  }

}
