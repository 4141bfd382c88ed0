/*
 * Stand-in for the MongoDB server, not part of the project's code: an in-memory mongo-java-server
 * on 127.0.0.1, port 27777 or the one given (0 takes a free one). Before it serves it loads the
 * users of stubs/usuarios.json into CuadernoDeProblemas.usuarios. It checks no credentials.
 */
package sustituto;

import com.mongodb.BasicDBList;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.util.JSON;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.file.Files;
import java.nio.file.Paths;

public class ServidorMongodb {

  public static MongoServer iniciar(int puerto) throws Exception {
    MongoServer servidor = new MongoServer(new MemoryBackend());
    servidor.bind("127.0.0.1", puerto);
    // Carga los usuarios iniciales por el protocolo, como un cliente más
    String datos = new String(Files.readAllBytes(Paths.get("stubs/usuarios.json")), "UTF-8");
    MongoClient cliente = new MongoClient("127.0.0.1", servidor.getLocalAddress().getPort());
    DBCollection usuarios = cliente.getDB("CuadernoDeProblemas").getCollection("usuarios");
    for(Object usuario : (BasicDBList)JSON.parse(datos)) usuarios.insert((DBObject)usuario);
    cliente.close();
    return servidor;
  }

  public static void main(String arg[]) throws Exception {
    iniciar(27777);
    System.out.println("Servidor MongoDB sustituto en 127.0.0.1:27777");
  }
}
