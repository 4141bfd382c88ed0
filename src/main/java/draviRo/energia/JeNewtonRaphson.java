/*
 * Finds a root of a function one step per call: the caller evaluates f at the current x and passes
 * x, f and the iteration count, and it gets back the next estimate. The first step perturbs x, the
 * second is a secant step, and later steps fit a parabola through the last three points. When that
 * fit is unusable, it falls back to a secant step or a perturbation. Past points are kept in x1/f1
 * and x2/f2, so each instance serves one search whose count starts at zero.
 */
package draviRo.energia;

public class JeNewtonRaphson {

  /**
   * x1,f1 is the latest stored point and x2,f2 the one before it; both start at zero.
   */
  protected double x1=0, x2=0, f1=0, f2=0, toleranciaRel = 1e-5;
  protected boolean convergio=false;

  public void setToleranciaRel(double toleranciaRel) {
    this.toleranciaRel=toleranciaRel;
  }

  public boolean getConvergio() {
    return this.convergio;
  }

  /**
   * The estimate uses the history from earlier calls, and x0 is stored only afterwards, so each
   * point starts to count from the next call on.
   */
  public double xEstimado(double x0, double f0, int nIter) {
    double nuevaX = nuevoX(x0, f0, nIter);
    guardarValores(x0, f0, nIter);
    return nuevaX;
  }

  protected double nuevoX(double x0, double f0, int nIter) {
    double xPerturb=0.02, small=0.01, tolerancia;

    // The tolerance is relative to |x0| but never below toleranciaRel times 0.01, so estimates
    // near zero can still converge.
    if( Math.abs(x0) < small ) tolerancia = this.toleranciaRel * small;
    else                       tolerancia = this.toleranciaRel * Math.abs(x0);
    // This reads as (x0 is close to x1 and this is not the first call) or f0 is exactly zero.
    if( (Math.abs(x0 - x1) < tolerancia) && nIter > 0 || f0 == 0 ) {
      convergio=true;
      return x0;
    }
    convergio=false;

    int modo = nIter;
    try {
      double coef[];
      double check;
      while(true) {
        // Si es la primera vez
        if(modo==0) {
          // Obtiene las soluciones, si x es distinto de cero las multiplica por (1+xPerturb), sino por xPerturb
          if(Math.abs(x0)>small) return x0*(1+xPerturb);
          else                   return xPerturb;
        }
        else if(modo==1) {
          double pendiente = (f1-f0)/(x1-x0);
          if(pendiente==0) { modo=0; continue; }
          return x0-f0/pendiente;
        }
          coef = new double[3];
          // Coinciding points would divide by zero in the parabola fit; when x0 equals x1, x2 is
          // moved into x1 before the secant step.
          if( x0 == x1 ) { x1 = x2; f1 = f2; modo=1; continue; }
          else if( x0 == x2 ) { modo=1; continue; }
          else if( x1 == x2 ) { modo=1; continue; }
          //Calcula los coeficientes de la parábola
          coef[2]=((f2-f0)/(x2-x0)-(f1-f0)/(x1-x0))/(x2-x1);
          coef[1]=(f1-f0)/(x1-x0)-(x1+x0)*coef[2];
          coef[0]=f0-(coef[1]+coef[2]*x0)*x0;
          // The fit is dropped when it is nearly a line, when it misses f1 by more than 1e-4
          // relative, or below when it has no real root.
          if(Math.abs(coef[2])<1e-10) { modo=1; continue; }
          else if(Math.abs((coef[0]+(coef[1]+coef[2]*x1)*x1-f1)/f1)>1.e-4) { modo=1; continue; }
          check=coef[1]*coef[1]-4*coef[0]*coef[2];
          if(check<0) { modo=1; continue; }
          break;
        }

        // Obtiene la raíz de la parábola más cercana a x0
        if(check>0) {
          // With f ≈ c0 + c1·x + c2·x², the second root comes from the sum of the roots, −c1/c2,
          // and the root nearer x0 is kept.
          double xRaiz = (-coef[1]+Math.sqrt(check))/coef[2]/2;
          double xLaOtra = -xRaiz-coef[1]/coef[2];
          if(Math.abs(xRaiz-x0)>Math.abs(xLaOtra-x0)) xRaiz=xLaOtra;
          return xRaiz;
        }
        else {
          return -coef[1]/coef[2]/2;
        }
      }
    catch(Exception ex) { System.out.println(ex.getMessage()); }

    // On any exception the message is printed and x0 is returned unchanged.
    return x0;
  }

  protected void guardarValores(double x0, double f0, int modo) {
    // Guarda las posiciones para el siguiente valor
    if(modo<2) { x2 = x1; f2 = f1; x1 = x0; f1 = f0; }
    else {
      // A stored point whose f has the opposite sign to f0 is kept when one exists; if all three
      // share a sign, the one with the smaller |f| stays.
      if(f1*f0>0 && f2*f0>0) { if(Math.abs(f2)>Math.abs(f1)) { x2 = x1; f2 = f1; }     }
      else if(f2*f0>0) { x2 = x1; f2 = f1; }
      x1 = x0; f1 = f0;
    }
  }

  public static void main(String arg[]){
    int nIterMax=50, i;
    double x=0;
    JeNewtonRaphson iteracion = new JeNewtonRaphson();
    for(i=0;i<nIterMax;i++){
      // Ejemplo
      x=iteracion.xEstimado(x,(x*x-2),i);
      if(iteracion.getConvergio()) break;
    }
    if(iteracion.getConvergio()==false) { System.out.println("El proceso iterativo no convergio"); System.exit(-1); }
    System.out.println("X = "+x+" convergió en "+i+" iteraciones");
  }
}
