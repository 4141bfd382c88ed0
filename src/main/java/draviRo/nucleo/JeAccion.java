/*
 * An action of the application, run with its arguments.
 */
package draviRo.nucleo;

public interface JeAccion {
  public void ejecutar(Object[] argumentos);
}
