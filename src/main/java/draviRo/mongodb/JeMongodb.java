/*
 * Opens an authenticated connection to one MongoDB database and hands out wrappers for its
 * collections; main runs a sample round trip through one of them.
 */
package draviRo.mongodb;

import com.mongodb.DB;
import com.mongodb.Mongo;

/**
 * Clase encargada de conectar con una base de datos Mongodb.
 *
 */
public class JeMongodb {
  Mongo mongo;
	DB db;

	/**
	 * Conectar con la base de datos
	 * @param ip La ip del servidor
	 * @param puerto Puerto de la ip
	 * @param baseDeDatos Base de datos a la cual conectarse
	 * @param usuarioAdmin Usuario con el cual conectarse
	 * @param passwordAdmin Password de usuario
	 * @throws Exception Excepción al no conectar con la base de datos
	 */
	public JeMongodb(String ip, int puerto, String baseDeDatos, String usuarioAdmin, String passwordAdmin) throws Exception {
	  this.mongo = new Mongo(ip, puerto);
    this.db=this.mongo.getDB(baseDeDatos) ;
    // Authentication happens here once, and each JeColecciondb created later shares this DB
    // handle.
    // Si falla se cierra la conexión, nadie más podría cerrarla
    try { this.db.authenticate(usuarioAdmin, passwordAdmin.toCharArray()); }
    catch(Exception ex) { cerrar(); throw ex; }
	}

	// Cierra la conexión con el servidor
	public void cerrar() {
	  this.mongo.close();
	}

	public JeColecciondb getColeccion(String coleccion) {
	  return new JeColecciondb(this.db, coleccion);
	}


	public static void main(String arg[]) {
	  try {
	    // The sample counts the users, finds one by name and duplicates it. It then renames the
	    // copy, reads the change back and deletes the copy, leaving the collection as before.
	    // The address and port are the settings mongodb.ip and mongodb.puerto, with the given defaults.
	    JeMongodb mongo = new JeMongodb(System.getProperty("mongodb.ip", "203.0.113.10"),Integer.getInteger("mongodb.puerto", 27777),"CuadernoDeProblemas","USUARIO_ADMIN","PASSWORD_ADMIN");
	    JeColecciondb colUsuarios = mongo.getColeccion("usuarios");
	    System.out.print("Nº de usuarios: "+colUsuarios.getNumero()+"\n");

	    JeDocumentodb consulta = new JeDocumentodb();
	    consulta.setPropiedad("nombre", "Usuario Ejemplo");
	    JeDocumentodb usuario = colUsuarios.findDocumento(consulta);
	    // findDocumento returns null when no user has this name; getId would then throw, ending in
	    // the catch below.
	    String id = usuario.getId();
	    System.out.print("Id: "+id+"\n");
      System.out.print("Nombre: "+usuario.getPropiedad("nombre").toString()+"\n");
	    String nuevoId = colUsuarios.duplicarDocumento(usuario);
	    JeDocumentodb nuevoUsuario = colUsuarios.getDocumento(nuevoId);


	    System.out.print("Usuario duplicado\n Id: "+nuevoId+"\n");
      System.out.print("Nombre: "+nuevoUsuario.getPropiedad("nombre").toString()+"\n");

      nuevoUsuario.setPropiedad("nombre", "Nombre cambiado");
	    // This replaces the stored copy with the renamed one, matching it by the copy's id.
	    colUsuarios.actualizarDocumento(nuevoId, nuevoUsuario);
      System.out.print("Nombre cambiado: "+colUsuarios.getDocumento(nuevoId).getPropiedad("nombre").toString()+"\n");

	    colUsuarios.eliminarDocumento(nuevoId);
	    mongo.cerrar();
	  } catch(Exception ex) {
	    ex.printStackTrace();
	  }
	}
}
