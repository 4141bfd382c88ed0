/*
 * Pruebas de la búsqueda de raíces paso a paso, llamando a xEstimado como lo hace main.
 */
package draviRo.energia;

import static org.junit.Assert.*;

import java.util.function.DoubleUnaryOperator;

import org.junit.Test;

public class JeNewtonRaphsonTest {

  // Itera desde x hasta converger o agotar nIterMax; devuelve {x, iteraciones}
  private double[] buscar(JeNewtonRaphson iteracion, DoubleUnaryOperator f, double x, int nIterMax) {
    int i;
    // Each step gets the iteration index i along with x and f(x); the loop stops as soon as
    // getConvergio reports true, otherwise i ends at nIterMax.
    for(i=0;i<nIterMax;i++){
      x=iteracion.xEstimado(x, f.applyAsDouble(x), i);
      if(iteracion.getConvergio()) break;
    }
    // i goes out as a double so one array carries both values; after a break r[1] is the index of
    // the converging call, one less than the calls made.
    return new double[] {x, i};
  }

  @Test
  public void encuentraRaizDeDos() {
    JeNewtonRaphson iteracion = new JeNewtonRaphson();
    double[] r = buscar(iteracion, x -> x*x-2, 0, 50);
    assertTrue(iteracion.getConvergio());
    assertEquals(Math.sqrt(2), r[0], 1e-9);
  }

  @Test
  public void toleranciaMasHolgadaConvergeAntes() {
    JeNewtonRaphson holgada = new JeNewtonRaphson();
    holgada.setToleranciaRel(1e-2);
    double[] r = buscar(holgada, x -> Math.exp(x)-2, 0, 50);
    assertTrue(holgada.getConvergio());
    // Same function and start with the default tolerance: the test expects it to need more steps
    // than the 1e-2 one.
    assertTrue(r[1] < buscar(new JeNewtonRaphson(), x -> Math.exp(x)-2, 0, 50)[1]);
    assertEquals(Math.log(2), r[0], 1e-2);
  }

  @Test
  public void sinRaizRealNoConverge() {
    JeNewtonRaphson iteracion = new JeNewtonRaphson();
    buscar(iteracion, x -> x*x+1, 0, 50);
    // x*x+1 has no real root, so fifty steps from 0 must end without convergence.
    assertFalse(iteracion.getConvergio());
  }

  @Test
  public void fCeroAlInicioConvergeEnSeguida() {
    JeNewtonRaphson iteracion = new JeNewtonRaphson();
    // With f already 0 at x=3, the first call must return x unchanged and mark convergence at
    // once.
    assertEquals(3, iteracion.xEstimado(3, 0, 0), 0);
    assertTrue(iteracion.getConvergio());
  }
}
