/*
 * Pruebas de los conectores sin ventana: las propiedades cambian por la acción "cambiarPropiedad"
 * de la aplicación, como en el programa.
 */
package draviRo.gui;

import static org.junit.Assert.*;

import draviRo.nucleo.JeAccion;
import draviRo.nucleo.JeAplicacion;
import draviRo.nucleo.JeObjeto;
import draviRo.propiedad.JePropiedadList;
import draviRo.propiedad.JePropiedadString;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

public class JeConectoresTest {
  /**
   * Raised by the anonymous subclass below on every getAccion call, whether it comes from a
   * connector or from cambiar.
   */
  private int envios = 0;
  // Cuenta las veces que se pide una acción
  private JeAplicacion apli = new JeAplicacion() {
    // Counting lookups rather than runs is enough here: a connector that sends a selection has to
    // look up the action first, so zero lookups means nothing was sent.
    public JeAccion getAccion(String nombre) { envios++; return super.getAccion(nombre); }
  };
  private JeObjeto objeto = new JeObjeto(apli, "objeto");
  /**
   * The options are resource keys; the combo and setTexto work with their texts, which these tests
   * expect to be "Metros" and "Pies".
   */
  private JePropiedadList unidad = new JePropiedadList(objeto, "unidad", new String[] {"metros", "pies"}, 0);
  private JePropiedadString nota = new JePropiedadString(objeto, "nota", "Sin nota");
  private JComboBox combo = new JComboBox();
  private int avisos = 0;

  private void cambiar(Object propiedad, String texto) {
    apli.getAccion("cambiarPropiedad").ejecutar(new Object[] {propiedad, texto});
  }

  // Pulsa Ctrl+D sobre el combo, a través de sus oyentes de teclado
  private void ctrlD() {
    // A KEY_TYPED event with no key code and the control character 4 that Ctrl+D types; only the
    // connector's own listener gets it, so no focus or event queue is needed.
    KeyEvent evento = new KeyEvent(combo, KeyEvent.KEY_TYPED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_UNDEFINED, (char)4);
    for(KeyListener oyente : combo.getKeyListeners()) if(oyente instanceof JeConectorPropListJComboBox) oyente.keyTyped(evento);
  }

  @Test
  public void comboYPropiedadList() {
    new JeConectorPropListJComboBox(unidad, combo);
    // Rellenar el combo no envía la opción como elegida
    unidad.setVisible(false);
    unidad.setVisible(true);
    assertEquals(0, envios);
    // Added after the visibility toggles, so avisos counts only the later value changes.
    unidad.addOyentePropiedad(p -> avisos++);
    assertEquals(2, combo.getItemCount());
    assertEquals("Pies", combo.getItemAt(1));
    assertEquals(0, combo.getSelectedIndex());
    assertEquals(Font.PLAIN, combo.getFont().getStyle());
    assertEquals("objeto.Unidad (Ctrl+D: valor por defecto)", combo.getToolTipText());

    // Picking index 1 in the combo reaches unidad through the connector and gives one notice; bold
    // marks a value away from the default 0, plain marks the default.
    combo.setSelectedIndex(1);
    assertEquals(1, unidad.getValor());
    assertEquals(1, avisos);
    assertEquals(Font.BOLD, combo.getFont().getStyle());
    // "Metros" goes through setTexto, whose indexOf over the option texts gives 0, and the combo
    // follows back to index 0.
    cambiar(unidad, "Metros");
    assertEquals(0, combo.getSelectedIndex());
    assertEquals(Font.PLAIN, combo.getFont().getStyle());

    unidad.setVisible(false);
    unidad.setEditable(false);
    assertFalse(combo.isVisible());
    assertFalse(combo.isEnabled());
  }

  @Test
  public void ctrlDVuelveAlValorPorDefecto() {
    new JeConectorPropListJComboBox(unidad, combo);
    cambiar(unidad, "Pies");
    ctrlD();
    assertEquals(0, unidad.getValor());
    assertEquals(0, combo.getSelectedIndex());

    cambiar(unidad, "Pies");
    // With the property not editable, Ctrl+D must leave the value at 1 instead of restoring 0.
    unidad.setEditable(false);
    ctrlD();
    assertEquals(1, unidad.getValor());
  }

  @Test
  public void labelYPropiedadString() {
    JLabel label = new JLabel();
    new JeConectorPropStringJLabel(nota, label);
    assertEquals("Sin nota", label.getText());
    cambiar(nota, "Hola");
    assertEquals("Hola", label.getText());
    nota.setVisible(false);
    assertFalse(label.isVisible());
  }

  @Test
  public void noAplicableDeshabilita() {
    JLabel label = new JLabel();
    new JeConectorPropListJComboBox(unidad, combo);
    new JeConectorPropStringJLabel(nota, label);
    unidad.setAplicable(false);
    nota.setAplicable(false);
    assertFalse(combo.isEnabled());
    assertFalse(label.isEnabled());
    // A property that is not applicable shows a single space in the label, not its text.
    assertEquals(" ", label.getText());
  }

  @Test
  public void reconectarBorraLosEnlacesAnteriores() {
    JeConectorPropListJComboBox conector = new JeConectorPropListJComboBox(unidad, combo);
    // Same owner and name as unidad but with the options reversed, so index 0 here is "Pies".
    JePropiedadList otra = new JePropiedadList(objeto, "unidad", new String[] {"pies", "metros"}, 0);
    JComboBox otroCombo = new JComboBox();
    conector.conectar(otra, otroCombo);
    assertEquals(0, combo.getItemCount());
    assertEquals(0, unidad.getValor());
    assertEquals("Pies", otroCombo.getSelectedItem());

    // unidad becomes 1 while otroCombo stays at 0; choosing index 1 there then changes otra only,
    // and unidad keeps the 1 it got from "Pies".
    cambiar(unidad, "Pies");
    assertEquals(0, otroCombo.getSelectedIndex());
    otroCombo.setSelectedIndex(1);
    assertEquals(1, otra.getValor());
    assertEquals(1, unidad.getValor());
  }
}
