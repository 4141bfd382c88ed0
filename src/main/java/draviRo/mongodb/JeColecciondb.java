/*
 * Wraps one collection of a MongoDB database with find, insert, update, duplicate and delete
 * operations that take and return JeDocumentodb wrappers. Lookups by id build a query holding only
 * _id. Update and delete first fetch the stored document by id, then use its full content as the
 * match.
 */
package draviRo.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import java.util.ArrayList;

public class JeColecciondb {
  DB db;
  DBCollection collection;

  public JeColecciondb(DB baseDeDatos, String coleccion) {
    this.db=baseDeDatos;
    this.collection=this.db.getCollection(coleccion);
  }

  public long getNumero() {
    return this.collection.getCount();
  }

  public JeDocumentodb getDocumento(String id) {
    JeDocumentodb consulta = new JeDocumentodb();
    // setId parses a hexadecimal ObjectId string, so a malformed id throws before any query runs.
    consulta.setId(id);
    return findDocumento(consulta);
  }

  public JeDocumentodb findDocumento(JeDocumentodb consulta) {
    // findOne gives the first match or null, and null is passed on to the caller.
    DBObject buscado = this.collection.findOne(consulta.getDBObject());
    if(buscado==null) return null;
    else return new JeDocumentodb((BasicDBObject)buscado);
  }
  public ArrayList<JeDocumentodb> findDocumentos(JeDocumentodb consulta) {
      DBCursor cursor = this.collection.find(consulta.getDBObject());
      ArrayList<JeDocumentodb> documentos = new ArrayList<JeDocumentodb>();
      while (cursor.hasNext()) {
        JeDocumentodb documento = new JeDocumentodb((BasicDBObject)cursor.next());
        documentos.add(documento);
      }
      return documentos;
  }
  public ArrayList<JeDocumentodb> getDocumentos() {
    DBCursor cursor = this.collection.find();
    ArrayList<JeDocumentodb> documentos = new ArrayList<JeDocumentodb>();
    while (cursor.hasNext()) {
      JeDocumentodb documento = new JeDocumentodb((BasicDBObject)cursor.next());
      documentos.add(documento);
    }
    return documentos;
  }

  public String addDocumento(JeDocumentodb nuevo) {
    BasicDBObject dbObject = nuevo.getDBObject();

    this.collection.insert(dbObject);
    // insert puts an _id on an object that has none, so the id read here is the one the database
    // stored.
    return dbObject.get("_id").toString();
  }

  public void actualizarDocumento(String id, JeDocumentodb actualizado) {
    // The id must exist, since getDocumento returns null otherwise; the matched document is
    // replaced whole by actualizado.
    this.collection.update( getDocumento(id).getDBObject(), actualizado.getDBObject());
  }

  public String duplicarDocumento(JeDocumentodb base) {
    // Removing _id changes the caller's document, so insert gives it a fresh id, which is
    // returned; base then refers to the copy.
    base.delPropiedad("_id");
    this.collection.insert( base.getDBObject() );
    return base.getId();
  }

  public void eliminarDocumento(String id) {
    this.collection.remove( getDocumento(id).getDBObject() );
  }
}
