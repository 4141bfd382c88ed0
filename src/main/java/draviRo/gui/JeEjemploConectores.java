/*
 * Example of the connectors: one object with a list property shown in a JComboBox and a string
 * property shown in a JLabel. Enter in the text field runs "cambiarPropiedad" on the string
 * property.
 */
package draviRo.gui;

import draviRo.nucleo.JeAplicacion;
import draviRo.nucleo.JeObjeto;
import draviRo.propiedad.JePropiedadList;
import draviRo.propiedad.JePropiedadString;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class JeEjemploConectores {

  public static void main(String arg[]) {
    JeAplicacion apli = new JeAplicacion();
    JeObjeto objeto = new JeObjeto(apli, "objeto");
    JePropiedadList unidad = new JePropiedadList(objeto, "unidad", new String[] {"metros", "pies"}, 0);
    JePropiedadString nota = new JePropiedadString(objeto, "nota", "Sin nota");

    JComboBox combo = new JComboBox();
    JLabel label = new JLabel();
    JTextField texto = new JTextField();
    new JeConectorPropListJComboBox(unidad, combo);
    new JeConectorPropStringJLabel(nota, label);
    texto.addActionListener(e -> apli.getAccion("cambiarPropiedad").ejecutar(new Object[] {nota, texto.getText()}));

    JFrame ventana = new JFrame("Conectores");
    ventana.setLayout(new GridLayout(3, 1));
    ventana.add(combo);
    ventana.add(label);
    ventana.add(texto);
    ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    ventana.pack();
    ventana.setVisible(true);
  }
}
