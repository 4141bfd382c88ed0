/*
 * Pruebas del envoltorio de MongoDB contra el servidor sustituto de stubs/, arrancado en un puerto
 * libre con los usuarios de stubs/usuarios.json.
 */
package draviRo.mongodb;

import static org.junit.Assert.*;

import de.bwaldvogel.mongo.MongoServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bson.types.ObjectId;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sustituto.ServidorMongodb;

public class JeMongodbTest {
  private MongoServer servidor;
  private JeMongodb mongo;
  private JeColecciondb usuarios;

  @Before
  public void conectar() throws Exception {
    // Port 0 takes a free port for each test and cerrar shuts the server down, so every test
    // starts from the two users of stubs/usuarios.json in memory.
    servidor = ServidorMongodb.iniciar(0);
    // The real port is read back from the bound address, since 0 was requested.
    mongo = new JeMongodb("127.0.0.1", servidor.getLocalAddress().getPort(), "CuadernoDeProblemas", "USUARIO_ADMIN", "PASSWORD_ADMIN");
    usuarios = mongo.getColeccion("usuarios");
  }

  @After
  public void cerrar() {
    // The client is closed before the server it is connected to is shut down.
    mongo.cerrar();
    servidor.shutdownNow();
  }

  /**
   * Builds a document with only nombre; it serves as a query and, in actualiza, as a whole
   * replacement.
   */
  private JeDocumentodb consulta(String nombre) {
    JeDocumentodb consulta = new JeDocumentodb();
    consulta.setPropiedad("nombre", nombre);
    return consulta;
  }

  @Test
  public void abreLaColeccionYCuenta() {
    assertEquals(2, usuarios.getNumero());
  }

  @Test
  public void lee() {
    JeDocumentodb usuario = usuarios.findDocumento(consulta("Usuario Ejemplo"));
    assertEquals("ejemplo@example.com", usuario.getPropiedad("correo"));
    assertEquals("Usuario Ejemplo", usuarios.getDocumento(usuario.getId()).getPropiedad("nombre"));
    assertEquals(1, usuarios.findDocumentos(consulta("Otro Usuario")).size());
    assertEquals(2, usuarios.getDocumentos().size());
  }

  @Test
  public void inserta() {
    String id = usuarios.addDocumento(consulta("Nuevo"));
    assertEquals("Nuevo", usuarios.getDocumento(id).getPropiedad("nombre"));
    assertEquals(3, usuarios.getNumero());
  }

  @Test
  public void actualiza() {
    String id = usuarios.findDocumento(consulta("Otro Usuario")).getId();
    // The replacement holds only nombre, so correo must be gone afterwards: the update replaces
    // the stored document instead of merging fields, and the count stays at 2.
    usuarios.actualizarDocumento(id, consulta("Cambiado"));
    JeDocumentodb actualizado = usuarios.getDocumento(id);
    assertEquals("Cambiado", actualizado.getPropiedad("nombre"));
    assertNull(actualizado.getPropiedad("correo"));
    assertEquals(2, usuarios.getNumero());
  }

  @Test
  public void duplica() {
    JeDocumentodb usuario = usuarios.findDocumento(consulta("Usuario Ejemplo"));
    String id = usuario.getId();
    // The copy gets a new id but keeps the other fields, so two documents then match the name.
    String nuevoId = usuarios.duplicarDocumento(usuario);
    assertNotEquals(id, nuevoId);
    assertEquals("ejemplo@example.com", usuarios.getDocumento(nuevoId).getPropiedad("correo"));
    assertEquals(2, usuarios.findDocumentos(consulta("Usuario Ejemplo")).size());
  }

  @Test
  public void elimina() {
    String id = usuarios.findDocumento(consulta("Otro Usuario")).getId();
    usuarios.eliminarDocumento(id);
    assertNull(usuarios.getDocumento(id));
    assertEquals(1, usuarios.getNumero());
  }

  @Test
  public void propiedadesIdYFecha() {
    // Rounded down to a whole second, e.g. 12345678 ms becomes 12345000, so a creation time kept
    // at second resolution still passes the lower bound.
    long antes = System.currentTimeMillis() / 1000 * 1000;
    JeDocumentodb documento = usuarios.getDocumento(usuarios.addDocumento(consulta("Nuevo")));
    assertTrue(documento.getFechaCreacion() >= antes && documento.getFechaCreacion() <= System.currentTimeMillis());
    documento.setPropiedad("nombre", "Otro");
    assertEquals("Otro", documento.getPropiedad("nombre"));
    documento.delPropiedad("nombre");
    assertNull(documento.getPropiedad("nombre"));
    // A fresh ObjectId string is a valid id, while a malformed one must raise
    // IllegalArgumentException.
    String id = new ObjectId().toString();
    documento.setId(id);
    assertEquals(id, documento.getId());
  }

  @Test
  public void sinCoincidencias() {
    assertNull(usuarios.findDocumento(consulta("Nadie")));
    // A new random ObjectId matches no stored document, so the lookup returns null instead of
    // throwing.
    assertNull(usuarios.getDocumento(new ObjectId().toString()));
    try {
      new JeDocumentodb().setId("no es un id");
      fail();
    } catch(IllegalArgumentException esperada) {}
  }

  @Test
  public void ejemploDeMain() throws Exception {
    // main reads the host and port from these system properties, so it reaches the test server
    // instead of a fixed address.
    System.setProperty("mongodb.ip", "127.0.0.1");
    System.setProperty("mongodb.puerto", "" + servidor.getLocalAddress().getPort());
    PrintStream salida = System.out;
    ByteArrayOutputStream texto = new ByteArrayOutputStream();
    // Standard output is captured for the checks below and restored in finally even if main
    // throws.
    System.setOut(new PrintStream(texto));
    try { JeMongodb.main(new String[0]); }
    finally { System.setOut(salida); }
    // The expected text assumes "\n" line ends and that main prints the count first and the
    // renamed name last.
    assertTrue(texto.toString().startsWith("Nº de usuarios: 2\nId: "));
    assertTrue(texto.toString().contains("Nombre: Usuario Ejemplo\nUsuario duplicado\n"));
    assertTrue(texto.toString().endsWith("Nombre: Usuario Ejemplo\nNombre cambiado: Nombre cambiado\n"));
    // new Mongo escribe sin esperar acuse, así que el borrado de main llega por su conexión un poco después
    for(long limite = System.currentTimeMillis() + 5000; usuarios.getNumero() != 2 && System.currentTimeMillis() < limite; ) Thread.sleep(10);
    // The wait above ends when the count is back to 2 or after 5000 ms; a count of 2 with one
    // "Usuario Ejemplo" shows main leaves none of its documents behind.
    assertEquals(2, usuarios.getNumero());
    assertEquals(1, usuarios.findDocumentos(consulta("Usuario Ejemplo")).size());
  }
}
